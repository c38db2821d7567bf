/*
 * Holds the state of a StreamProcessor.process call and re-enters that call with this frame when
 * resumed.
 */
package unnamed;

import java.io.FileInputStream;

/**
 * Keeps process's locals across suspension.
 */
public final class StreamProcessorContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final StreamProcessor this$0;
    /**
     * The decoded preferences, which process also returns.
     */
    public Object value;
    /**
     * Set only while process is reading the file, and null again afterwards.
     */
    public FileInputStream stream;

    public StreamProcessorContinuation(StreamProcessor streamProcessor, ContinuationImpl completion) {
        super(completion);
        this.this$0 = streamProcessor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumed call; the lower bits still hold the state.
        this.label |= Integer.MIN_VALUE;
        return StreamProcessor.process(this.this$0, this);
    }
}
