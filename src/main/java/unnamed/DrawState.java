/*
 * Plain mutable holder with no checks. Callers read and write both fields directly.
 */
package unnamed;

/** Whether drawing may go on, and the data still waiting to be drawn. */
public final class DrawState {
    public boolean ready;
    public Object pending;
}
