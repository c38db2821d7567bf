/*
 * Mutable holder for a rectangle's four float edges, with no checks on their order.
 */
package unnamed;

public final class FloatRect {
  public float left;

  public float top;

  public float right;

  public float bottom;
}
