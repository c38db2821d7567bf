/*
 * Forwards each received window layout value to the single receiver chosen at construction,
 * calling the receiver's own update method.
 */
package unnamed;

/**
 * windowInfoTarget selects the receiver: 0 is a FlutterView, any other value a
 * WindowLayoutTracker. A mismatched target throws ClassCastException.
 */
public final class WindowInfoConsumer implements ValueConsumer {
    public final int windowInfoTarget;
    public final Object target;

    public WindowInfoConsumer(final int windowInfoTarget, final Object target) {
        this.windowInfoTarget = windowInfoTarget;
        this.target = target;
    }

    /**
     * The argument must be a WindowLayoutInfo2 for either receiver; any other type throws
     * ClassCastException.
     */
    @Override
    public final void accept(final Object o) {
        final int windowInfoTarget = this.windowInfoTarget;
        final Object target = this.target;
        switch (windowInfoTarget) {
            case 0: {
                ((FlutterView)target).setWindowInfoListenerDisplayFeatures((WindowLayoutInfo2)o);
                break;
            }
            default: {
                ((WindowLayoutTracker)target).onWindowLayoutChanged((WindowLayoutInfo2)o);
            }
        }
    }
}
