package unnamed;

import java.io.Serializable;
import java.util.Iterator;

/**
 * Suspended-call frame whose invokeSuspend re-enters IdListParser.suspendWith with itself.
 */
public final class ResumeState extends CoroutineContinuationBase {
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
        // Sets the sign bit of state before re-entering, marking this frame as resumed.
        this.state |= Integer.MIN_VALUE;
        return IdListParser.suspendWith(null, null, this);
    }
}
