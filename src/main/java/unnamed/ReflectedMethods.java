package unnamed;

import java.lang.reflect.Method;

/**
 * Holds three reflected methods. The no-argument constructor leaves all three null.
 */
public final class ReflectedMethods {
    public Method first;
    public Method second;
    public Method third;

    public ReflectedMethods(Method method, Method method2, Method method3) {
        this.first = method;
        this.second = method2;
        this.third = method3;
    }

    public ReflectedMethods() {
    }
}
