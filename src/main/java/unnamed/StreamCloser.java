/*
 * Takes an optional Throwable for a DataStoreCore. A non-null throwable first completes the
 * store's output with an ErrorResult wrapping it; then the lazily held DataStoreImpl is closed if
 * it was created. A null throwable skips the output step.
 */
package unnamed;

public final class StreamCloser extends LambdaBase implements Function1 {
    public final DataStoreCore store;

    public StreamCloser(DataStoreCore store) {
        super(1);
        this.store = store;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        DataStoreCore store = this.store;
        if (th != null) {
            store.output.complete(new ErrorResult(th));
        }
        // Close the store only if it has been created.
        if (store.lazyStore.value != DeferredComponentChannel.HANDLER_CODEC) {
            ((DataStoreImpl) store.lazyStore.get()).close();
        }
        return Unit.INSTANCE;
    }
}
