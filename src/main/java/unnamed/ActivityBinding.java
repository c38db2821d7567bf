/*
 * A single callback that receives the request code, the result code and the result Intent, and
 * answers with a boolean.
 */
package unnamed;

import android.content.Intent;

/**
 * The host activity's results, handed to the plugins attached to it.
 */
public interface ActivityBinding {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
