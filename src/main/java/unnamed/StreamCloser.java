package unnamed;

public final class StreamCloser extends LambdaBase implements Function1 {
    public final DataStoreCore state;

    public StreamCloser(DataStoreCore store) {
        super(1);
        this.state = store;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        DataStoreCore stateVar = this.state;
        // A null throwable means normal completion and leaves output untouched.
        if (th != null) {
            stateVar.output.complete(new ErrorResult(th));
        }
        // Close the store only if it has been created.
        if (stateVar.lazyStore.value != DeferredComponentChannel.HANDLER_CODEC) {
            ((DataStoreImpl) stateVar.lazyStore.get()).close();
        }
        return Unit.INSTANCE;
    }
}
