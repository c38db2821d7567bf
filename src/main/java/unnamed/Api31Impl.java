/*
 * Api34Impl extends this class, and its empty constructor implicitly calls the no-argument
 * constructor here.
 */
package unnamed;

/**
 * Both constructors only pass through to InsetsBuilder; nothing else is added.
 */
public class Api31Impl extends InsetsBuilder {
    public Api31Impl() {
    }

    public Api31Impl(InsetsHolder insets) {
        super(insets);
    }
}
