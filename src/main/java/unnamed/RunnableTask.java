/*
 * Runnable that holds four untyped slots and a kind, and on run casts the slots by kind to do one
 * job. Kinds 0 and 1 forward values to WebRTC helpers, kind 2 prewarms audio recording, kinds 3
 * and 6 send POST requests through the room panel and post the outcome onto its main handler,
 * kinds 4 and 5 finish a page load, kind 7 handles the server's reply to a user action, and every
 * other kind runs a callback and shows a ban-related toast.
 */
package unnamed;

import android.os.Handler;

import com.cloudwebrtc.webrtc.utils.AnyThreadResult;
import com.cloudwebrtc.webrtc.utils.AnyThreadSink;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.webrtc.audio.AudioProcessingOptions;
import org.webrtc.audio.JavaAudioDeviceModule;

public final class RunnableTask implements Runnable {
    /**
     * Selects the branch in run; 8 and any value outside 0 to 7 reach the default branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object target;
    public final Object third;

    /**
     * What each slot must hold depends on kind, and run casts without checks, so a mismatch throws
     * ClassCastException.
     */
    public RunnableTask(Object target, Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Kind 8 form: the callback goes in target and the panel in third, the reverse of the kind 7
     * layout, matching how the default branch reads them.
     */
    public RunnableTask(ValueSupplier actionCallback, RoomPanel roomScreen, String str, String str2) {
        this.kind = 8;
        this.target = actionCallback;
        this.third = roomScreen;
        this.first = str;
        this.second = str2;
    }

    /**
     * Kind 7 form: first is the action code, second a fallback display name, third the server
     * response.
     */
    public RunnableTask(String str, RoomPanel roomScreen, String str2, JSONObject jSONObject) {
        this.kind = 7;
        this.first = str;
        this.target = roomScreen;
        this.second = str2;
        this.third = jSONObject;
    }

    @Override
    public final void run() {
        String toastText;
        Object requestResult;
        String countryText;
        int i = this.kind;
        Object second = this.second;
        Object first = this.first;
        Object third = this.third;
        Object target = this.target;
        switch (i) {
            case 0:
                // Kinds 0 and 1 pass the three slots unchanged to static methods on
                // AnyThreadResult and AnyThreadSink.
                AnyThreadResult.b((AnyThreadResult) target, (String) first, (String) second, third);
                break;
            case 1:
                AnyThreadSink.b((AnyThreadSink) target, (String) first, (String) second, third);
                break;
            case 2:
                JavaAudioDeviceModule javaAudioDeviceModule = (JavaAudioDeviceModule) target;
                AudioProcessingOptions audioProcessingOptions = (AudioProcessingOptions) first;
                // Only the holder's handler is used, to deliver the outcome.
                Handler handler = ((MainHandlerHolder) second).handler;
                MethodResult methodResult = (MethodResult) third;
                try {
                    // Success posts a MethodResultTask of kind 1; any Throwable from prewarming is
                    // caught and posts kind 2 instead, so one task is posted either way.
                    javaAudioDeviceModule.prewarmRecording(audioProcessingOptions);
                    handler.post(new MethodResultTask(methodResult, 1));
                    return;
                } catch (Throwable unused) {
                    handler.post(new MethodResultTask(methodResult, 2));
                    return;
                }
            case 3:
                RoomPanel roomScreen = (RoomPanel) target;
                String packet = (String) first;
                String toUserId = (String) second;
                Function1 actionHandler = (Function1) third;
                // Stays false unless sendRequest returns without throwing.
                BooleanRef chatOptions = new BooleanRef();
                try {
                    // The body carries the session id and packet; toUserId is added only when
                    // non-null.
                    JSONObject body = new JSONObject().put("sessionId", roomScreen.sessionId).put("packet", packet);
                    if (toUserId != null) {
                        body.put("toUserId", toUserId);
                    }
                    roomScreen.sendRequest("/api/v1/room/vote", "POST", body);
                    chatOptions.value = true;
                } catch (Exception e) {
                    // A failure is reported on the main handler and not rethrown.
                    roomScreen.mainHandler.post(new FailureReporter(roomScreen, e, 0));
                }
                // Posted in both outcomes, with the flag telling RequestTask whether the vote
                // request succeeded.
                roomScreen.mainHandler.post(new RequestTask(roomScreen, actionHandler, chatOptions, 11));
                return;
            case 4:
                BooleanRef loadingFlag = (BooleanRef) target;
                ValueRef pageData = (ValueRef) first;
                JSONObject jSONObject = (JSONObject) second;
                ValueRef renderPageRef = (ValueRef) third;
                // The loading flag is cleared and the loaded page stored before re-rendering, so
                // the render sees the new data.
                loadingFlag.value = false;
                pageData.value = jSONObject;
                Object renderPage = renderPageRef.value;
                // renderPage must already be set; otherwise throwUninitialized is called.
                if (renderPage == null) {
                    CommonUtils.throwUninitialized("renderPage");
                    throw null;
                }
                ((ValueSupplier) renderPage).getValue();
                return;
            case 5:
                BooleanRef failedLoadingFlag = (BooleanRef) target;
                RoomPanel errorScreen = (RoomPanel) first;
                Throwable th = (Exception) second;
                ValueRef failedRenderPageRef = (ValueRef) third;
                // The failure path also clears the loading flag, shows the exception message or a
                // fixed Arabic fallback when it has none, and then re-renders the page the same
                // way.
                failedLoadingFlag.value = false;
                String message = th.getMessage();
                if (message == null) {
                    message = "تعذر تحديث الإدارة";
                }
                RoomPanel.showErrorDialog(errorScreen, message);
                Object failedRenderPage = failedRenderPageRef.value;
                if (failedRenderPage == null) {
                    CommonUtils.throwUninitialized("renderPage");
                    throw null;
                }
                ((ValueSupplier) failedRenderPage).getValue();
                return;
            case 6:
                RoomPanel requestScreen = (RoomPanel) target;
                String path = (String) first;
                JSONObject requestBody = (JSONObject) second;
                Function1 resultHandler = (Function1) third;
                try {
                    // Any throwable becomes an ErrorResult, so the handler on the main thread
                    // always gets a result.
                    requestResult = requestScreen.sendRequest(path, "POST", requestBody);
                } catch (Throwable error) {
                    requestResult = new ErrorResult(error);
                }
                // The result, or its ErrorResult, reaches the handler through a ResultRunnable of
                // kind 0 posted on the main handler.
                requestScreen.mainHandler.post(new ResultRunnable(resultHandler, requestResult, 0));
                return;
            case 7:
                String action = (String) first;
                RoomPanel actionScreen = (RoomPanel) target;
                String fallbackName = (String) second;
                JSONObject response = (JSONObject) third;
                // GUIF replies build a user-info dialog; other actions get at most a confirmation
                // message.
                if (action.equals("GUIF")) {
                    JSONObject userInfo = response.optJSONObject("userInfo");
                    if (userInfo != null) {
                        // Country names for the current language; any load failure leaves them unavailable
                        Object countryNamesResult;
                        try {
                            InputStream inputStream = actionScreen.context.getAssets().open("wero_country_names.json");
                            Charset charset = StandardCharsets.UTF_8;
                            // Decodes the asset as UTF-8 through an 8192-character buffer.
                            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, charset), 8192);
                            JSONObject allCountryNames;
                            try {
                                allCountryNames = new JSONObject(StreamUtils.readText(reader));
                            } catch (Throwable readError) {
                                // On a read or parse failure the reader is closed with the error
                                // passed along and the error rethrown, so the outer catch turns it
                                // into an ErrorResult.
                                StreamUtils.closeFinally(reader, readError);
                                throw readError;
                            }
                            reader.close();
                            // Picks the names for the panel's language; a missing language yields
                            // null, which ends up treated like a load failure.
                            countryNamesResult = allCountryNames.optJSONObject(actionScreen.language);
                        } catch (Throwable loadError) {
                            countryNamesResult = new ErrorResult(loadError);
                        }
                        // An ErrorResult becomes null here, so either failure leads to the
                        // localized unavailable text below.
                        JSONObject countryNames = (JSONObject) (countryNamesResult instanceof ErrorResult ? null : countryNamesResult);
                        ArrayList arrayList = new ArrayList();
                        String nameLabel = actionScreen.getTranslatedString(120);
                        // A null or missing username becomes empty, and an empty name is replaced
                        // by fallbackName when the line is built.
                        String username = userInfo.isNull("username") ? "" : userInfo.optString("username", "");
                        arrayList.add(nameLabel + " : " + (username.length() != 0 ? username : fallbackName));
                        arrayList.add(actionScreen.getTranslatedString(121) + " : " + RoomPanel.getHexIdDisplay("networkId", userInfo));
                        String translatedString = actionScreen.getTranslatedString(122);
                        if (countryNames != null) {
                            // The user's country code is looked up in the names object; a null
                            // code becomes the empty key, and an unknown code gives an empty name.
                            String countryName = countryNames.optString(userInfo.isNull("country") ? "" : userInfo.optString("country", ""), "");
                            // A blank name counts as missing, so the line falls back to the
                            // localized unavailable text, as it does when no names loaded.
                            if (countryName == null || StringChecks.isBlank(countryName)) {
                                countryText = null;
                            } else {
                                countryText = countryName;
                            }
                            if (countryText == null) {
                                countryText = actionScreen.localize("غير متاحة", "Unavailable", "Kullanılamıyor");
                            }
                        } else {
                            countryText = actionScreen.localize("غير متاحة", "Unavailable", "Kullanılamıyor");
                        }
                        arrayList.add(translatedString + " : " + countryText);
                        arrayList.add(actionScreen.getTranslatedString(123) + " : " + actionScreen.formatDuration(userInfo));
                        // Only a root viewer may see the id line, and only when the id is exactly
                        // four uppercase letters or digits: AB12 is shown, ab12 or ABC12 is not.
                        if (CommonUtils.areEqual(actionScreen.userRole, "root")) {
                            String adminId = userInfo.isNull("id") ? "" : userInfo.optString("id", "");
                            adminId.getClass();
                            Pattern patternCompile = Pattern.compile("[A-Z0-9]{4}");
                            patternCompile.getClass();
                            if (patternCompile.matcher(adminId).matches()) {
                                arrayList.add(actionScreen.getTranslatedString(124) + " : " + (!userInfo.isNull("id") ? userInfo.optString("id", "") : ""));
                            }
                        }
                        // The lines are joined with newlines into the dialog text.
                        String joined = CollectionsKt.joinToString(arrayList, "\n", null, null, null, 62);
                        // The same joined text is also handed to the Account built for the dialog.
                        RoomPanel.showInputDialog(actionScreen, joined, null, null, null, new Account(0, actionScreen, joined), 14);
                        return;
                    }
                    // Without userInfo the server's error string is shown, or invalid-user-action
                    // when the response has none.
                    String error = response.optString("error", "invalid-user-action");
                    error.getClass();
                    RoomPanel.showErrorDialog(actionScreen, error);
                    return;
                }
                // These action codes finish silently, with no confirmation.
                if (CollectionsKt.listOf(new String[]{"LWHD", "UPMT", "UNMT", "LAHB", "GVMC", "DPTK"}).contains(action)) {
                    return;
                }
                // Any other action shows a localized note that it was sent to the server.
                actionScreen.showMessage(actionScreen.localize("تم إرسال الإجراء إلى الخادم", "Action sent to server", "İşlem sunucuya gönderildi"));
                return;
            default:
                ValueSupplier actionCallback = (ValueSupplier) target;
                RoomPanel toastScreen = (RoomPanel) third;
                String banAction = (String) first;
                String banScope = (String) second;
                // The callback runs before the toast text is chosen.
                actionCallback.getValue();
                // The string index comes from both slots: ban with ip gives 271, ban otherwise
                // 270, a non-ban action with ip 281, any other pair 280; for example unban with
                // scope ip shows 281.
                toastText = toastScreen.getTranslatedString(banAction.equals("ban") && banScope.equals("ip") ? 271
                        : banAction.equals("ban") ? 270 : banScope.equals("ip") ? 281 : 280);
                RoomPanel.showToast(toastScreen, toastText);
                return;
        }
    }
}
