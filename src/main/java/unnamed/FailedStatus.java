/*
 * Marker class whose string form is the literal Failed.
 */
package unnamed;

public class FailedStatus
{
    public FailedStatus() {
    }

    @Override
    public String toString() {
        return "Failed";
    }
}
