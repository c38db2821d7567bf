/*
 * Passes a permission result on to one of two WebRTC plugin handlers, chosen by mode. Mode 0 goes
 * to GetUserMediaImpl.b; every other value goes to MethodCallHandlerImpl.c. Both receive the
 * stored request list and both callbacks, followed by the permissions and grant results exactly as
 * passed in, so this class adds no logic of its own.
 */
package unnamed;

import com.cloudwebrtc.webrtc.GetUserMediaImpl;
import com.cloudwebrtc.webrtc.MethodCallHandlerImpl;
import com.cloudwebrtc.webrtc.utils.Callback;
import com.cloudwebrtc.webrtc.utils.PermissionUtils;

import java.util.ArrayList;

public final class PermissionResultCallback implements PermissionUtils.Callback {
    // Selects which plugin handler receives the permission result.
    public final int mode;
    /**
     * Handed unchanged to whichever handler runs.
     */
    public final java.util.ArrayList requests;
    public final com.cloudwebrtc.webrtc.utils.Callback resultCallback;
    public final com.cloudwebrtc.webrtc.utils.Callback errorCallback;
    
    /**
     * Argument order differs from field order: mode comes last here.
     */
    public PermissionResultCallback(final ArrayList requests, final Callback resultCallback, final Callback errorCallback, final int mode) {
        super();
        this.mode = mode;
        this.requests = requests;
        this.resultCallback = resultCallback;
        this.errorCallback = errorCallback;
    }
    
    @Override
    public final void invoke(final String[] permissions, final int[] grantResults) {
        // mode is not validated; any value except 0, including negatives, takes the default
        // branch.
        switch(this.mode) {
            default: {
                MethodCallHandlerImpl.c(this.requests, this.resultCallback, this.errorCallback, permissions, grantResults);
                return;
            }
            case 0: {
                GetUserMediaImpl.b(this.requests, this.resultCallback, this.errorCallback, permissions, grantResults);
                return;
            }
        }
    }
}
