/*
 * Function reference to createSegment that can be used as a two-argument function: invoke takes a
 * segment id and the previous segment and returns a new SemaphoreSegment linked after it.
 * CREATE_SEGMENT is the shared instance.
 */
package unnamed;

public final class SegmentCreatorFunction extends FunctionReferenceBase implements Function2 {
    public static final SegmentCreatorFunction CREATE_SEGMENT;

    static {
        // The metadata records arity 2, the owner class, the name, and the JVM signature taking a
        // long and a SemaphoreSegment and returning a SemaphoreSegment.
        SegmentCreatorFunction instance = new SegmentCreatorFunction(2, SemaphoreConstants.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);
        CREATE_SEGMENT = instance;
    }

    public SegmentCreatorFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    /**
     * id is the segment id and prev the previous segment. The new segment starts with 0.
     */
    @Override
    public final Object invoke(Object id, Object prev) {
        // Any Number is accepted and converted with longValue.
        long longValue = ((Number) id).longValue();
        SemaphoreSegment semaphoreSegment = (SemaphoreSegment) prev;
        int i = SemaphoreConstants.MAX_SPIN_CYCLES;
        return new SemaphoreSegment(longValue, semaphoreSegment, 0);
    }
}
