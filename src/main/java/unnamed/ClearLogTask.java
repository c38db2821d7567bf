/*
 * Sends the clear-log request for the panel's session. On success, the main thread reloads the
 * management pages with the tab, paging and content state this task was given.
 */
package unnamed;

import android.widget.FrameLayout;

import org.json.JSONObject;

// Clears the management log of the current tab (4 login log, else admin log), then reloads.
public final class ClearLogTask implements Runnable {
    public final RoomPanel panel;
    public final IntRef otherTab;
    public final BooleanRef loading;
    public final IntRef tab;
    public final int[] pages;
    public final FrameLayout content;
    public final ValueRef pageData;
    public final ValueRef renderPage;

    public ClearLogTask(RoomPanel panel, IntRef otherTab, BooleanRef loading, IntRef tab, int[] pages, FrameLayout content, ValueRef pageData, ValueRef renderPage) {
        this.panel = panel;
        this.otherTab = otherTab;
        this.loading = loading;
        this.tab = tab;
        this.pages = pages;
        this.content = content;
        this.pageData = pageData;
        this.renderPage = renderPage;
    }

    @Override
    public final void run() {
        RoomPanel panel = this.panel;
        try {
            // Tab 4 sends the log name login and every other tab sends admin, so one task serves
            // both log tabs.
            panel.sendRequest("/api/v1/room/manage/clear-log", "POST", new JSONObject().put("sessionId", panel.sessionId).put("log", this.tab.value == 4 ? "login" : "admin"));
            // The reload is posted only after sendRequest returns without throwing.
            panel.mainHandler.post(() -> RoomPanel.reloadManagementPages(this.tab, panel, this.loading, this.otherTab, this.pages, this.content, this.pageData, this.renderPage));
        } catch (Exception e) {
            // Any failure, including one while building the JSON, goes to a FailureReporter with
            // code 14 on the main thread, and no reload happens.
            panel.mainHandler.post(new FailureReporter(panel, e, 14));
        }
    }
}
