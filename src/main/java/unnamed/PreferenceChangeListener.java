/*
 * Watches shared-preference changes for a room panel and posts a RoomActionTask on its main
 * handler: kind 26 for the private-messages key, kind 27 for the font color, font size or bold
 * keys; other and null keys are ignored.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Handler;

public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final RoomPanel chat;

    public PreferenceChangeListener(RoomPanel roomScreen) {
        this.chat = roomScreen;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        RoomPanel roomScreen = this.chat;
        Handler handler = roomScreen.mainHandler;
        // The hashCode comparison only filters quickly; equals makes the final match, so another
        // key sharing the hash still fails.
        if (str != null && str.hashCode() == 602451998 && str.equals("flutter.wero.privateMessages")) {
            handler.post(new RoomActionTask(roomScreen, 26));
        }
        if (str != null) {
            int hashCode = str.hashCode();
            if (hashCode == 292058051 ? str.equals("flutter.wero.fontColor") : hashCode == 601665104 ? str.equals("flutter.wero.fontSizeValue") : hashCode == 1019947446 && str.equals("flutter.wero.bold")) {
                handler.post(new RoomActionTask(roomScreen, 27));
            }
        }
    }
}
