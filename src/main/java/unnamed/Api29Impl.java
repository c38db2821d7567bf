package unnamed;

// The insets builder for API 29 and up.
public class Api29Impl extends PageRectCache {
    public Api29Impl() {
    }
}
