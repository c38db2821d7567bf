/*
 * Dialog button handler whose behaviour is chosen by mode. Mode 0 reads the EditText text and a
 * byte array and, if the panel's host and room key are set, queues an image upload on the
 * background executor. Any other mode queues a ChatActionTask for a user source on the panel's
 * executor. The constructor's Serializable and Object arguments must have the types the chosen
 * mode casts them to, or onClick throws ClassCastException.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import java.io.Serializable;

public final class DialogClickAction implements DialogInterface.OnClickListener {
    public final RoomPanel app;
    public final Object extra;
    public final Serializable payload;
    public final int mode;

    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (mode) {
            case 0: {
                byte[] value = (byte[]) payload;
                String text = ((EditText) extra).getText().toString();
                // A blank host or room key stops here: only a localized message is shown and no
                // task is queued.
                if (StringChecks.isBlank(app.host) || StringChecks.isBlank(app.roomKey)) {
                    app.showMessage(app.localize("خدمة وسائط الغرفة غير متاحة", "Room media service is unavailable.", "Oda medya hizmeti kullanılamıyor."));
                } else {
                    app.showMessage(app.localize("جارٍ رفع الصورة…", "Uploading image…", "Görsel yükleniyor…"));
                    app.backgroundExecutor.execute(new RequestTask(app, value, text, 9));
                }
                break;
            }
            default: {
                // In this branch payload must be the String source id and extra the String text,
                // and the source type is always "user".
                String sourceId = (String) payload;
                String text = (String) extra;
                String sourceType = "user";
                app.executor.execute(new ChatActionTask(app, sourceType, sourceId, text, 2));
                break;
            }
        }
    }

    public DialogClickAction(RoomPanel roomPanel, Serializable value, Object extraValue, int mode) {
        this.mode = mode;
        this.app = roomPanel;
        this.payload = value;
        this.extra = extraValue;
    }
}
