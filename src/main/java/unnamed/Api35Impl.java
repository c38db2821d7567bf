/*
 * Inset configuration variant whose constructor runs prepare on the holder's tasks and whose
 * applyInsets does nothing.
 */
package unnamed;

public class Api35Impl extends ConfigurableBase {
    public Api35Impl(InsetsHolder insetsHolder) {
        super(insetsHolder);
        ReferenceTasks referenceTasks = insetsHolder.tasks;
        referenceTasks.prepare();
    }

    @Override // unnamed.ConfigurableBase
    public void applyInsets(InsetsHolder insetsHolder) {
    }

    public Api35Impl() {
    }
}
