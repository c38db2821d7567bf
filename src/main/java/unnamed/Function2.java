/*
 * The two-argument counterpart of Function1, with no aliases.
 */
package unnamed;

/**
 * A function of two arguments.
 */
public interface Function2 extends Provider {
    Object invoke(Object p1, Object p2);
}
