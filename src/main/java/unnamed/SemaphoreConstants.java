/*
 * Shared constants for a segment-based semaphore: four marker Symbols named for cell states, and
 * two tuning values read from system properties.
 */
package unnamed;

public abstract class SemaphoreConstants
{
    public static final Symbol BROKEN;
    public static final Symbol CANCELLED;
    public static final int MAX_SPIN_CYCLES;
    public static final Symbol PERMIT;
    public static final int SEGMENT_SIZE;
    public static final Symbol TAKEN;
    
    static {
        // Both properties are read once, during class initialization, so later changes to them
        // have no effect; the second argument is the default used when a property is unset.
        MAX_SPIN_CYCLES = RuntimeUtils.readSystemProp("kotlinx.coroutines.semaphore.maxSpinCycles", 100, 12);
        PERMIT = new Symbol("PERMIT", 3);
        TAKEN = new Symbol("TAKEN", 3);
        BROKEN = new Symbol("BROKEN", 3);
        CANCELLED = new Symbol("CANCELLED", 3);
        SEGMENT_SIZE = RuntimeUtils.readSystemProp("kotlinx.coroutines.semaphore.segmentSize", 16, 12);
    }
}
