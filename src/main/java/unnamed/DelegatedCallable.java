/*
 * getValue dispatches on callbackKind. Some kinds change RoomPanel state and return Unit.INSTANCE,
 * some return a panel value or translated text, and some read and parse bundled JSON or image
 * assets. Others build UI helpers wired back to the same panel. Those helpers receive further
 * DelegatedCallable instances, so kinds nest: 10 uses 20 and 21, 12 uses 1, 2 and 3, 16 uses 4, 5
 * and 6, and 17 uses 22. Every Throwable, including checked I/O and JSON errors, leaves getValue
 * unchanged through sneakyThrow.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.tordatro.wero_new.MainActivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * One class stands in for many no-argument callbacks on a RoomPanel, and callbackKind selects the
 * behaviour. Indices are created elsewhere (20, 21, 22 here), so renumbering a case breaks those
 * callers.
 */
public final class DelegatedCallable implements ValueSupplier {
    /**
     * Fixed at construction; it selects the switch branch on every getValue call.
     */
    public final int callbackKind;
    public final RoomPanel targetPanel;

    public DelegatedCallable(RoomPanel roomPanel, int index) {
        this.callbackKind = index;
        this.targetPanel = roomPanel;
    }

    @Override
    public final Object getValue() {
        try {
            switch (this.callbackKind) {
                case 0:
                    // Kinds 0 and 19 do the same thing: they clear banState.
                    this.targetPanel.banState = null;
                    return Unit.INSTANCE;
                case 1:
                    return this.targetPanel.accentColor;
                case 2:
                    this.targetPanel.getRoomLayout().requestLayout();
                    return Unit.INSTANCE;
                case 3:
                    // Hands localize the same message in three languages.
                    return this.targetPanel.localize("تم طردك من الكاميرا", "You were removed from the camera", "Kameradan çıkarıldınız");
                case 4:
                    return this.targetPanel.getTranslatedString(344);
                case 5:
                    return this.targetPanel.getTranslatedString(64);
                case 6:
                    RoomPanel lostPanel = this.targetPanel;
                    // Before the once-only close, this kind also clears reconnecting and detaches
                    // the photo view. These two steps run on every call, even after a close was
                    // already requested.
                    lostPanel.reconnecting = false;
                    lostPanel.detachPhotoView();
                    RoomPanel lostClosePanel = this.targetPanel;
                    // closeRequested is a once-only guard: the first caller sets it and requests the
                    // room close, and later calls do nothing. If the activity is not a
                    // MainActivity the flag is still set but no close is sent.
                    if (!lostClosePanel.closeRequested) {
                        lostClosePanel.closeRequested = true;
                        Activity activity = lostClosePanel.activity;
                        MainActivity mainActivity = activity instanceof MainActivity ? (MainActivity) activity : null;
                        if (mainActivity != null) {
                            MainActivity.callRoomChannelWithDefaults(mainActivity, "closeRoom", null, null, 6);
                        }
                    }
                    return Unit.INSTANCE;
                case 7:
                    RoomPanel leavePanel = this.targetPanel;
                    // Same guarded close as kind 6, without the reconnect cleanup.
                    if (!leavePanel.closeRequested) {
                        leavePanel.closeRequested = true;
                        Activity leaveActivity = leavePanel.activity;
                        MainActivity leaveMainActivity = leaveActivity instanceof MainActivity ? (MainActivity) leaveActivity : null;
                        if (leaveMainActivity != null) {
                            MainActivity.callRoomChannelWithDefaults(leaveMainActivity, "closeRoom", null, null, 6);
                        }
                    }
                    return Unit.INSTANCE;
                case 8:
                    RoomPanel endedPanel = this.targetPanel;
                    if (!endedPanel.closeRequested) {
                        endedPanel.closeRequested = true;
                        Activity endedActivity = endedPanel.activity;
                        MainActivity endedMainActivity = endedActivity instanceof MainActivity ? (MainActivity) endedActivity : null;
                        if (endedMainActivity != null) {
                            MainActivity.callRoomChannelWithDefaults(endedMainActivity, "closeRoom", null, null, 6);
                        }
                    }
                    return Unit.INSTANCE;
                case 9: {
                    // Reads the whole asset as UTF-8 through an 8192-char buffer and returns only
                    // its languages object; open.getClass() rejects a null stream. A missing key
                    // or bad JSON throws inside the inner try, where closeFinally closes the
                    // reader with the error before it is rethrown. On success the reader is closed
                    // explicitly.
                    InputStream open = this.targetPanel.context.getAssets().open("wero_management_language.json");
                    open.getClass();
                    InputStreamReader inputStreamReader = new InputStreamReader(open, StandardCharsets.UTF_8);
                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
                    JSONObject jSONObject;
                    try {
                        jSONObject = new JSONObject(StreamUtils.readText(bufferedReader)).getJSONObject("languages");
                    } catch (Throwable th) {
                        StreamUtils.closeFinally(bufferedReader, th);
                        throw th;
                    }
                    bufferedReader.close();
                    return jSONObject;
                }
                case 10:
                    RoomPanel pollPanel = this.targetPanel;
                    // Builds a poll dialog whose callbacks reach back into this panel; kinds 20
                    // and 21 supply the accent colour and the local user id.
                    return new PollDialog(pollPanel.context, pollPanel.rightToLeft, new DelegatedCallable(pollPanel, 20), new ImageLoaderReference(2, pollPanel, RoomPanel.class, "identityLoadAsset", "identityLoadAsset(Landroid/widget/ImageView;Ljava/lang/String;)V", 0, 0, 6), new DispatchFunction(1, pollPanel, RoomPanel.class, "originalRoomText", "originalRoomText(I)Ljava/lang/String;", 0, 0, 13), new DelegatedCallable(pollPanel, 21), new ApiClient(3, pollPanel, RoomPanel.class, "sendOriginalVotePacket", "sendOriginalVotePacket(Ljava/lang/String;Ljava/lang/String;Lkotlin/jvm/functions/Function1;)V", 0, 0, 1), new DispatchFunction(1, pollPanel, RoomPanel.class, "showMediaMessage", "showMediaMessage(Ljava/lang/String;)V", 0, 0, 14));
                case 11: {
                    // The base asset bitmap only sets the output size and density; its pixels are
                    // not drawn.
                    Bitmap loadAssetBitmap = this.targetPanel.loadAssetBitmap("assets/s1.png");
                    if (loadAssetBitmap == null) {
                        CommonUtils.failIllegalStateMessage("Required value was null.");
                        return null;
                    }
                    InputStream artworkInput = this.targetPanel.context.getAssets().open("wero_menu/airplane_status.png");
                    Bitmap bitmap;
                    try {
                        // A null decode is thrown inside the try, so the stream is still closed
                        // before the error leaves.
                        bitmap = BitmapFactory.decodeStream(artworkInput);
                        if (bitmap == null) {
                            throw new IllegalStateException("Required value was null.");
                        }
                    } catch (Throwable th) {
                        StreamUtils.closeFinally(artworkInput, th);
                        throw th;
                    }
                    StreamUtils.closeFinally(artworkInput, null);
                    // Pixels are read row by row with stride equal to the width, so index i sits
                    // at x = i % width, y = i / width. Example: width 100 and i 250 give x 50, y
                    // 2.
                    int[] iArr = new int[bitmap.getWidth() * bitmap.getHeight()];
                    bitmap.getPixels(iArr, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
                    int minX = bitmap.getWidth();
                    int minY = bitmap.getHeight();
                    int maxX = 0;
                    int maxY = 0;
                    int i3 = 0;
                    for (int pixelColor : iArr) {
                        int nextPixelIndex = i3 + 1;
                        // A pixel counts as artwork when it is not fully transparent and its
                        // brightest channel exceeds 24 of 255; darker or transparent pixels are
                        // treated as background. The box is half-open because max is stored as
                        // coordinate + 1.
                        if (Color.alpha(pixelColor) > 0 && Math.max(Color.red(pixelColor), Math.max(Color.green(pixelColor), Color.blue(pixelColor))) > 24) {
                            int x = i3 % bitmap.getWidth();
                            int y = i3 / bitmap.getWidth();
                            minX = Math.min(minX, x);
                            minY = Math.min(minY, y);
                            maxX = Math.max(maxX, x + 1);
                            maxY = Math.max(maxY, y + 1);
                        }
                        i3 = nextPixelIndex;
                    }
                    // min starts at the full size and max at 0, so if no pixel qualified, min >=
                    // max and the call fails. Example: visible pixels only in x 10..89 and y
                    // 20..79 give the box 10,20 to 90,80.
                    if (minX >= maxX || minY >= maxY) {
                        CommonUtils.failIllegalStateMessage("AIRPLANE_STATUS_ARTWORK_EMPTY");
                        return null;
                    }
                    Bitmap createBitmap = Bitmap.createBitmap(loadAssetBitmap.getWidth(), loadAssetBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    createBitmap.setDensity(loadAssetBitmap.getDensity());
                    BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                    Matrix matrix = new Matrix();
                    // FILL stretches the trimmed box over the whole output independently in each
                    // axis. CLAMP repeats edge pixels outside the box.
                    matrix.setRectToRect(new RectF(minX, minY, maxX, maxY), new RectF(0.0f, 0.0f, createBitmap.getWidth(), createBitmap.getHeight()), Matrix.ScaleToFit.FILL);
                    bitmapShader.setLocalMatrix(matrix);
                    Canvas canvas = new Canvas(createBitmap);
                    float centerX = createBitmap.getWidth() / 2.0f;
                    float centerY = createBitmap.getHeight() / 2.0f;
                    float min = Math.min(createBitmap.getWidth(), createBitmap.getHeight()) / 2.0f;
                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
                    paint.setShader(bitmapShader);
                    // The circle is centred with a radius of half the shorter side. So the result
                    // is the stretched artwork clipped to a circle on a transparent ARGB_8888
                    // bitmap, and the decoded artwork is recycled once drawn.
                    canvas.drawCircle(centerX, centerY, min, paint);
                    bitmap.recycle();
                    return createBitmap;
                }
                case 12:
                    RoomPanel cameraPanel = this.targetPanel;
                    return new CameraOverlayController(cameraPanel.getRoomLayout(), new DispatchFunction(1, cameraPanel, RoomPanel.class, "originalRoomText", "originalRoomText(I)Ljava/lang/String;", 0, 0, 12), new DelegatedCallable(cameraPanel, 1), new RoomActionCallback(cameraPanel, 0), new RoomActionCallback(cameraPanel, 1), new HomeEventHandler(cameraPanel, 1), new ActionFunction(cameraPanel, 0), new DelegatedCallable(cameraPanel, 2), new DelegatedCallable(cameraPanel, 3));
                case 13: {
                    Object countryNames;
                    // Any failure here, such as a missing asset or invalid JSON, is caught and
                    // turned into an ErrorResult, so this kind returns null instead of throwing.
                    try {
                        InputStream countryInput = this.targetPanel.context.getAssets().open("wero_country_names.json");
                        countryInput.getClass();
                        InputStreamReader countryStreamReader = new InputStreamReader(countryInput, StandardCharsets.UTF_8);
                        BufferedReader countryReader = new BufferedReader(countryStreamReader, 8192);
                        JSONObject countryTable;
                        try {
                            countryTable = new JSONObject(StreamUtils.readText(countryReader));
                        } catch (Throwable countryReadError) {
                            StreamUtils.closeFinally(countryReader, countryReadError);
                            throw countryReadError;
                        }
                        countryReader.close();
                        // optJSONObject returns null when the panel's language key is absent or
                        // not an object, which also ends in a null result.
                        countryNames = countryTable.optJSONObject(this.targetPanel.language);
                    } catch (Throwable countryFailure) {
                        countryNames = new ErrorResult(countryFailure);
                    }
                    return (JSONObject) (countryNames instanceof ErrorResult ? null : countryNames);
                }
                case 14:
                    return new RoomLayout(this.targetPanel, this.targetPanel.context);
                case 15:
                    return new WeroNotifier(this.targetPanel.context);
                case 16:
                    return new ConnectionLostOverlay(this.targetPanel.context, this.targetPanel.getRoomLayout(), new DelegatedCallable(this.targetPanel, 4), new DelegatedCallable(this.targetPanel, 5), new DelegatedCallable(this.targetPanel, 6));
                case 17:
                    return new SoundEffectPlayer(this.targetPanel.context, this.targetPanel.activity, new DelegatedCallable(this.targetPanel, 22));
                case 18:
                    RoomPanel queuePanel = this.targetPanel;
                    ArrayList arrayList = queuePanel.queuedJoinLeaves;
                    // Queued join and leave messages are shown only while the room is open; if it
                    // is closed, the queue is left untouched. Each entry holds a string and a
                    // Boolean and is shown in queue order, and the queue is cleared after all are
                    // shown.
                    if (!queuePanel.roomClosed) {
                        // The preference defaults to false, so the notification is cancelled only
                        // when it was explicitly set.
                        if (queuePanel.preferences.getBoolean("flutter.wero.joinLeft", false)) {
                            queuePanel.getNotifier().notificationManager.cancel(5);
                        }
                        int size = arrayList.size();
                        for (int index = 0; index < size; index++) {
                            ValuePair colorSlot = (ValuePair) arrayList.get(index);
                            queuePanel.showJoinLeaveMessage((String) colorSlot.first, (Boolean) colorSlot.second);
                        }
                        arrayList.clear();
                    }
                    return Unit.INSTANCE;
                case 19:
                    this.targetPanel.banState = null;
                    return Unit.INSTANCE;
                case 20:
                    return this.targetPanel.accentColor;
                case 21:
                    return this.targetPanel.localUserId;
                default:
                    // Covers every other index, including 22. It is true only when voiceHolderId
                    // equals sessionId and is non-empty.
                    return CommonUtils.areEqual(this.targetPanel.voiceHolderId, this.targetPanel.sessionId) && this.targetPanel.voiceHolderId.length() > 0;
            }
        } catch (Throwable th) {
            // The catch does not wrap: the original Throwable object reaches the caller with its
            // own type.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
