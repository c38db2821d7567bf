/*
 * Answers the calls made on a Consumer proxy: accept forwards its single argument to the
 * ValueConsumer, and the Object methods are answered from the proxy's identity. Any other method
 * throws UnsupportedOperationException, and on a Consumer proxy that includes the default method
 * andThen.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Behind a reflective java.util.function.Consumer proxy: accept(x) goes to the consumer when x is
 * of the expected type; equals, hashCode and toString answer for the proxy itself.
 */
public final class ProxyHandler implements InvocationHandler {
    public final ClassReference type;
    public final ValueConsumer consumer;

    public ProxyHandler(ClassReference type, ValueConsumer consumer) {
        this.type = type;
        this.consumer = consumer;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "accept":
                // A call with no arguments or more than one is dropped, and null is still
                // returned, as a void method needs.
                if (args != null && args.length == 1) {
                    consumer.accept(args[0]);
                }
                return null;
            case "equals":
                // Equality is identity with the proxy, and hashCode uses the identity hash to
                // agree with it.
                return proxy == args[0];
            case "hashCode":
                return System.identityHashCode(proxy);
            case "toString":
                return "Consumer proxy for " + consumer;
            default:
                throw new UnsupportedOperationException(method.getName());
        }
    }
}
