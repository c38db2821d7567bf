/*
 * Answers method calls that arrive through a MethodCall/MethodResult channel for the host
 * activity. The kind set at construction picks which group of method names an instance serves, and
 * any other name is answered with notImplemented. Kind 0 returns fixed app version data and opens
 * web links. Kind 1 forwards camera state to the active room panel and handles the back action.
 * Kind 2 reports network and device info and asks for the notification, camera and microphone
 * permissions. Every other kind shows a custom toast. A permission request that has to ask the
 * user is not answered here: its result is parked in a pending field on the activity, and a second
 * call while that field is set gets an immediate in-progress error.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.tordatro.wero_new.MainActivity;
import com.tordatro.wero_new.WeroRoomService;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public final class NativeMethodHandler implements MethodCallHandler {
    /**
     * Values 0, 1 and 2 each select a group of methods; any other value falls to the toast branch.
     */
    public final int kind;
    public final MainActivity activity;

    public NativeMethodHandler(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onMethodCall(MethodCall methodCall, MethodResult methodResult) throws PackageManager.NameNotFoundException {
        MainActivity activity = this.activity;
        // Empty-string fallback, reused for a missing URL, a missing toast message and a failed
        // device-id lookup.
        String str = "";
        switch (this.kind) {
            case 0:
                // The version name and code returned here are fixed literals, not read from the
                // package manager.
                if (CommonUtils.areEqual(methodCall.method, "getAppInfo")) {
                    ((ResultForwarder) methodResult).success(MapUtils.mapOf(new ValuePair("versionName", "1.0.2"), new ValuePair("versionCode", 6021)));
                } else if (CommonUtils.areEqual(methodCall.method, "openUrl")) {
                    Object urlArgument = methodCall.arguments;
                    // A non-string or absent argument becomes null and then the empty string,
                    // which parses to a Uri with no scheme and so fails the check below.
                    String url = urlArgument instanceof String ? (String) urlArgument : null;
                    try {
                        if (url != null) {
                            str = url;
                        }
                        // For example, a "mailto:" value has a scheme outside the allowed set, so
                        // it falls through to the throw and the caller gets false.
                        Uri uri = Uri.parse(str);
                        // Only http(s) links with a host are opened
                        if (SetUtils.setOf(new String[]{"https", "http"}).contains(uri.getScheme())) {
                            String host = uri.getHost();
                            if (host != null && !StringChecks.isBlank(host)) {
                                // NEW_TASK lets the viewer open as its own task; if no app can
                                // handle the intent, the exception lands in the catch and the
                                // caller gets false.
                                activity.startActivity(new Intent("android.intent.action.VIEW", uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                ((ResultForwarder) methodResult).success(Boolean.TRUE);
                                return;
                            }
                        }
                        // Reached for every rejected URL; the catch below turns it into
                        // success(false), so the caller never receives an error reply.
                        throw new IllegalArgumentException("Failed requirement.");
                    } catch (Exception unused) {
                        ((ResultForwarder) methodResult).success(Boolean.FALSE);
                    }
                } else {
                    ((ResultForwarder) methodResult).notImplemented();
                }
                return;
            case 1:
                // Arguments that are missing or not a map are sent as an empty map; with no active
                // panel or a released one the state is dropped, yet success(null) is still
                // returned.
                if (CommonUtils.areEqual(methodCall.method, "cameraUi")) {
                    RoomPanel roomPanel = activity.activeRoomPanel;
                    if (roomPanel != null) {
                        Object stateArgument = methodCall.arguments;
                        Map map = stateArgument instanceof Map ? (Map) stateArgument : null;
                        if (map == null) {
                            map = Collections.EMPTY_MAP;
                        }
                        if (!roomPanel.released) {
                            // The map is wrapped in a JSONObject, so its values must be ones
                            // JSONObject can hold.
                            roomPanel.cameraController().updateState(new JSONObject(map));
                        }
                    }
                    ((ResultForwarder) methodResult).success(null);
                } else if (CommonUtils.areEqual(methodCall.method, "back")) {
                    // Each back press closes at most one thing: the first open item in the chain
                    // below, with closing the room as the last step.
                    RoomPanel activePanel = activity.activeRoomPanel;
                    if (activePanel != null) {
                        View view = activePanel.optionsView;
                        if (!activePanel.released) {
                            // Closes the topmost open element, in order of priority
                            PopupWindow popupWindow = activePanel.popupWindow;
                            if (popupWindow != null && popupWindow.isShowing()) {
                                PopupWindow shownPopup = activePanel.popupWindow;
                                if (shownPopup != null) {
                                    shownPopup.dismiss();
                                }
                            } else {
                                OverlayHandle actionSheet = activePanel.actionSheet;
                                if (actionSheet != null && actionSheet.isShowing()) {
                                    OverlayHandle shownSheet = activePanel.actionSheet;
                                    if (shownSheet != null) {
                                        shownSheet.dismiss();
                                    }
                                } else if (activePanel.cameraController().remoteCameraPanel != null) {
                                    activePanel.cameraController().closeCameraView();
                                } else if (activePanel.memberListOpen) {
                                    activePanel.closeMenu();
                                } else if (activePanel.panelOpen) {
                                    activePanel.resetPanel();
                                } else if (activePanel.emojiSheetOpen) {
                                    activePanel.resetSmiley();
                                } else if (view.getVisibility() == View.VISIBLE) {
                                    view.setVisibility(View.GONE);
                                } else if (activePanel.maximized) {
                                    activePanel.setMaximized(false);
                                } else if (activePanel.keyboardShown) {
                                    // With the keyboard up, the press first tries to hide it; the
                                    // room is closed only if no input manager is found or
                                    // hideSoftInputFromWindow reports nothing was hidden.
                                    Object systemService = activePanel.context.getSystemService("input_method");
                                    InputMethodManager inputMethodManager = systemService instanceof InputMethodManager ? (InputMethodManager) systemService : null;
                                    if (inputMethodManager == null || !inputMethodManager.hideSoftInputFromWindow(activePanel.inputField.getWindowToken(), 0)) {
                                        activePanel.closeRoom();
                                    }
                                } else {
                                    // Nothing else is open, so this press leaves the room.
                                    activePanel.closeRoom();
                                }
                            }
                        }
                    }
                    ((ResultForwarder) methodResult).success(null);
                } else {
                    ((ResultForwarder) methodResult).notImplemented();
                }
                return;
            case 2:
                // Each of the three lookups runs in its own try, and a failure becomes an
                // ErrorResult and then "". One failing lookup therefore never blocks the others,
                // and the reply is always a map of three strings.
                if (CommonUtils.areEqual(methodCall.method, "networkInfo")) {
                    Object countryResult;
                    try {
                        Object systemService = activity.getSystemService("phone");
                        String networkCountryIso = ((TelephonyManager) systemService).getNetworkCountryIso();
                        // Locale.ROOT keeps upper-casing independent of the device language, so
                        // letters such as "i" are not changed by locale rules.
                        countryResult = networkCountryIso.toUpperCase(Locale.ROOT);
                    } catch (Throwable th) {
                        countryResult = new ErrorResult(th);
                    }
                    String countryCode = (String) (countryResult instanceof ErrorResult ? "" : countryResult);
                    Object connectionResult;
                    try {
                        Object systemService = activity.getSystemService("connectivity");
                        ConnectivityManager connectivityManager = (ConnectivityManager) systemService;
                        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                        // With no capabilities for the active network, or no transport among the
                        // four tested, the type is the empty string.
                        if (networkCapabilities != null) {
                            // VPN is tested first, so it wins when several transports are
                            // reported.
                            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                                connectionResult = "vpn";
                            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                                connectionResult = "wifi";
                            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                                connectionResult = "mobile";
                            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                                connectionResult = "ethernet";
                            } else {
                                connectionResult = "";
                            }
                        } else {
                            connectionResult = "";
                        }
                    } catch (Throwable th) {
                        connectionResult = new ErrorResult(th);
                    }
                    String networkType = (String) (connectionResult instanceof ErrorResult ? "" : connectionResult);
                    Object idResult;
                    try {
                        // The setting can be absent; null is turned into "" so that the blank
                        // check below rejects it.
                        String string = Settings.Secure.getString(activity.getContentResolver(), "android_id");
                        if (string == null) {
                            string = "";
                        }
                        // Skips the Android ID value shared by many devices
                        if (!StringChecks.isBlank(string) && !string.equals("9774d56d682e549c")) {
                            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                            // A fixed prefix is joined to the ID before SHA-256 hashing, so only a
                            // digest of the ID leaves the device and the raw ID does not.
                            byte[] bytes = "wero.profile.views.v1:".concat(string).getBytes(StandardCharsets.UTF_8);
                            byte[] digest = messageDigest.digest(bytes);
                            // The digest bytes are joined into one string with an empty separator,
                            // each byte formatted by the mapper.
                            idResult = ArrayUtils.joinBytes(digest, "", new ValueMapper(1), 30);
                        } else {
                            idResult = "";
                        }
                    } catch (Throwable th) {
                        idResult = new ErrorResult(th);
                    }
                    String deviceId = (String) (idResult instanceof ErrorResult ? str : idResult);
                    ValuePair[] infoPairs = new ValuePair[3];
                    infoPairs[0] = new ValuePair("networkCountry", countryCode);
                    infoPairs[1] = new ValuePair("connectionType", networkType);
                    infoPairs[2] = new ValuePair("profileViewDeviceId", deviceId);
                    ((ResultForwarder) methodResult).success(MapUtils.mapOf(infoPairs));
                } else if (CommonUtils.areEqual(methodCall.method, "requestNotifications")) {
                    // Before API 33 notifications need no runtime permission, so granted is
                    // reported without asking.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || activity.checkSelfPermission("android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
                        ((ResultForwarder) methodResult).success(MapUtils.mapOf(new ValuePair("granted", Boolean.TRUE), new ValuePair("permanentlyDenied", Boolean.FALSE)));
                    } else if (activity.pendingPermissionResult != null) {
                        ((ResultForwarder) methodResult).success(MapUtils.mapOf(new ValuePair("granted", Boolean.FALSE), new ValuePair("error", "permission-request-in-progress")));
                    } else {
                        // The result is parked before the request goes out, and the request code
                        // marks this request in the permission-result callback.
                        activity.pendingPermissionResult = (ResultForwarder) methodResult;
                        try {
                            activity.requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, 4725);
                        } catch (Exception notificationRequestFailure) {
                            // Clearing the slot on failure keeps later calls from being refused as
                            // in progress forever.
                            activity.pendingPermissionResult = null;
                            ((ResultForwarder) methodResult).success(MapUtils.mapOf(new ValuePair("granted", Boolean.FALSE), new ValuePair("error", "notification-permission-request-failed")));
                        }
                    }
                } else if (CommonUtils.areEqual(methodCall.method, "requestCamera")) {
                    // Same flow as notifications, but with no API-level shortcut: the permission
                    // is always checked.
                    if (activity.checkSelfPermission("android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                        ((ResultForwarder) methodResult).success(MapUtils.mapOf(new ValuePair("granted", Boolean.TRUE), new ValuePair("permanentlyDenied", Boolean.FALSE)));
                    } else if (activity.pendingCameraResult != null) {
                        ((ResultForwarder) methodResult).success(MapUtils.mapOf(new ValuePair("granted", Boolean.FALSE), new ValuePair("error", "permission-request-in-progress")));
                    } else {
                        activity.pendingCameraResult = (ResultForwarder) methodResult;
                        try {
                            activity.requestPermissions(new String[]{"android.permission.CAMERA"}, 4723);
                        } catch (Exception cameraRequestFailure) {
                            activity.pendingCameraResult = null;
                            ((ResultForwarder) methodResult).success(MapUtils.mapOf(new ValuePair("granted", Boolean.FALSE), new ValuePair("error", "camera-permission-request-failed")));
                        }
                    }
                } else if (CommonUtils.areEqual(methodCall.method, "requestMicrophone")) {
                    if (activity.checkSelfPermission("android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) {
                        // If the room service already has a foreground notification, it is started
                        // again now that recording is allowed; from Android O a foreground start
                        // needs startForegroundService.
                        if (WeroRoomService.foregroundNotification != null) {
                            try {
                                Intent restartIntent = new Intent(activity, WeroRoomService.class);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    activity.startForegroundService(restartIntent);
                                } else {
                                    activity.startService(restartIntent);
                                }
                            } catch (Throwable restartFailure) {
                            }
                        }
                        ((ResultForwarder) methodResult).success(MapUtils.mapOf(new ValuePair("granted", Boolean.TRUE), new ValuePair("permanentlyDenied", Boolean.FALSE)));
                    } else if (activity.pendingMicResult != null) {
                        ((ResultForwarder) methodResult).success(MapUtils.mapOf(new ValuePair("granted", Boolean.FALSE), new ValuePair("error", "permission-request-in-progress")));
                    } else {
                        activity.pendingMicResult = (ResultForwarder) methodResult;
                        try {
                            activity.requestPermissions(new String[]{"android.permission.RECORD_AUDIO"}, 4724);
                        } catch (Exception requestError) {
                            activity.pendingMicResult = null;
                            ((ResultForwarder) methodResult).success(MapUtils.mapOf(new ValuePair("granted", Boolean.FALSE), new ValuePair("error", "microphone-permission-request-failed"), new ValuePair("diagnostic", requestError.toString())));
                        }
                    }
                } else {
                    ((ResultForwarder) methodResult).notImplemented();
                }
                return;
            default:
                if (CommonUtils.areEqual(methodCall.method, "toast")) {
                    // A missing message shows an empty toast instead of failing.
                    String messageText = (String) methodCall.argument("message");
                    if (messageText == null) {
                        messageText = str;
                    }
                    // Density turns dp into pixels; at 2.0 the padding becomes 28 by 16 px, the
                    // icon 56 px square, and the corner radius 200 px, which is more than half the
                    // height, so both ends are fully round.
                    float f = activity.getResources().getDisplayMetrics().density;
                    LinearLayout linearLayout = new LinearLayout(activity);
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    linearLayout.setGravity(Gravity.CENTER_VERTICAL);
                    // Right to left, so the icon, added first, sits on the right of the text.
                    linearLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                    int horizontalPadding = (int) (14.0f * f);
                    int smallPadding = (int) (8.0f * f);
                    linearLayout.setPadding(horizontalPadding, smallPadding, horizontalPadding, smallPadding);
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(Color.rgb(45, 45, 45));
                    gradientDrawable.setCornerRadius(f * 100.0f);
                    linearLayout.setBackground(gradientDrawable);
                    ImageView imageView = new ImageView(activity);
                    // getApplicationIcon can throw NameNotFoundException, which is why
                    // onMethodCall declares it.
                    imageView.setImageDrawable(activity.getPackageManager().getApplicationIcon(activity.getPackageName()));
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    int iconSize = (int) (28.0f * f);
                    imageView.setLayoutParams(new LinearLayout.LayoutParams(iconSize, iconSize));
                    TextView textView = new TextView(activity);
                    textView.setText(messageText);
                    textView.setTextColor(Color.WHITE);
                    // The size is in sp, the default unit of setTextSize.
                    textView.setTextSize(14.0f);
                    // Under RTL the text is aligned right, next to the icon.
                    textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    textView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                    textView.setPadding(smallPadding, 0, 0, 0);
                    linearLayout.addView(imageView);
                    linearLayout.addView(textView);
                    Toast toast = new Toast(activity);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setView(linearLayout);
                    // The toast is centred on screen with no offset.
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    ((ResultForwarder) methodResult).success(null);
                } else {
                    ((ResultForwarder) methodResult).notImplemented();
                }
                return;
        }
    }
}
