/*
 * The three-argument counterpart, with only invoke and no aliases.
 */
package unnamed;

/**
 * A function of three arguments.
 */
public interface Function3 extends Provider {
    Object invoke(Object p1, Object p2, Object p3);
}
