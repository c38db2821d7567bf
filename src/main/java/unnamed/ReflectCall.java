/*
 * Holds a Method, the object to call it on and one argument, each set once by the constructor.
 * Nothing here invokes the method.
 */
package unnamed;

import java.lang.reflect.Method;

public final class ReflectCall {
    public final Method method;
    public final Object target;
    public final Object argument;

    public ReflectCall(Method method, Object target, Object argument) {
        this.method = method;
        this.target = target;
        this.argument = argument;
    }
}
