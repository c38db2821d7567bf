/*
 * A continuation that records its arity at construction and leaves it to each subclass to build
 * the bound copy in create.
 */
package unnamed;

/**
 * Base of the suspend lambdas; create binds a copy of the lambda to a completion and a receiver.
 */
public abstract class SuspendLambda extends ContinuationImpl {
    public final int arity;

    public SuspendLambda(int arity, Continuation completion) {
        super(completion);
        this.arity = arity;
    }

    public abstract Continuation create(Continuation completion, Object value);
}
