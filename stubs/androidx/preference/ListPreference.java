// Stand-in for androidx.preference.ListPreference (list preference); holds its entries and value.
package androidx.preference;

import android.content.Context;

public class ListPreference extends Preference {
    public CharSequence[] entries;
    public CharSequence[] entryValues;
    public String value;

    public ListPreference(Context context) {
        super(context);
    }

    /** The entry whose value is the current value, or null when none has it. */
    public CharSequence getEntry() {
        if (value != null && entryValues != null) {
            for (int i = 0; i < entryValues.length; i++) {
                if (value.contentEquals(entryValues[i])) {
                    // Throws if entries is null, where the library returns null.
                    return entries[i];
                }
            }
        }
        return null;
    }
}
