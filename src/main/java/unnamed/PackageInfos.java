/*
 * Fetches the PackageInfo of the app's own package with no optional flags, through the
 * PackageInfoFlags overload added in API 33; a missing package surfaces as NameNotFoundException.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public abstract class PackageInfos {
    public static PackageInfo fetchPackageInfo(PackageManager packageManager, Context context) throws PackageManager.NameNotFoundException {
        PackageManager.PackageInfoFlags packageInfoFlags = PackageManager.PackageInfoFlags.of(0L);
        String packageName = context.getPackageName();
        return packageManager.getPackageInfo(packageName, packageInfoFlags);
    }
}
