/*
 * A bound function reference whose invoke queues room network work on the receiver panel's task
 * executor and returns Unit at once. Mode 0 passes a JSONObject body and queues RunnableTask kind
 * 6. Any other mode passes a String second argument and queues kind 3.
 */
package unnamed;

import org.json.JSONObject;

public final class ApiClient extends FunctionReferenceBase implements Function3 {
    public final int mode;

    /**
     * The first seven arguments go to the base reference unchanged, and callMode picks the branch
     * taken in invoke.
     */
    public ApiClient(int i, Object obj, Class cls, String str, String str2, int i2, int i3, int callMode) {
        super(i, obj, cls, str, str2, i2, i3);
        this.mode = callMode;
    }

    @Override
    public final Object invoke(Object obj, Object bodyOrRecipient, Object responseHandler) {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        Object receiverPanel = this.receiver;
        switch (i) {
            case 0:
                String str = (String) obj;
                RoomPanel roomPanel = (RoomPanel) receiverPanel;
                roomPanel.taskExecutor.execute(new RunnableTask(roomPanel, str, (JSONObject) bodyOrRecipient, (Function1) responseHandler, 6));
                break;
            default:
                String packet = (String) obj;
                RoomPanel votePanel = (RoomPanel) receiverPanel;
                votePanel.taskExecutor.execute(new RunnableTask(votePanel, packet, (String) bodyOrRecipient, (Function1) responseHandler, 3));
                break;
        }
        return unit;
    }
}
