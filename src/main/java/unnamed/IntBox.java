/*
 * All four public fields start at zero and are set directly by callers.
 */
package unnamed;

// An integer box: its left and top corner and its size.
public class IntBox {
    public int left;
    public int top;
    public int width;
    public int height;
}
