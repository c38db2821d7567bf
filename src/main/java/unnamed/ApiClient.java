package unnamed;

import org.json.JSONObject;

public final class ApiClient extends FunctionReferenceBase implements Function3 {
    public final int mode;

    public ApiClient(int i, Object obj, Class cls, String str, String str2, int i2, int i3, int i4) {
        super(i, obj, cls, str, str2, i2, i3);
        this.mode = i4;
    }

    /**
     * Mode 0 passes a JSONObject body with task mode 6. Any other mode passes a String with task
     * mode 3. Both queue on the receiver panel's taskExecutor and return Unit at once.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        Object obj4 = this.receiver;
        switch (i) {
            case 0:
                String str = (String) obj;
                RoomPanel roomPanel = (RoomPanel) obj4;
                roomPanel.taskExecutor.execute(new RunnableTask(roomPanel, str, (JSONObject) obj2, (Function1) obj3, 6));
                break;
            default:
                String packet = (String) obj;
                RoomPanel votePanel = (RoomPanel) obj4;
                votePanel.taskExecutor.execute(new RunnableTask(votePanel, packet, (String) obj2, (Function1) obj3, 3));
                break;
        }
        return unit;
    }
}
