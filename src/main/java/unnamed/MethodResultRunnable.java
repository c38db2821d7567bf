/*
 * When run, calls one static MethodCallHandlerImpl method with the stored result: mode 0 calls g,
 * mode 1 calls b, and any other mode calls d.
 */
package unnamed;

import com.cloudwebrtc.webrtc.MethodCallHandlerImpl;
import com.cloudwebrtc.webrtc.utils.AnyThreadResult;

/**
 * Hands the result to the MethodCallHandlerImpl operation that mode picks.
 */
public final class MethodResultRunnable implements Runnable {
    public final int mode;
    public final AnyThreadResult result;

    /**
     * The int argument is the mode, fixed at construction.
     */
    public MethodResultRunnable(AnyThreadResult result, int i) {
        this.mode = i;
        this.result = result;
    }

    @Override
    public final void run() {
        int i = this.mode;
        AnyThreadResult arg = this.result;
        switch (i) {
            case 0:
                MethodCallHandlerImpl.g(arg);
                return;
            case 1:
                MethodCallHandlerImpl.b(arg);
                return;
            default:
                MethodCallHandlerImpl.d(arg);
        }
    }
}
