package unnamed;

public abstract class DispatcherHolder
{
    public static final Callback3 dispatcher;
    
    static {
        final EmitFunction function = EmitFunction.INSTANCE;
        // Arity 3 is checked once, at class initialization.
        RuntimeUtils.checkFunctionArity(3, function);
        dispatcher = function;
    }
}
