package unnamed;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.provider.Settings;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Four roles. Built with the three system services it answers "getDeviceInfo" on the device_info
 * channel. Built with no arguments it serves an event stream's "listen" and "cancel" for its
 * registration. instance() is the app-wide holder of the engine loader. With a TypedArray it
 * loads attribute fonts.
 */
public final class DeviceInfoMethodHandler implements MethodCallHandler, BinaryMessageHandler {
    public static DeviceInfoMethodHandler shared;

    public final PackageManager packageManager;
    public final ActivityManager activityManager;
    public final ContentResolver contentResolver;
    public Object eventChannel;
    public Object activeSink;
    public StreamHandler handler;
    public Object loader;
    public Object typedArray;

    public DeviceInfoMethodHandler(PackageManager packageManager, ActivityManager activityManager, ContentResolver contentResolver) {
        this.packageManager = packageManager;
        this.activityManager = activityManager;
        this.contentResolver = contentResolver;
    }

    public DeviceInfoMethodHandler() {
        this(null, null, null);
    }

    public static synchronized DeviceInfoMethodHandler instance() {
        if (shared == null) {
            shared = new DeviceInfoMethodHandler();
            shared.loader = new FlutterLoader();
        }
        return shared;
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodResult result) {
        if (!"getDeviceInfo".equals(call.method)) {
            result.notImplemented();
            return;
        }
        Map<String, Object> build = new HashMap<>();
        build.put("board", Build.BOARD);
        build.put("bootloader", Build.BOOTLOADER);
        build.put("brand", Build.BRAND);
        build.put("device", Build.DEVICE);
        build.put("display", Build.DISPLAY);
        build.put("fingerprint", Build.FINGERPRINT);
        build.put("hardware", Build.HARDWARE);
        build.put("host", Build.HOST);
        build.put("id", Build.ID);
        build.put("manufacturer", Build.MANUFACTURER);
        build.put("model", Build.MODEL);
        build.put("product", Build.PRODUCT);
        // The user-visible device name; absent on some devices.
        String name = Settings.Global.getString(contentResolver, Settings.Global.DEVICE_NAME);
        build.put("name", name == null ? "" : name);
        build.put("supported32BitAbis", Arrays.asList(Build.SUPPORTED_32_BIT_ABIS));
        build.put("supported64BitAbis", Arrays.asList(Build.SUPPORTED_64_BIT_ABIS));
        build.put("supportedAbis", Arrays.asList(Build.SUPPORTED_ABIS));
        build.put("tags", Build.TAGS);
        build.put("type", Build.TYPE);
        build.put("isPhysicalDevice", !isEmulator());
        List<String> features = new ArrayList<>();
        FeatureInfo[] available = packageManager.getSystemAvailableFeatures();
        // OpenGL ES entries come without a name.
        for (FeatureInfo feature : available == null ? new FeatureInfo[0] : available) {
            if (feature.name != null) {
                features.add(feature.name);
            }
        }
        build.put("systemFeatures", features);
        String serial;
        try {
            serial = Build.getSerial();
        } catch (SecurityException e) {
            serial = Build.UNKNOWN;
        }
        build.put("serialNumber", serial);
        build.put("isLowRamDevice", activityManager.isLowRamDevice());
        // Sizes in megabytes.
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memory);
        build.put("physicalRamSize", memory.totalMem / 1048576L);
        build.put("availableRamSize", memory.availMem / 1048576L);
        Map<String, Object> version = new HashMap<>();
        version.put("baseOS", Build.VERSION.BASE_OS);
        version.put("previewSdkInt", Build.VERSION.PREVIEW_SDK_INT);
        version.put("securityPatch", Build.VERSION.SECURITY_PATCH);
        version.put("codename", Build.VERSION.CODENAME);
        version.put("incremental", Build.VERSION.INCREMENTAL);
        version.put("release", Build.VERSION.RELEASE);
        version.put("sdkInt", Build.VERSION.SDK_INT);
        build.put("version", version);
        result.success(build);
    }

    private static boolean isEmulator() {
        return (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.PRODUCT.contains("sdk")
                || Build.PRODUCT.contains("vbox86p")
                || Build.PRODUCT.contains("emulator")
                || Build.PRODUCT.contains("simulator");
    }

    /**
     * "listen" replaces any active sink, cancelling the old one first; "cancel" needs an active
     * sink. Other methods get the empty reply.
     */
    @Override
    public final void onMessage(ByteBuffer message, BinaryReply reply) {
        EventChannel eventChannel = (EventChannel) this.eventChannel;
        AtomicReference<StreamEventSink> activeSink = (AtomicReference<StreamEventSink>) this.activeSink;
        MethodCall call = eventChannel.codec.decodeMethodCall(message);
        if ("listen".equals(call.method)) {
            StreamEventSink sink = new StreamEventSink(this);
            if (activeSink.getAndSet(sink) != null) {
                try {
                    handler.onCancel(null);
                } catch (RuntimeException e) {
                    CommonUtils.warn("Failed to close existing event stream: " + e);
                }
            }
            try {
                handler.onListen(call.arguments, sink);
                reply.reply(eventChannel.codec.encodeSuccess(null));
            } catch (RuntimeException e) {
                activeSink.set(null);
                reply.reply(eventChannel.codec.encodeError("error", e.getMessage(), null));
            }
        } else if ("cancel".equals(call.method)) {
            if (activeSink.getAndSet(null) != null) {
                try {
                    handler.onCancel(call.arguments);
                    reply.reply(eventChannel.codec.encodeSuccess(null));
                } catch (RuntimeException e) {
                    reply.reply(eventChannel.codec.encodeError("error", e.getMessage(), null));
                }
            } else {
                reply.reply(eventChannel.codec.encodeError("error", "No active stream to cancel", null));
            }
        } else {
            reply.reply(null);
        }
    }

    /**
     * The font resource at index, or null when the attribute is unset. A value that is not a font
     * throws UnsupportedOperationException or Resources.NotFoundException.
     */
    public final Typeface getFont(int index, int style, FontResultCallback callback) {
        TypedArray typedArray = (TypedArray) this.typedArray;
        if (!typedArray.hasValue(index)) {
            return null;
        }
        Typeface font = typedArray.getFont(index);
        return font == null ? null : Typeface.create(font, style);
    }
}
