/*
 * Adapts FlowCollector.emit into a three-argument function: the collector comes first, then the
 * emitted value, then the continuation. INSTANCE is a shared instance.
 */
package unnamed;

public final class EmitFunction extends FunctionReferenceBase implements Function3 {
    public static final EmitFunction INSTANCE = new EmitFunction(3, FlowCollector.class, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);

    public EmitFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object collector, Object value, Object continuation) {
        return ((FlowCollector) collector).emit(value, (Continuation) continuation);
    }
}
