/*
 * Holds a coroutine frame's context, either given directly or taken from the parent continuation,
 * and caches the dispatcher-wrapped form of the frame in intercepted. The static intercepted
 * builds that wrapper on first request, from the element stored under BINARY_CODEC.
 * releaseIntercepted later releases any cancellable state the wrapper still holds and then sets
 * the completed marker. After release, the cache holds that marker rather than a wrapper, and the
 * static method returns the marker.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Continuation base that keeps its own context and caches the intercepted continuation for
 * release.
 */
public abstract class ContinuationImpl extends BaseContinuationImpl
{
    public final CoroutineContext context;
    /**
     * Null until intercepted is first called. Being transient, it is left out of Java
     * serialization of the frame.
     */
    public transient Continuation intercepted;
    
    public ContinuationImpl(final Continuation continuation) {
        // A null parent leaves the context null, and getContext() then throws.
        this(continuation, continuation != null ? continuation.getContext() : null);
    }
    
    public ContinuationImpl(final Continuation continuation, final CoroutineContext context) {
        super(continuation);
        this.context = context;
    }
    
    @Override
    public CoroutineContext getContext() {
        final CoroutineContext context = this.context;
        // Throws NullPointerException when no context was supplied.
        context.getClass();
        return context;
    }
    
    @Override
    public void releaseIntercepted() {
        final Continuation intercepted = this.intercepted;
        // Only a distinct intercepted continuation is released. A null or self reference goes
        // straight to the completed marker.
        if (intercepted != null && intercepted != this) {
            // The dispatcher is looked up again at release time under the same key used when
            // wrapping. getClass throws if it is no longer there.
            final ContextElement element = this.getContext().get(DeferredComponentChannel.BINARY_CODEC);
            element.getClass();
            final CoroutineDispatcher dispatcher = (CoroutineDispatcher)element;
            // Assumes a distinct cached value is a DispatchedContinuation, the only thing other
            // than the frame itself that the static intercepted stores.
            final DispatchedContinuation interceptedContinuation = (DispatchedContinuation)intercepted;
            final AtomicReferenceFieldUpdater stateUpdater = DispatchedContinuation.STATE_UPDATER;
            // Wait until the reusable slot is no longer claimed
            while (stateUpdater.get(interceptedContinuation) == CommonUtils.NONE) {}
            // Once the claim ends, the state is released only if it is a CancellableContinuation.
            // Other states are left as they are.
            final Object state = stateUpdater.get(interceptedContinuation);
            CancellableContinuation reusable;
            if (state instanceof CancellableContinuation) {
                reusable = (CancellableContinuation)state;
            }
            else {
                reusable = null;
            }
            // A null state, or a state of any other type, leaves reusable null, and nothing is
            // released.
            if (reusable != null) {
                reusable.release();
            }
        }
        // Set in every case, whether or not anything was released.
        this.intercepted = EmptyContinuation.ALREADY_COMPLETED;
    }

    /**
     * The continuation wrapped with the dispatcher of its context, made once and cached on it;
     * without a dispatcher the continuation itself.
     */
    public static Continuation intercepted(Continuation continuation) {
        // Continuations outside this hierarchy have no cache and are returned unwrapped.
        if (!(continuation instanceof ContinuationImpl)) {
            return continuation;
        }
        ContinuationImpl base = (ContinuationImpl) continuation;
        Continuation intercepted = base.intercepted;
        // Only the first call builds a wrapper; later calls return the cached one, so each frame
        // has at most one DispatchedContinuation.
        if (intercepted == null) {
            ContextElement element = base.getContext().get(DeferredComponentChannel.BINARY_CODEC);
            // A context with no CoroutineDispatcher under that key caches the frame itself, and
            // releaseIntercepted then skips the release step.
            intercepted = element instanceof CoroutineDispatcher ? new DispatchedContinuation((CoroutineDispatcher) element, base) : base;
            base.intercepted = intercepted;
        }
        return intercepted;
    }
}
