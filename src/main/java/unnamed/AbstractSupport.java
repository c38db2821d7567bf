/*
 * Abstract subclass of StreamUtils that adds nothing but a public no-argument constructor.
 */
package unnamed;

public abstract class AbstractSupport extends StreamUtils {
   public AbstractSupport() {
   }
}
