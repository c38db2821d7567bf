package unnamed;

/**
 * Never ready. Always reports the StateError it was built with.
 */
public final class ParentHandle implements ResultProvider {
    public final StateError result;

    public ParentHandle(StateError stateError) {
        this.result = stateError;
    }

    @Override
    public final boolean isReady() {
        return false;
    }

    @Override
    public final StateError getResult() {
        return this.result;
    }
}
