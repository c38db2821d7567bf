/*
 * Singleton coroutine context element that serves as its own key. fold applies the operation once
 * to the accumulator and this element. plus returns this element alone when it is combined with
 * the empty context; otherwise it folds the other context's elements onto this element. get and
 * minusKey delegate to the shared RuntimeUtils helpers.
 */
package unnamed;

public final class IdentityContextElement implements ContextElement, ContextKey
{
    public static final IdentityContextElement INSTANCE;
    
    @Override
    public final Object fold(final Object o, final Function2 function2) {
        return function2.invoke(o, this);
    }

    @Override
    public final CoroutineContext plus(final CoroutineContext coroutineContext) {
        // Null check, so a null context throws before any merge.
        coroutineContext.getClass();
        CoroutineContext coroutineContext2;
        if (coroutineContext == EmptyCoroutineContext.INSTANCE) {
            coroutineContext2 = this;
        }
        else {
            coroutineContext2 = (CoroutineContext)coroutineContext.fold(this, new SwitchFunction(2));
        }
        return coroutineContext2;
    }

    @Override
    public final ContextElement get(final ContextKey contextKey) {
        return RuntimeUtils.getElement(this, contextKey);
    }

    @Override
    public final ContextKey getKey() {
        return this;
    }

    @Override
    public final CoroutineContext minusKey(final ContextKey contextKey) {
        return RuntimeUtils.removeKey(this, contextKey);
    }
    
    static {
        INSTANCE = new IdentityContextElement();
    }
}
