// Stand-in for androidx.preference.Preference (preference UI item); holds its context only.
package androidx.preference;

import android.content.Context;

public class Preference {
    public final Context mContext;

    public Preference(Context context) {
        this.mContext = context;
    }
}
