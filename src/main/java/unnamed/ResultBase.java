/*
 * Stores the constructor's id in a final field that subclasses inherit; the class is Serializable.
 */
package unnamed;

import java.io.Serializable;

/**
 * Common base of the values that carry an int id.
 */
public abstract class ResultBase implements Serializable {
    public final int id;

    public ResultBase(int id) {
        this.id = id;
    }
}
