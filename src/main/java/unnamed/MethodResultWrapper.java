package unnamed;

public final class MethodResultWrapper implements MethodResult {
    public final Function1 result;

    public MethodResultWrapper(Function1 callback2) {
        this.result = callback2;
    }

    @Override // unnamed.MethodResult
    public final void error(String str, String str2, Object obj) {
        // Errors become a map with ok=false. The message is used as the error, falling back to the
        // code when the message is null.
        this.result.invoke(MapUtils.mapOf(new ValuePair("ok", Boolean.FALSE), new ValuePair("error", str2 == null ? str : str2)));
    }

    @Override // unnamed.MethodResult
    public final void notImplemented() {
        this.result.invoke(MapUtils.mapOf(new ValuePair("ok", Boolean.FALSE), new ValuePair("error", "room-action-not-implemented")));
    }

    @Override // unnamed.MethodResult
    public final void success(Object obj) {
        // A success value is passed on as is, without the ok wrapper.
        this.result.invoke(obj);
    }
}
