/*
 * A scope coroutine that decides, through one atomic int, whether a result is passed on at once or
 * only recorded as having come first. resumeWith hands every result to tryResume. In state 1,
 * tryResume forwards the result to ContinuationImpl.intercepted of the wrapped continuation.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class DispatchedCoroutine extends ScopeCoroutine {
    /**
     * For the updater to be created, the named field must stay a volatile int declared in this
     * class.
     */
    public static final AtomicIntegerFieldUpdater DECISION_UPDATER = AtomicIntegerFieldUpdater.newUpdater(DispatchedCoroutine.class, "_decision$volatile");
    /**
     * Starts at 0. In this class it is written only through the updater, and only from 0 to 2.
     */
    private volatile int _decision$volatile;

    public DispatchedCoroutine(CoroutineContext coroutineContext, ContinuationImpl continuation) {
        super(coroutineContext, continuation);
    }

    @Override
    public final void resumeWith(Object obj) {
        tryResume(obj);
    }

    /**
     * Decision 0 is set to 2 by CAS and the method returns without resuming. A lost CAS reads the
     * decision again. Decision 1 resumes the intercepted continuation. Any other value fails as
     * already resumed.
     */
    @Override // unnamed.ScopeCoroutine
    public final void tryResume(Object obj) {
        AtomicIntegerFieldUpdater atomicIntegerFieldUpdater;
        do {
            atomicIntegerFieldUpdater = DECISION_UPDATER;
            int decision = atomicIntegerFieldUpdater.get(this);
            if (decision == 0) {
            } else if (decision != 1) {
                CommonUtils.failIllegalStateMessage("Already resumed");
                return;
            } else {
                // Returns after a single resume. The loop repeats only when the CAS from 0 loses a
                // race.
                ContinuationImpl.intercepted(this.continuation).resumeWith(obj);
                return;
            }
        } while (!atomicIntegerFieldUpdater.compareAndSet(this, 0, 2));
    }
}
