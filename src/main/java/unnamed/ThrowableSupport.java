/*
 * Searches Throwable's public methods once, when the class loads, for addSuppressed taking exactly
 * one Throwable and keeps it in addSuppressedMethod. The field stays null when no such method
 * exists.
 */
package unnamed;

import java.lang.reflect.Method;

public abstract class ThrowableSupport {
    static {
        Method method;
        Method[] methods = Throwable.class.getMethods();
        int length = methods.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                method = null;
                break;
            }
            method = methods[i];
            if (CommonUtils.areEqual(method.getName(), "addSuppressed")) {
                Class<?>[] parameterTypes = method.getParameterTypes();
                // The single parameter must be exactly Throwable.class, so overloads with other or
                // more parameters are passed over.
                if (CommonUtils.areEqual((parameterTypes.length == 1 ? parameterTypes[0] : null), Throwable.class)) {
                    break;
                }
            }
            i++;
        }
        addSuppressedMethod = method;
        // Looks up getSuppressed; the result is not kept
        int methodCount = methods.length;
        int i2 = 0;
        while (i2 < methodCount && !CommonUtils.areEqual(methods[i2].getName(), "getSuppressed")) {
            i2++;
        }
    }

    public static final Method addSuppressedMethod;
}
