package unnamed;

/**
 * Base of the compiled lambdas; keeps the arity they were created with.
 */
public abstract class LambdaBase {
    public final int arity;

    public LambdaBase(int arity) {
        this.arity = arity;
    }
}
