/*
 * Mutable holder for three reflected Method handles; the no-argument constructor leaves all three
 * null for later assignment.
 */
package unnamed;

import java.lang.reflect.Method;

public final class ReflectedMethods {
    public Method first;
    public Method second;
    public Method third;

    public ReflectedMethods(Method firstMethod, Method secondMethod, Method thirdMethod) {
        this.first = firstMethod;
        this.second = secondMethod;
        this.third = thirdMethod;
    }

    public ReflectedMethods() {
    }
}
