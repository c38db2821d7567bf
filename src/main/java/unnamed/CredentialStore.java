/*
 * Wraps one private SharedPreferences file holding a single string. readCredential returns the
 * stored value, and writeCredential stores a new one synchronously.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The Dart side's saved credential, in the app's private preferences.
 */
public final class CredentialStore {
    public final SharedPreferences prefs;

    public CredentialStore(Context context) {
        this.prefs = context.getSharedPreferences("wero_credentials", Context.MODE_PRIVATE);
    }

    public final String readCredential() {
        // Null, rather than a default string, means nothing has been saved yet.
        return prefs.getString("credential", null);
    }

    /** Throws when the write fails, so the channel answers with its storage error. */
    public final void writeCredential(String credential) {
        // commit writes synchronously and reports success, unlike apply, so a failed write is
        // detected here.
        if (!prefs.edit().putString("credential", credential).commit()) {
            throw new IllegalStateException("Credential not saved");
        }
    }
}
