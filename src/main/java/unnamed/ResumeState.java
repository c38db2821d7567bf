package unnamed;

import java.io.Serializable;
import java.util.Iterator;

/**
 * Suspended-call frame; nothing creates its suspend function, so invokeSuspend only finishes.
 */
public final class ResumeState extends ContinuationImpl {
    public Serializable s;
    public Iterator it;
    public Object result;
    public int state;

    public ResumeState(Continuation continuation) {
        super(continuation);
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of state, marking this frame as resumed.
        this.state |= Integer.MIN_VALUE;
        StreamUtils.checkResult(obj);
        return Unit.INSTANCE;
    }
}
