/*
 * Runs on behalf of a RoomPanel to show one failed request's error to the user. The integer code,
 * fixed at construction, picks the branch. Most branches show an error dialog with the exception's
 * message, or a per-code fallback text when the message is null. Code 1 can open an input dialog
 * instead, and code 11 passes the whole exception to the panel. Each branch ends the run after
 * showing one thing.
 */
package unnamed;

public final class FailureReporter implements Runnable {
    /**
     * Codes 0 through 18 have their own branches, and any other value falls to default.
     */
    public final int code;
    public final RoomPanel host;
    public final Exception error;

    public FailureReporter(RoomPanel host, Exception error, int code) {
        this.code = code;
        this.host = host;
        this.error = error;
    }

    @Override
    public final void run() {
        int code = this.code;
        // Fallbacks shared by several codes: defaultKey serves 2 and 4, sendFallback serves 1 and
        // 10, and actionFallback serves 12 and 17.
        String defaultKey = "room-request-failed";
        String sendFallback = "تعذر إرسال الرسالة";
        String actionFallback = "تعذر تنفيذ الإجراء";
        RoomPanel host = this.host;
        Throwable error = this.error;
        switch (code) {
            // Has no fallback text: a null message shows an empty string.
            case 0: {
                String message = error.getMessage();
                RoomPanel.showErrorDialog(host, message == null ? "" : message);
                return;
            }
            case 1: {
                // Buttons are refreshed before either dialog is shown. An exception whose message
                // is exactly the private-message rejection key opens an input dialog with
                // translated string 28 rather than an error dialog. A null message takes the else
                // branch and shows sendFallback.
                RoomPanel panel = this.host;
                panel.updateButtons();
                if (CommonUtils.areEqual(error.getMessage(), "private-message-rejected")) {
                    RoomPanel.showInputDialog(panel, panel.getTranslatedString(28), null, null, null, null, 30);
                } else {
                    String message = error.getMessage();
                    RoomPanel.showErrorDialog(panel, message != null ? message : sendFallback);
                }
                return;
            }
            case 2: {
                String message = error.getMessage();
                RoomPanel.showErrorDialog(host, message != null ? message : defaultKey);
                return;
            }
            case 3: {
                String message = error.getMessage();
                // Example: a null message shows gate-request-failed, and a message of "timeout" is
                // shown unchanged.
                RoomPanel.showErrorDialog(host, message == null ? "gate-request-failed" : message);
                return;
            }
            case 4: {
                String message = error.getMessage();
                RoomPanel.showErrorDialog(host, message != null ? message : defaultKey);
                return;
            }
            case 5: {
                String message = error.getMessage();
                RoomPanel.showErrorDialog(host, message == null ? "تعذر تحميل الإدارة" : message);
                return;
            }
            case 6: {
                String message = error.getMessage();
                RoomPanel.showErrorDialog(host, message == null ? "تعذر تحديث الحالة" : message);
                return;
            }
            case 7: {
                String message = error.getMessage();
                RoomPanel.showErrorDialog(host, message == null ? "تعذر التبليغ" : message);
                return;
            }
            case 8: {
                String message = error.getMessage();
                RoomPanel.showErrorDialog(host, message == null ? "تعذر إرسال الطلب" : message);
                return;
            }
            case 9: {
                String message = error.getMessage();
                RoomPanel.showErrorDialog(host, message == null ? "تعذر إرسال البلاغ" : message);
                return;
            }
            case 10: {
                String message = error.getMessage();
                RoomPanel.showErrorDialog(host, message != null ? message : sendFallback);
                return;
            }
            // The only branch that hands the whole exception to the panel rather than its message.
            case 11:
                host.showError(error);
                return;
            case 12: {
                String message = error.getMessage();
                RoomPanel.showErrorDialog(host, message != null ? message : actionFallback);
                return;
            }
            case 13: {
                String message = error.getMessage();
                RoomPanel.showErrorDialog(host, message == null ? "تعذر تنفيذ الحظر" : message);
                return;
            }
            case 14: {
                String message = error.getMessage();
                RoomPanel.showErrorDialog(host, message == null ? "تعذر مسح السجل" : message);
                return;
            }
            case 15: {
                String message = error.getMessage();
                RoomPanel.showErrorDialog(host, message == null ? "تعذر حفظ إعدادات الغرفة" : message);
                return;
            }
            case 16: {
                String message = error.getMessage();
                RoomPanel.showErrorDialog(host, message == null ? "تعذر تحديث الصلاحية" : message);
                return;
            }
            case 17: {
                String message = error.getMessage();
                RoomPanel.showErrorDialog(host, message != null ? message : actionFallback);
                return;
            }
            case 18: {
                String message = error.getMessage();
                RoomPanel.showErrorDialog(host, message == null ? "تعذر حفظ الحساب" : message);
                return;
            }
            // Reached by any code outside 0 to 18, including negative ones, and it shows its own
            // fixed fallback text.
            default: {
                String message = error.getMessage();
                RoomPanel.showErrorDialog(host, message == null ? "تعذر حذف الحساب" : message);
                return;
            }
        }
    }
}
