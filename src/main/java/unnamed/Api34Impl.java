/*
 * Declares only an empty constructor, which implicitly calls Api31Impl's no-argument constructor.
 */
package unnamed;

// The insets builder for API 34 and up.
public class Api34Impl extends Api31Impl {
    public Api34Impl() {
    }
}
