package com.tordatro.wero_new;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import java.util.Map;

import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import unnamed.ArrayUtils;
import unnamed.BaseActivity;
import unnamed.CameraOverlayController;
import unnamed.Function1;
import unnamed.CredentialChannelHandler;
import unnamed.CredentialStore;
import unnamed.DartExecutor;
import unnamed.DeviceInfoPlugin;
import unnamed.ValuePair;
import unnamed.CommonUtils;
import java.util.Collections;
import unnamed.MapUtils;
import unnamed.MethodChannel;
import unnamed.MethodResultWrapper;
import unnamed.NativeMethodHandler;
import unnamed.FlutterEngine;
import unnamed.ResultForwarder;
import unnamed.RoomPanel;

/**
 * Routes activity and permission results by request code: 4721 document pick, 4722 camera capture,
 * 4723 camera, 4724 microphone, 4725 other permissions. Each pending field holds one request, so a
 * second request before the first result replaces it.
 */
public final class MainActivity extends BaseActivity {
    public static final int FLAG_NONE = 0;

    // The channels shared with the Dart side (README, "Channels"). NativeMethodHandler kind k
    // serves HANDLER_CHANNELS[k].
    public static final String[] HANDLER_CHANNELS = {"wero/app", "wero/room_ui", "wero/device", "wero/toast"};
    public static final String CREDENTIAL_CHANNEL = "wero/credentials";
    public static final String ROOM_CHANNEL = "wero/room";
    // View type of the room screen; its creation params are RoomPanel's (sessionId, apiBaseUrl, ...).
    public static final String ROOM_VIEW_TYPE = "wero/room_view";

    public RoomPanel activeRoomPanel;
    public RoomPanel pendingImageCallback;
    public Uri cameraOutputUri;

    public ResultForwarder pendingCameraResult;
    public ResultForwarder pendingMicResult;
    public ResultForwarder pendingPermissionResult;

    public MethodChannel roomChannel;

    @Override
    public final void configureFlutterEngine(FlutterEngine engine) {
        DartExecutor messenger = engine.dartExecutor;
        for (int kind = 0; kind < HANDLER_CHANNELS.length; kind++) {
            new MethodChannel(messenger, HANDLER_CHANNELS[kind]).setMethodCallHandler(new NativeMethodHandler(this, kind));
        }
        new MethodChannel(messenger, CREDENTIAL_CHANNEL).setMethodCallHandler(new CredentialChannelHandler(new CredentialStore(this)));
        roomChannel = new MethodChannel(messenger, ROOM_CHANNEL);
        engine.addPlugin(new DeviceInfoPlugin());
        engine.controller.registerViewFactory(ROOM_VIEW_TYPE, new PlatformViewFactory() {
            @Override
            public PlatformView create(Context context, int viewId, Object args) {
                return new RoomPanel(MainActivity.this, context, (Map) args);
            }
        });
    }

    // Bit 2 of defaults replaces args with an empty map, bit 4 drops the callback.
    public static void callRoomChannelWithDefaults(MainActivity activity, String method, Map args, Function1 result, int defaults) {
        // For example, defaults = 6 sends an empty map and no callback. Other bits are ignored.
        activity.callRoomChannel(method, (defaults & 2) != 0 ? Collections.EMPTY_MAP : args, (defaults & 4) != 0 ? null : result);
    }

    public final void callRoomChannel(String method, Map args, Function1 result) {
        // Without a channel the caller still gets an immediate reply of ok=false with error
        // "room-channel-unavailable". A null result makes the call fire-and-forget.
        if (roomChannel == null) {
            if (result != null) {
                result.onResult(MapUtils.mapOf(new ValuePair("ok", Boolean.FALSE), new ValuePair("error", "room-channel-unavailable")));
            }
            return;
        }

        if (result == null) {
            roomChannel.invokeMethod(method, args, null);
        } else {
            roomChannel.invokeMethod(method, args, new MethodResultWrapper(result));
        }
    }

    public final void pickImage(RoomPanel requestingPanel) {
        // Stored before launch, because the result arrives later in onActivityResult under 4721.
        pendingImageCallback = requestingPanel;

        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The persistable grant is what allows takePersistableUriPermission to succeed once the
        // pick returns.
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        startActivityForResult(intent, 4721);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String pendingIntentAction = intent.getStringExtra("Notification_Tag");
        // Private messages are opened only when not already open, so repeated notification taps do
        // not reopen them.
        if (CommonUtils.areEqual(pendingIntentAction, "PM")) {
            RoomPanel activePanel = activeRoomPanel;
            if (activePanel != null && !activePanel.privateChatOpen) {
                activePanel.openPrivateMessages();
            }
        }
    }

    @Override
    public final void onPause() {
        RoomPanel activePanel = activeRoomPanel;
        if (activePanel != null && !activePanel.released) {
            CameraOverlayController controller = activePanel.cameraController();
            // The camera pauses before super.onPause, and onResume clears the flag only after
            // super.onResume. Released panels are skipped.
            controller.pauseCamera(true);
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        RoomPanel activePanel = activeRoomPanel;
        if (activePanel != null && !activePanel.released) {
            activePanel.cameraController().wasPaused = false;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        RoomPanel requestingPanel = pendingImageCallback;
        // Without a registered panel, results for both request codes are ignored.
        if (requestingPanel == null) return;

        if (requestCode == 4721) {
            // Cleared before the callbacks run, so a callback can start a new pick.
            pendingImageCallback = null;
            Uri uri = (resultCode == RESULT_OK && data != null) ? data.getData() : null;
            if (uri == null) {
                requestingPanel.onImagePickCancelled();
                return;
            }
            // Persisting access is best effort. A refusal is swallowed and the URI is still
            // delivered with its temporary grant.
            try {
                getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (SecurityException ignored) {
            }

            requestingPanel.onImagePicked(uri);
            return;
        }

        if (requestCode == 4722) {
            pendingImageCallback = null;
            Uri saved = cameraOutputUri;
            // The capture URI is used only once. A cancel or a missing URI reports cancellation.
            cameraOutputUri = null;
            if (resultCode == RESULT_OK && saved != null) {
                requestingPanel.onImagePicked(saved);
            } else {
                requestingPanel.onImagePickCancelled();
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 4723: {
                // Only the first grant result counts. An empty array, as from an interrupted
                // request, counts as denied.
                Integer firstResult = ArrayUtils.firstOrNull(grantResults);
                boolean granted = firstResult != null && firstResult == PackageManager.PERMISSION_GRANTED;

                // The camera request shares the image callback slot, so it clears any pending
                // pick.
                RoomPanel requestingPanel = pendingImageCallback;
                pendingImageCallback = null;

                if (requestingPanel != null) {
                    if (!granted) {
                        String message = requestingPanel.localize(
                                "يلزم السماح باستخدام الكاميرا للبث المباشر",
                                "Camera permission is required for live video.",
                                "Canlı yayın için kamera izni gerekli.");
                        requestingPanel.showMessage(message);
                    } else {
                        requestingPanel.cameraController().startCamera();
                    }
                }

                ResultForwarder pending = pendingCameraResult;
                pendingCameraResult = null;
                if (pending != null) {
                    pending.success(MapUtils.mapOf(
                            new ValuePair("granted", granted),
                            new ValuePair("permanentlyDenied", Boolean.FALSE)
                    ));
                }
                break;
            }
            case 4724: {
                ResultForwarder pending = pendingMicResult;
                pendingMicResult = null;
                Integer firstResult = ArrayUtils.firstOrNull(grantResults);
                boolean granted = firstResult != null && firstResult == PackageManager.PERMISSION_GRANTED;
                // The service is restarted only when a foreground notification already exists.
                // Start failures are swallowed, so the pending result is still answered.
                if (granted && WeroRoomService.foregroundNotification != null) {
                    try {
                        Intent serviceIntent = new Intent(this, WeroRoomService.class);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) startForegroundService(serviceIntent);
                        else startService(serviceIntent);
                    } catch (Throwable ignored) {
                    }
                }
                if (pending != null) {
                    boolean permanentDenied;
                    // After a denial, a false rationale means the system will no longer prompt, so
                    // this is reported as permanent.
                    permanentDenied = !granted && !shouldShowRequestPermissionRationale(android.Manifest.permission.RECORD_AUDIO);
                    pending.success(MapUtils.mapOf(
                            new ValuePair("granted", granted),
                            new ValuePair("permanentlyDenied", permanentDenied)
                    ));
                }
                break;
            }
            case 4725: {
                ResultForwarder pending = pendingPermissionResult;
                pendingPermissionResult = null;
                Integer firstResult = ArrayUtils.firstOrNull(grantResults);
                boolean granted = firstResult != null && firstResult == PackageManager.PERMISSION_GRANTED;
                if (pending != null) {
                    pending.success(MapUtils.mapOf(
                            new ValuePair("granted", granted),
                            new ValuePair("permanentlyDenied", Boolean.FALSE)
                    ));
                }
                break;
            }
        }
    }
}
