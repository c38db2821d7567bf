/*
 * Builds, once at class load, a HandlerContext around a main-looper Handler whose messages are
 * asynchronous where the platform allows. If building it throws, the error is caught and
 * dispatcher is left null, so callers must handle a missing dispatcher. createMainHandler uses
 * Handler.createAsync on API 28+, then a three-argument constructor with async set to true, and
 * finally a plain Handler.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.lang.reflect.Constructor;

public abstract class MainHandlers {
    private static volatile Choreographer choreographer;
    public static final HandlerContext dispatcher;

    static {
        Object mainDispatcher;
        try {
            mainDispatcher = new HandlerContext(createMainHandler(Looper.getMainLooper()), false);
        } catch (Throwable th) {
            mainDispatcher = new ErrorResult(th);
        }
        // An ErrorResult means creation failed, and it becomes null instead of a cast failure.
        dispatcher = (HandlerContext) (mainDispatcher instanceof ErrorResult ? null : mainDispatcher);
    }

    public static final Handler createMainHandler(Looper looper) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Class[] parameterTypes = {Looper.class};
                // Called through reflection, so a missing method surfaces as a reflective
                // exception, which the outer catch rethrows.
                Object handler = Handler.class.getDeclaredMethod("createAsync", parameterTypes).invoke(null, looper);
                handler.getClass();
                return (Handler) handler;
            }
            Constructor<Handler> declaredConstructor;
            try {
                declaredConstructor = Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE);
            } catch (NoSuchMethodException unused) {
                // Without that constructor the Handler is a plain synchronous one on the same
                // looper.
                return new Handler(looper);
            }
            return declaredConstructor.newInstance(looper, null, true);
        } catch (Throwable th) {
            // Reflective checked exceptions leave the method unchanged and unwrapped.
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
