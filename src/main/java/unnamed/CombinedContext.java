/*
 * A context stored as a left-leaning chain: left holds the earlier elements and element holds the
 * one added last. get walks from the newest element back, fold runs from the oldest forward, and
 * minusKey rebuilds only the part of the chain above the removed element.
 */
package unnamed;

import java.io.Serializable;

/**
 * A context of two or more elements: the left context with element added last.
 */
public final class CombinedContext implements CoroutineContext, Serializable {
    public final CoroutineContext left;
    public final ContextElement element;

    public CombinedContext(CoroutineContext left, ContextElement element) {
        this.left = left;
        this.element = element;
    }

    @Override
    public final ContextElement get(ContextKey key) {
        CombinedContext current = this;
        while (true) {
            // The newest element is checked first, so a key held twice yields the newer element.
            ContextElement found = current.element.get(key);
            if (found != null) {
                return found;
            }
            if (!(current.left instanceof CombinedContext)) {
                // The innermost left is not a CombinedContext and answers the lookup itself.
                return current.left.get(key);
            }
            current = (CombinedContext) current.left;
        }
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return operation.invoke(this.left.fold(initial, operation), this.element);
    }

    @Override
    public final CoroutineContext minusKey(ContextKey key) {
        if (this.element.get(key) != null) {
            // When the newest element has the key, dropping it leaves left exactly as it was.
            return this.left;
        }
        CoroutineContext newLeft = this.left.minusKey(key);
        if (newLeft == this.left) {
            // An unchanged chain returns this, so a caller can detect that nothing was removed by
            // comparing identity.
            return this;
        }
        // When only one element remains, it is returned on its own rather than wrapped.
        return newLeft == EmptyCoroutineContext.INSTANCE ? this.element : new CombinedContext(newLeft, this.element);
    }

    @Override
    public final String toString() {
        return "[" + fold("", new SwitchFunction(1)) + "]";
    }
}
