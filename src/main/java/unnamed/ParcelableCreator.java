/*
 * Parcelable creator for two saved-state types chosen by kind: 1 reads a SearchSavedState from the
 * parcel, and any other kind reads the empty base state. Both read paths go through the method
 * that takes a class loader.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Creator of the saved states: kind 0 the empty SavedStateBase, kind 1 SearchSavedState. */
public final class ParcelableCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in, ClassLoader loader) {
        if (kind == 1) {
            return new SearchSavedState(in, loader);
        }
        // Only the empty state is ever written by the base class, and it writes no super state.
        if (in.readParcelable(loader) != null) {
            throw new IllegalStateException("superState must be null");
        }
        return SavedStateBase.EMPTY_STATE;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return createFromParcel(in, null);
    }

    @Override
    public Object[] newArray(int size) {
        return kind == 1 ? new SearchSavedState[size] : new SavedStateBase[size];
    }
}
