/*
 * Runnable that tells the user a broadcast went out, choosing the admins-only wording when
 * onlyAdmins is set.
 */
package unnamed;

// Confirmation after a broadcast was sent.
public final class BroadcastDoneTask implements Runnable {
    public final RoomPanel panel;
    public final boolean onlyAdmins;
    public final int kind;

    public BroadcastDoneTask(RoomPanel panel, boolean onlyAdmins, int kind) {
        this.panel = panel;
        this.onlyAdmins = onlyAdmins;
        this.kind = kind;
    }

    @Override
    public final void run() {
        RoomPanel panel = this.panel;
        // localize chooses one of the three translations given for the same message before it is
        // shown.
        panel.showMessage(this.onlyAdmins
                ? panel.localize("تم إرسال الإعلان إلى المشرفين", "Broadcast sent to admins", "Duyuru yöneticilere gönderildi")
                : panel.localize("تم إرسال الإعلان", "Broadcast sent", "Duyuru gönderildi"));
    }
}
