/*
 * Adds nothing to InsetsBuilder beyond an empty public constructor.
 */
package unnamed;

// The insets builder for API 29 and up.
public class Api29Impl extends InsetsBuilder {
    public Api29Impl() {
    }
}
