/*
 * Callback that handles a method call and answers through the given result object. It may throw
 * PackageManager.NameNotFoundException.
 */
package unnamed;

import android.content.pm.PackageManager;

public interface MethodCallHandler {
   void onMethodCall(MethodCall call, MethodResult result) throws PackageManager.NameNotFoundException;
}
