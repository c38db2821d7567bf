package unnamed;

public interface KeyEventHandledCallback {
    void finish(boolean handled);
}
