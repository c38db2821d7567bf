/*
 * Declares only an empty constructor, which implicitly calls Api35Impl's no-argument constructor.
 */
package unnamed;

// The insets builder for API 36 and up.
public class Api36Impl extends Api35Impl {
    public Api36Impl() {
    }
}
