/*
 * Static checks throw at once on bad input, and systemProp turns a property string into a bounded
 * long. The context helpers treat one element as a whole context. The thread-state hooks return
 * fixed values, so nothing happens between enterContext and restoreContext.
 */
package unnamed;

/**
 * Base of the system-bar appearance controllers (the light-bar setters do nothing here) and the
 * static home of the range checks and the coroutine runtime helpers.
 */
public abstract class RuntimeUtils {
    // Returned by a suspend function that suspended instead of producing its result.
    public static final Symbol COROUTINE_SUSPENDED = new Symbol("COROUTINE_SUSPENDED", 3);
    /**
     * Marker that enterContext always returns, standing for thread state that was never installed.
     */
    public static final Object NO_STATE = new Symbol("NO_THREAD_ELEMENTS", 3);

    public RuntimeUtils() {
    }

    /**
     * The argument is ignored; this behaves like the no-argument constructor.
     */
    public RuntimeUtils(Object arg) {
    }

    public void setLightStatusBars(boolean isLight) {
    }

    public void setLightNavigationBars(boolean isLight) {
    }

    /**
     * Bounds are tested before order: fromIndex 2, toIndex 5, size 4 throws
     * IndexOutOfBoundsException; fromIndex 3, toIndex 2, size 4 passes the bounds test and throws
     * IllegalArgumentException; equal indexes form a valid empty range.
     */
    public static void checkRange(int fromIndex, int toIndex, int size) {
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
        }
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException("fromIndex: " + fromIndex + " > toIndex: " + toIndex);
        }
    }

    /**
     * Zero or any negative level throws, and 1 is the smallest level accepted.
     */
    public static void checkParallelism(int parallelism) {
        if (parallelism < 1) {
            throw new IllegalArgumentException("Expected positive parallelism level, but got " + parallelism);
        }
    }

    /**
     * The long system property name, or def when it is unset or unreadable; a value that is not a
     * number or lies outside min..max throws IllegalStateException.
     */
    public static long systemProp(String name, long def, long min, long max) {
        String value;
        try {
            value = System.getProperty(name);
        } catch (SecurityException e) {
            // A property the security manager will not let the code read counts as unset, so def
            // is returned.
            value = null;
        }
        if (value == null) {
            return def;
        }
        long parsed;
        try {
            // For example, "12" with range 1..10 parses and then fails the range check, while
            // "1e3" fails parsing.
            parsed = Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw new IllegalStateException("System property '" + name + "' has unrecognized value '" + value + "'");
        }
        if (parsed < min || parsed > max) {
            throw new IllegalStateException("System property '" + name + "' should be in range " + min + ".." + max + ", but is '" + parsed + "'");
        }
        return parsed;
    }

    /**
     * The mask defaults min to 1 and max to Integer.MAX_VALUE.
     */
    public static int readSystemProp(String name, int def, int mask) {
        return (int) systemProp(name, def, 1, Integer.MAX_VALUE);
    }

    public static ContextElement getElement(ContextElement element, ContextKey key) {
        // A lone element answers only for its own key and gives null for any other key.
        return CommonUtils.areEqual(element.getKey(), key) ? element : null;
    }

    public static CoroutineContext removeKey(ContextElement element, ContextKey key) {
        // Removing the element's own key leaves the empty context, and any other key leaves the
        // element unchanged.
        return CommonUtils.areEqual(element.getKey(), key) ? EmptyCoroutineContext.INSTANCE : element;
    }

    /**
     * No context element here installs thread state, so there is nothing to enter or restore.
     */
    public static Object enterContext(CoroutineContext context, Object state) {
        return NO_STATE;
    }

    public static void restoreContext(CoroutineContext context, Object state) {
    }

    /**
     * No undispatched marker is ever put in a context here, so there is nothing to attach.
     */
    public static UndispatchedTask attachUndispatched(Continuation continuation, CoroutineContext context, Object oldState) {
        return null;
    }

    public static void checkFunctionArity(int arity, Object function) {
        // Null passes. Anything else must be a FunctionReferenceBase whose arity matches exactly,
        // so an object of another class fails even when it has the right arity.
        if (function != null && !(function instanceof FunctionReferenceBase && ((FunctionReferenceBase) function).arity == arity)) {
            throw new ClassCastException(function.getClass().getName() + " cannot be cast to kotlin.jvm.functions.Function" + arity);
        }
    }

    /**
     * Hands an error no coroutine handled to the current thread's uncaught-exception handler.
     */
    public static void handleCoroutineException(CoroutineContext context, Throwable error) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
    }
}
