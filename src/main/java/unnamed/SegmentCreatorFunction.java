package unnamed;

public final class SegmentCreatorFunction extends FunctionReferenceBase implements Function2 {
    public static final SegmentCreatorFunction CREATE_SEGMENT;

    static {
        // Shared reference to SemaphoreConstants.createSegment, taking two arguments.
        SegmentCreatorFunction instance = new SegmentCreatorFunction(2, SemaphoreConstants.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);
        CREATE_SEGMENT = instance;
    }

    public SegmentCreatorFunction(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    /**
     * obj is the segment id and obj2 the previous segment. The new segment starts with 0.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        long longValue = ((Number) obj).longValue();
        SemaphoreSegment semaphoreSegment = (SemaphoreSegment) obj2;
        int i = SemaphoreConstants.MAX_SPIN_CYCLES;
        return new SemaphoreSegment(longValue, semaphoreSegment, 0);
    }
}
