/*
 * Base for parcelable saved view state that wraps the parent's state. EMPTY_STATE stands in for
 * "no parent state". The parcel constructor reads the parent state first and writeToParcel writes
 * it first, so subclasses must append their own fields after calling the super methods.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class SavedStateBase implements Parcelable {
    public static final EmptySavedState EMPTY_STATE = new EmptySavedState();
    public static final Parcelable.Creator<SavedStateBase> CREATOR = new ParcelableCreator(0);
    public final Parcelable superState;

    public SavedStateBase(Parcelable parentState) {
        if (parentState == null) {
            // A null parent state is rejected; callers with no parent state pass EMPTY_STATE
            // instead.
            CommonUtils.failIllegalArgumentMessage("superState must not be null");
            throw null;
        }
        if (parentState == EMPTY_STATE) {
            // The sentinel is stored as null, so nothing extra is written for it later.
            parentState = null;
        }
        this.superState = parentState;
    }

    public SavedStateBase() {
        this.superState = null;
    }

    public SavedStateBase(Parcel source, ClassLoader loader) {
        Parcelable parentState = source.readParcelable(loader);
        // Restoring maps a parcelled null to EMPTY_STATE, so superState read from a parcel is
        // never null.
        this.superState = parentState == null ? EMPTY_STATE : parentState;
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
