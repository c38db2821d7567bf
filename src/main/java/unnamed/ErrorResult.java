package unnamed;

public final class ErrorResult extends ResultBase {
    public final Throwable error;

    public ErrorResult(Throwable th) {
        super(Integer.MAX_VALUE);
        // A null throwable throws NullPointerException; Integer.MAX_VALUE is passed to ResultBase.
        th.getClass();
        this.error = th;
    }
}
