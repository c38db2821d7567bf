/*
 * Holds one shared three-argument emit function that is checked at class load; if the check fails,
 * the class does not initialize.
 */
package unnamed;

public abstract class SafeCollectorKt
{
    public static final Function3 emitFun;
    
    static {
        final EmitFunction function = EmitFunction.INSTANCE;
        // Arity 3 is checked once, at class initialization.
        RuntimeUtils.checkFunctionArity(3, function);
        emitFun = function;
    }
}
