/*
 * Saved state holding whether a search view is iconified, on top of the parent state. The flag is
 * written as a boxed Boolean after the parent state and read back in that same order, so the two
 * must stay in step.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SearchSavedState extends SavedStateBase {
    public static final Parcelable.Creator<SearchSavedState> CREATOR = new ParcelableCreator(1);
    public boolean isIconified;

    public SearchSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
        // The flag must be read after super has consumed the parent state, matching the order in
        // writeToParcel.
        this.isIconified = ((Boolean) in.readValue(null)).booleanValue();
    }

    public SearchSavedState(Parcelable superState) {
        super(superState);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(Boolean.valueOf(this.isIconified));
    }

    @Override
    public final String toString() {
        return "SearchView.SavedState{" + Integer.toHexString(System.identityHashCode(this)) + " isIconified=" + this.isIconified + "}";
    }
}
