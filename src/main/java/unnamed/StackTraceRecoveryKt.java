/*
 * Does all its work in the static initializer, which runs once when the class is first used. It
 * takes the file name and line of the first frame of a fresh exception to build a
 * StackTraceElement with a "_COROUTINE." class name and method "_". It then resolves the canonical
 * names of two classes, each with a fixed string fallback.
 */
package unnamed;

public abstract class StackTraceRecoveryKt {
    public static final int INIT_MARKER;

    static {
        Object obj;
        Object canonicalName;
        INIT_MARKER = 0;
        StackTraceElement[] stackTrace = new Exception().getStackTrace();
        new StackTraceElement("_COROUTINE.".concat(RuntimeUtils.class.getSimpleName()), "_", stackTrace[0].getFileName(), stackTrace[0].getLineNumber());
        // Each name lookup is wrapped, so a failure falls back to a fixed class name instead of
        // failing class initialization.
        try {
            canonicalName = BaseContinuationImpl.class.getCanonicalName();
        } catch (Throwable throwable) {
            // The failure is wrapped as an ErrorResult so that success and failure pass through
            // the same check below.
            canonicalName = new ErrorResult(throwable);
        }
        if (ResultUnwrapper.exceptionOrNull(canonicalName) != null) {
            obj = "kotlin.coroutines.jvm.internal.BaseContinuationImpl";
        } else {
            obj = canonicalName;
        }
        String baseContinuationImplClassName = (String) obj;
        try {
            canonicalName = StackTraceRecoveryKt.class.getCanonicalName();
        } catch (Throwable throwable2) {
            canonicalName = new ErrorResult(throwable2);
        }
        if (ResultUnwrapper.exceptionOrNull(canonicalName) != null) {
            obj = "kotlinx.coroutines.internal.StackTraceRecoveryKt";
        } else {
            obj = canonicalName;
        }
        String stackTraceRecoveryClassName = (String) obj;
    }
}
