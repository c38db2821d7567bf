/*
 * Sends one of two room POST requests built from the text payload and boolean flag given at
 * construction: kind 0 answers a gate request, and every other kind posts a broadcast. Failures
 * are reported through FailureReporter on the panel's mainHandler.
 */
package unnamed;

import org.json.JSONObject;

public final class RoomRequestTask implements Runnable {
    public final RoomPanel host;
    public final int kind;
    public final boolean flag;
    public final String payload;

    public RoomRequestTask(RoomPanel roomPanel, String str, boolean z, int i) {
        this.kind = i;
        this.host = roomPanel;
        this.payload = str;
        this.flag = z;
    }

    @Override
    public final void run() {
        int i = this.kind;
        boolean z = this.flag;
        String str = this.payload;
        RoomPanel roomPanel = this.host;
        switch (i) {
            case 0:
                try {
                    // The payload becomes requestId and the flag becomes accept; success posts
                    // nothing, and a failure reports with code 3.
                    roomPanel.sendRequest("/api/v1/room/gate/respond", "POST", new JSONObject().put("sessionId", roomPanel.sessionId).put("requestId", str).put("accept", z));
                } catch (Exception exception) {
                    roomPanel.mainHandler.post(new FailureReporter(roomPanel, exception, 3));
                }
                break;
            default:
                try {
                    // The payload is sent as text and the flag as onlyAdmins; success posts
                    // BroadcastDoneTask with the same flag, and a failure reports with code 10.
                    JSONObject broadcastBody = new JSONObject().put("sessionId", roomPanel.sessionId).put("text", str).put("onlyAdmins", z);
                    roomPanel.sendRequest("/api/v1/room/broadcast", "POST", broadcastBody);
                    roomPanel.mainHandler.post(new BroadcastDoneTask(roomPanel, z, 1));
                } catch (Exception broadcastError) {
                    roomPanel.mainHandler.post(new FailureReporter(roomPanel, broadcastError, 10));
                }
                break;
        }
    }
}
