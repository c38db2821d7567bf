/*
 * Flutter plugin that, on attach, opens the "dev.fluttercommunity.plus/device_info" method
 * channel. It serves the channel with a DeviceInfoMethodHandler built from the app context's
 * package manager, activity manager and content resolver. On detach it clears that handler. Attach
 * must come first, because detach throws through throwUninitialized when methodChannel was never
 * set.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Objects;

public final class DeviceInfoPlugin implements FlutterPlugin {
    public MethodChannel methodChannel;

    @Override
    public final void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {
        // Each getClass call here acts as a null check and throws NullPointerException on a null
        // value.
        flutterPluginBinding.getClass();
        BinaryMessenger binaryMessenger = flutterPluginBinding.binaryMessenger;
        binaryMessenger.getClass();
        Context context = flutterPluginBinding.applicationContext;
        context.getClass();
        this.methodChannel = new MethodChannel(binaryMessenger, "dev.fluttercommunity.plus/device_info");
        PackageManager packageManager = context.getPackageManager();
        packageManager.getClass();
        // "activity" is the system service name for ActivityManager, which is why the cast below
        // holds.
        Object activityManager = context.getSystemService("activity");
        activityManager.getClass();
        ContentResolver contentResolver = context.getContentResolver();
        DeviceInfoMethodHandler handler = new DeviceInfoMethodHandler(packageManager, (ActivityManager)activityManager, Objects.requireNonNull(contentResolver));
        MethodChannel channel = this.methodChannel;
        if (channel == null) {
            CommonUtils.throwUninitialized("methodChannel");
            throw null;
        } else {
            channel.setMethodCallHandler(handler);
        }
    }

    @Override
    public final void onDetachedFromEngine(FlutterPluginBinding flutterPluginBinding) {
        flutterPluginBinding.getClass();
        MethodChannel channel = this.methodChannel;
        if (channel == null) {
            CommonUtils.throwUninitialized("methodChannel");
            throw null;
        } else {
            channel.setMethodCallHandler(null);
        }
    }
}
