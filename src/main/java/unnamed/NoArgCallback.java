/*
 * Callback interface whose single method takes no arguments and returns an Object.
 */
package unnamed;

public interface NoArgCallback {
    Object invoke();
}
