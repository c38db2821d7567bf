package unnamed;

public final class ErrorFilter extends InterruptibleJob {
    @Override
    public final boolean shouldIgnore(Throwable cause) {
        return false;
    }
}
