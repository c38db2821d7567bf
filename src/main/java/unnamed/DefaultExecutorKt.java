/*
 * All its work is in the static initializer. That initializer sets DELAY_MODE and, depending on
 * the kotlinx.coroutines.main.delay system property, reads DelayExecutor or the default and main
 * dispatcher values. None of the values it reads are kept.
 */
package unnamed;

public abstract class DefaultExecutorKt {

    public static final int DELAY_MODE;

    // The reads below only force the related classes to initialize.
    static {
        // Always 0, whatever the property says.
        DELAY_MODE = 0;
        int i = Runtime.getRuntime().availableProcessors();
        String str = null;
        try {
            // A security manager that forbids property reads leaves str null, which takes the
            // DelayExecutor branch.
            str = System.getProperty("kotlinx.coroutines.main.delay");
        } catch (SecurityException unused) {
        }
        // A missing property, or any value other than "true", takes the DelayExecutor branch.
        if (str != null ? !Boolean.parseBoolean(str) : true) {
            DelayExecutor fallback = DelayExecutor.INSTANCE;
        } else {
            CoroutineDispatcher defaultValue = RuntimeConstants.DEFAULT_VALUE;
            MainCoroutineDispatcher main = MainHandlers.dispatcher;
            // With no main dispatcher, immediate stays null and the DelayExecutor instance is read
            // instead.
            MainCoroutineDispatcher immediate = main == null ? null : main.immediate;
            if (main == null) {
                DelayExecutor fallback = DelayExecutor.INSTANCE;
            }
        }
    }
}
