package unnamed;

import java.io.Serializable;

/**
 * Three values kept together.
 */
public final class PasswordField implements Serializable {
    public final Object first;
    public final Object second;
    public final Object third;

    public PasswordField(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
