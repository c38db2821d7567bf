/*
 * Registers a window layout listener by reflection. It builds a java.util.function.Consumer proxy
 * whose calls go to a ProxyHandler for the given class reference and consumer. It passes that
 * proxy and the activity to the target's addWindowLayoutInfoListener. It returns a ReflectCall
 * bound to removeWindowLayoutInfoListener with the same proxy, so the same listener can be removed
 * later.
 */
package unnamed;

import android.app.Activity;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class WindowLayoutComponentLoader {
    public final ClassLoader loader;

    public WindowLayoutComponentLoader(ClassLoader classLoader) {
        this.loader = classLoader;
    }

    public final ReflectCall registerWindowLayoutListener(Object obj, ClassReference classReference, Activity activity, ValueConsumer consumer) {
        try {
            ProxyHandler handler = new ProxyHandler(classReference, consumer);
            ClassLoader classLoader = this.loader;
            // Consumer is loaded through the given loader, and the same lookup is used for both
            // method signatures.
            Class consumerClass = classLoader.loadClass("java.util.function.Consumer");
            Object newProxyInstance = Proxy.newProxyInstance(classLoader, new Class[]{consumerClass}, handler);
            Class cls = obj.getClass();
            cls.getMethod("addWindowLayoutInfoListener", Activity.class, classLoader.loadClass("java.util.function.Consumer")).invoke(obj, activity, newProxyInstance);
            Class cls2 = obj.getClass();
            Method removeMethod = cls2.getMethod("removeWindowLayoutInfoListener", classLoader.loadClass("java.util.function.Consumer"));
            return new ReflectCall(removeMethod, obj, newProxyInstance);
        } catch (Throwable thrown) {
            // Any failure, such as a missing method, is rethrown unchanged, including checked
            // exceptions.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked reflection exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
