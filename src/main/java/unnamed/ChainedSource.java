/*
 * Pairs a sink function with a context key and flattens nesting, so delegate skips any directly
 * wrapped ChainedSource.
 */
package unnamed;

public final class ChainedSource implements ContextKey {
    public final Function1 sink;
    public final ContextKey delegate;

    public ChainedSource(ContextKey source, Function1 sink) {
        source.getClass();
        this.sink = sink;
        this.delegate = source instanceof ChainedSource ? ((ChainedSource) source).delegate : source;
    }
}
