/*
 * Wraps an immutable long id next to a class-wide AtomicLong counter that starts at zero.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public final class LongIdentifier {
    public static final AtomicLong counter = new AtomicLong(0);
    public final long id;

    public LongIdentifier(long id) {
        this.id = id;
    }
}
