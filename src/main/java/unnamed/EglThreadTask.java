/*
 * Runnable that, when run, passes the stored EglThread to the static EglThread.c for kind 0 or to
 * EglThread.d for any other kind.
 */
package unnamed;

import org.webrtc.EglThread;

public final class EglThreadTask implements Runnable {
    public final int kind;
    public final EglThread thread;

    public EglThreadTask(EglThread eglThread, int i) {
        this.kind = i;
        this.thread = eglThread;
    }

    @Override
    public final void run() {
        int i = this.kind;
        EglThread eglThread = this.thread;
        switch (i) {
            case 0:
                EglThread.c(eglThread);
                break;
            default:
                EglThread.d(eglThread);
                break;
        }
    }
}
