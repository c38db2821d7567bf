/*
 * Function reference object that builds a new SemaphoreSegment from an id and the previous
 * segment.
 */
package unnamed;

public final class SemaphoreSegmentFactory
        extends FunctionReferenceBase
        implements Function2 {
    /**
     * Shared instance of arity 2, and the signature string describes the referenced createSegment
     * function.
     */
    public static final SemaphoreSegmentFactory CREATE_SEGMENT = new SemaphoreSegmentFactory(2, SemaphoreConstants.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    public SemaphoreSegmentFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // The id may arrive as any Number and is converted to long.
        long id = ((Number)first).longValue();
        SemaphoreSegment previous = (SemaphoreSegment)second;
        int segmentSize = SemaphoreConstants.SEGMENT_SIZE;
        return new SemaphoreSegment(id, previous, 0);
    }
}
