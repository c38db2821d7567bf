package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class SavedStateBase implements Parcelable {
    public static final EmptySavedState EMPTY_STATE = new EmptySavedState();
    public static final Parcelable.Creator<SavedStateBase> CREATOR = new ParcelableCreator(0);
    public final Parcelable superState;

    /**
     * Null is rejected. EMPTY_STATE is stored as null so it is never written out.
     */
    public SavedStateBase(Parcelable superState2) {
        if (superState2 == null) {
            CommonUtils.failIllegalArgumentMessage("superState must not be null");
            throw null;
        }
        if (superState2 == EMPTY_STATE) {
            superState2 = null;
        }
        this.superState = superState2;
    }

    public SavedStateBase() {
        this.superState = null;
    }

    public SavedStateBase(Parcel source, ClassLoader loader) {
        Parcelable superState2 = source.readParcelable(loader);
        // A null read back becomes EMPTY_STATE, which mirrors the constructor.
        this.superState = superState2 == null ? EMPTY_STATE : superState2;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.superState, flags);
    }
}
