/*
 * Runnable that completes a ResultForwarder with a null success when it runs. All three switch
 * branches call success(null), so the outcome is the same for index 0, index 1 and any other
 * value.
 */
package unnamed;

public final class SuccessNotifier implements Runnable
{
    public final int index;
    public final ResultForwarder result;
    
    public SuccessNotifier(final ResultForwarder result, final int index) {
        this.index = index;
        this.result = result;
    }
    
    @Override
    public final void run() {
        final int index = this.index;
        final ResultForwarder result = this.result;
        switch (index) {
            default: {
                result.success(null);
                return;
            }
            case 1: {
                result.success(null);
                return;
            }
            case 0: {
                result.success(null);
                return;
            }
        }
    }
}
