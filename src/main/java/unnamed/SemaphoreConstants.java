package unnamed;

public abstract class SemaphoreConstants
{
    public static final NoneMarker BROKEN;
    public static final NoneMarker CANCELLED;
    public static final int MAX_SPIN_CYCLES;
    public static final NoneMarker PERMIT;
    public static final int SEGMENT_SIZE;
    public static final NoneMarker TAKEN;
    
    static {
        // Both sizes can be overridden by system properties; the defaults are 100 and 16.
        MAX_SPIN_CYCLES = RuntimeUtils.readSystemProp("kotlinx.coroutines.semaphore.maxSpinCycles", 100, 12);
        PERMIT = new NoneMarker("PERMIT", 3);
        TAKEN = new NoneMarker("TAKEN", 3);
        BROKEN = new NoneMarker("BROKEN", 3);
        CANCELLED = new NoneMarker("CANCELLED", 3);
        SEGMENT_SIZE = RuntimeUtils.readSystemProp("kotlinx.coroutines.semaphore.segmentSize", 16, 12);
    }
}
