/*
 * Confirms an image upload from a dialog. If the panel has a host and a room key, it marks the
 * upload as in progress, refreshes the camera button, tells the user, and queues ActionTask 17 on
 * the background executor. Otherwise it only reports that room media is unavailable.
 */
package unnamed;

import android.content.DialogInterface;

public final class UploadImageClickListener implements DialogInterface.OnClickListener {
    public final RoomPanel host;
    public final ImagePayload upload;

    public UploadImageClickListener(RoomPanel roomPanel, ImagePayload imagePayload) {
        this.host = roomPanel;
        this.upload = imagePayload;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        RoomPanel roomPanel = this.host;
        // A blank value in either field blocks the upload. Which dialog button was pressed is
        // ignored.
        if (!StringChecks.isBlank(roomPanel.host) && !StringChecks.isBlank(roomPanel.roomKey)) {
            roomPanel.uploadingImage = true;
            roomPanel.updateCameraButton();
            roomPanel.showMessage(roomPanel.localize("جارٍ رفع الصورة…", "Uploading image…", "Görsel yükleniyor…"));
            roomPanel.backgroundExecutor.execute(new ActionTask(17, roomPanel, upload));
            return;
        }
        roomPanel.showMessage(roomPanel.localize("خدمة وسائط الغرفة غير متاحة", "Room media service is unavailable.", "Oda medya hizmeti kullanılamıyor."));
    }
}
