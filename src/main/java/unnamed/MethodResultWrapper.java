/*
 * Adapts method-call results to one callback: success passes the value through, while errors and
 * unimplemented calls become a map with ok false and an error string.
 */
package unnamed;

public final class MethodResultWrapper implements MethodResult {
    public final Function1 result;

    public MethodResultWrapper(Function1 result) {
        this.result = result;
    }

    @Override // unnamed.MethodResult
    public final void error(String errorCode, String errorMessage, Object errorDetails) {
        // Prefers the message, falls back to the code when the message is null, and drops the
        // details.
        this.result.invoke(MapUtils.mapOf(new ValuePair("ok", Boolean.FALSE), new ValuePair("error", errorMessage == null ? errorCode : errorMessage)));
    }

    @Override // unnamed.MethodResult
    public final void notImplemented() {
        this.result.invoke(MapUtils.mapOf(new ValuePair("ok", Boolean.FALSE), new ValuePair("error", "room-action-not-implemented")));
    }

    @Override // unnamed.MethodResult
    public final void success(Object value) {
        this.result.invoke(value);
    }
}
