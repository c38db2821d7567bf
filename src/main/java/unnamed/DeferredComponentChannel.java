/*
 * One class whose integer kind picks its role, gathering several unrelated helpers behind one set
 * of interfaces. As a method codec it carries calls and replies as JSON text through StringCodec:
 * a call is an object with method and args, a success reply is a one-element array, and an error
 * reply is a three-element array of code, message and details, which decodeEnvelope turns back
 * into a value or a thrown FlutterError. It also supplies an edit-text preference summary and a
 * Base64 form of a serialized list. The static helpers cover the rest. They measure a popup, place
 * it beside its anchor inside the visible window frame and show it; they read picked images and,
 * when needed, rotate, scale and recompress them to fit byte limits; they convert preference maps
 * to and from a PreferenceMap message; and they search APK files for native library entries by
 * ABI. The static helpers keep no state of their own between calls.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import androidx.preference.EditTextPreference;
import androidx.preference.Preference;

import com.tordatro.wero_new.R;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Implements every interface the kinds need, so one object can be passed where any of them is
 * expected; only onMethodCall looks at kind, and the other instance methods behave the same for
 * every kind.
 */
public class DeferredComponentChannel implements ChannelComponent, MethodCodec, MethodCallHandler, ByteBufferCallback, SummarySource, ContextKey {
    /**
     * Set once by each constructor and read only by onMethodCall.
     */
    public final int kind;

    public DeferredComponentChannel(int kind) {
        this.kind = kind;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodResult result) {
        // Only kind 15 answers, with a null success; every other kind returns without calling
        // result.
        switch (this.kind) {
            case 15:
                result.success(null);
                return;
            default:
                return;
        }
    }

    public static DeferredComponentChannel sharedInstance;
    /**
     * Preset instances for kinds 0 to 6 and 10 to 13; none of them is kind 15, so onMethodCall on
     * any of them returns without calling result.
     */
    public static final DeferredComponentChannel PLAIN_CODEC = new DeferredComponentChannel(0);
    public static final DeferredComponentChannel BINARY_CODEC = new DeferredComponentChannel(1);
    public static final DeferredComponentChannel STRING_CODEC = new DeferredComponentChannel(2);
    public static final DeferredComponentChannel JSON_CODEC = new DeferredComponentChannel(3);
    public static final DeferredComponentChannel ENVELOPE_CODEC = new DeferredComponentChannel(4);
    public static final DeferredComponentChannel TYPED_CODEC = new DeferredComponentChannel(5);
    public static final DeferredComponentChannel RAW_CODEC = new DeferredComponentChannel(6);
    public static final DeferredComponentChannel HANDLER_CODEC = new DeferredComponentChannel(10);
    public static final DeferredComponentChannel LISTENER_CODEC = new DeferredComponentChannel(11);
    public static final DeferredComponentChannel ACK_CODEC = new DeferredComponentChannel(12);
    public static final DeferredComponentChannel DEFAULT = new DeferredComponentChannel(13);

    private final void ignoreReply(MethodCall call, MethodResult result) {}

    /**
     * Unlike the other constructors, this one has a side effect: building the object registers a
     * handler on a MethodChannel created over the given executor.
     */
    public DeferredComponentChannel(DartExecutor executor) {
        kind = 24;
        // Calls on "flutter/deferredcomponent" are decoded with StandardMethodCodec.INSTANCE and sent
        // to a separate kind-23 instance, not to this one.
        MethodChannel channel = new MethodChannel(executor, "flutter/deferredcomponent", StandardMethodCodec.INSTANCE);
        // The owner argument is accepted, but the two-argument constructor stores only the kind.
        DeferredComponentChannel handler = new DeferredComponentChannel(23, this);
        channel.setMethodCallHandler(handler);
        DeviceInfoMethodHandler.instance().getClass();
        new HashMap<>();
    }

    /**
     * TextUtils.isEmpty treats null and empty text alike, so either shows the not_set string
     * instead of a blank summary.
     */
    @Override
    public CharSequence getSummary(Preference preference) {
        EditTextPreference editTextPreference = (EditTextPreference) preference;
        if (TextUtils.isEmpty(editTextPreference.getText())) {
            return editTextPreference.mContext.getString(R.string.not_set);
        }
        return editTextPreference.getText();
    }

    /**
     * Encodes the list with Java object serialization and then Base64, so every element must be
     * Serializable; otherwise writeObject throws NotSerializableException, an IOException, which
     * comes out wrapped in a RuntimeException.
     */
    public String serializeToBase64(List list) {
        String encodeToString;
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(list);
            // ObjectOutputStream buffers its block data, so it is flushed before the byte array is
            // read; without the flush the encoded bytes could be cut short.
            objectOutputStream.flush();
            // Base64.DEFAULT wraps lines at 76 characters and ends with a
            // newline. Decoders must accept line breaks.
            encodeToString = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
            encodeToString.getClass();
            return encodeToString;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds an object holding the method name and the arguments and writes its text through
     * StringCodec; a call foo with arguments [1, 2] becomes text such as
     * {"method":"foo","args":[1,2]}.
     */
    @Override
    public ByteBuffer encodeMethodCall(MethodCall methodCall) {
        try {
            JSONObject json = new JSONObject();
            json.put("method", methodCall.method);
            // JSONObject.wrap turns maps, collections and arrays into JSON values and maps null to
            // JSONObject.NULL, which decodeMethodCall turns back into null; a value wrap cannot
            // convert gives null, and putting null removes the key, which also decodes as null
            // arguments.
            json.put("args", JSONObject.wrap(methodCall.arguments));
            Object wrapped = JSONObject.wrap(json);
            // A wrapped String is quoted so the buffer holds a JSON string literal; anything else
            // is written with toString, which for JSONObject and JSONArray is compact JSON text.
            if (wrapped instanceof String) {
                StringCodec stringCodec = StringCodec.instance;
                String quote = JSONObject.quote((String) wrapped);
                stringCodec.getClass();
                return StringCodec.encodeToBuffer(quote);
            }
            StringCodec codec = StringCodec.instance;
            String text = wrapped.toString();
            codec.getClass();
            return StringCodec.encodeToBuffer(text);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }

    /**
     * Reverses encodeMethodCall: the buffer must hold exactly one JSON object whose method is a
     * string, and args is optional.
     */
    @Override
    public MethodCall decodeMethodCall(ByteBuffer byteBuffer) {
        Object decoded;
        // A null buffer skips parsing and ends in "Invalid method call: null".
        if (byteBuffer != null) {
            try {
                StringCodec stringCodec = StringCodec.instance;
                stringCodec.getClass();
                String decodeString = StringCodec.decodeString(byteBuffer);
                JSONTokener tokener = new JSONTokener(decodeString);
                decoded = tokener.nextValue();
                // Text after the first value, as in {"method":"a"} x, is rejected rather than
                // ignored.
                if (tokener.more()) {
                    throw new IllegalArgumentException("Invalid JSON");
                }
            } catch (JSONException e) {
                throw new IllegalArgumentException("Invalid JSON", e);
            }
        } else {
            decoded = null;
        }
        try {
            if (decoded instanceof JSONObject) {
                JSONObject json = (JSONObject) decoded;
                // get throws JSONException when method is missing, so a call without a method
                // reports Invalid JSON, while a method that is present but not a string reports
                // Invalid method call.
                Object method = json.get("method");
                Object args = json.opt("args");
                // opt gives null for a missing args key and JSONObject.NULL for an explicit null;
                // both reach MethodCall as null.
                if (args == JSONObject.NULL) {
                    args = null;
                }
                if (method instanceof String) {
                    // MethodCall takes the arguments first and the method name second.
                    return new MethodCall(args, (String) method);
                }
            }
            throw new IllegalArgumentException("Invalid method call: " + decoded);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }

    /**
     * Success replies are one-element arrays: success("ok") becomes ["ok"], and success(null)
     * becomes [null] because wrap maps null to JSONObject.NULL.
     */
    @Override
    public ByteBuffer encodeSuccessEnvelope(Object obj) {
        JSONArray envelope = new JSONArray().put(JSONObject.wrap(obj));
        if (envelope == null) {
            return null;
        }
        Object wrapped = JSONObject.wrap(envelope);
        if (wrapped instanceof String) {
            StringCodec stringCodec = StringCodec.instance;
            String quote = JSONObject.quote((String) wrapped);
            stringCodec.getClass();
            return StringCodec.encodeToBuffer(quote);
        }
        StringCodec codec = StringCodec.instance;
        String text = wrapped.toString();
        codec.getClass();
        return StringCodec.encodeToBuffer(text);
    }

    /**
     * Same layout as encodeErrorEnvelopeWithDetails with the details fixed to null, so
     * decodeEnvelope rebuilds a FlutterError whose details are null.
     */
    @Override
    public ByteBuffer encodeErrorEnvelope(String errorCode, String errorMessage) {
        // Code, message and no details: the error shape that decodeEnvelope reads.
        JSONArray envelope = new JSONArray().put(errorCode).put(JSONObject.wrap(errorMessage)).put(JSONObject.NULL);
        if (envelope == null) {
            return null;
        }
        Object wrapped = JSONObject.wrap(envelope);
        if (wrapped instanceof String) {
            StringCodec stringCodec = StringCodec.instance;
            String quote = JSONObject.quote((String) wrapped);
            stringCodec.getClass();
            return StringCodec.encodeToBuffer(quote);
        }
        StringCodec codec = StringCodec.instance;
        String text = wrapped.toString();
        codec.getClass();
        return StringCodec.encodeToBuffer(text);
    }

    @Override
    public ByteBuffer encodeErrorEnvelopeWithDetails(String errorCode, String errorMessage, Object details) {
        // The three slots are code, message and details; wrap maps a null message or null details
        // to JSONObject.NULL, which decodeEnvelope turns back into null.
        JSONArray envelope = new JSONArray().put(errorCode).put(JSONObject.wrap(errorMessage)).put(JSONObject.wrap(details));
        if (envelope == null) {
            return null;
        }
        Object wrapped = JSONObject.wrap(envelope);
        if (wrapped instanceof String) {
            StringCodec stringCodec = StringCodec.instance;
            String quote = JSONObject.quote((String) wrapped);
            stringCodec.getClass();
            return StringCodec.encodeToBuffer(quote);
        }
        StringCodec codec = StringCodec.instance;
        String text = wrapped.toString();
        codec.getClass();
        return StringCodec.encodeToBuffer(text);
    }

    /**
     * Reads a reply written by the encoders above: a one-element array yields its value, and a
     * valid three-element array is thrown as FlutterError instead of being returned.
     */
    @Override
    public Object decodeEnvelope(ByteBuffer byteBuffer) {
        Object decoded;
        try {
            StringCodec stringCodec = StringCodec.instance;
            stringCodec.getClass();
            String decodeString = StringCodec.decodeString(byteBuffer);
            JSONTokener tokener = new JSONTokener(decodeString);
            decoded = tokener.nextValue();
            if (tokener.more()) {
                throw new IllegalArgumentException("Invalid JSON");
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
        try {
            if (decoded instanceof JSONArray) {
                JSONArray array = (JSONArray) decoded;
                // [5] returns 5, and [null] returns null.
                if (array.length() == 1) {
                    Object result = array.opt(0);
                    if (result == JSONObject.NULL) {
                        return null;
                    }
                    return result;
                }
                // For ["E1", null, null] the code is E1, and the message and details both become
                // null before the FlutterError is built.
                if (array.length() == 3) {
                    Object code = array.get(0);
                    Object message = array.opt(1);
                    Object nullValue = JSONObject.NULL;
                    Object details = null;
                    if (message == nullValue) {
                        message = null;
                    }
                    Object rawDetails = array.opt(2);
                    if (rawDetails != nullValue) {
                        details = rawDetails;
                    }
                    // The code must be a string and the message a string or null, while details
                    // may be any value; a numeric code, as in [1, "m", null], falls through to
                    // Invalid envelope.
                    if (code instanceof String) {
                        if (message == null || (message instanceof String)) {
                            throw new FlutterError((String) code, (String) message, details);
                        }
                    }
                }
            }
            // Every other shape ends here, including arrays of two or four elements and bare
            // objects or strings.
            throw new IllegalArgumentException("Invalid envelope: " + decoded);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }

    public void onInitializeA11yNode(AccessibilityNodeInfo accessibilityNodeInfo, NodeInfoWrapper nodeInfoWrapper) {
    }

    @Override
    public void onMessage(ByteBuffer buffer, BinaryReply reply) {
        StringCodec.instance.getClass();
        StringCodec.decodeString(buffer);
    }

    public DeferredComponentChannel(int kind, Object owner) {
        this.kind = kind;
    }

    /**
     * A null argument is ignored and an IOException from close is swallowed; unchecked exceptions
     * from close still propagate.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException unused) {
        }
    }

    /**
     * Returns the on-screen area available to content for context: the visible frame of the
     * hosting activity's decor view when an activity is found, otherwise the full screen size
     * taken from the configuration.
     */
    public static Rect getContextBounds(Context context) {
        context.getClass();
        Context current = context;
        // Walk the wrapper chain looking for a hosting activity.
        while (true) {
            // Only a chain of ContextWrapper objects can lead to an activity, so the walk stops at
            // the first context that is not a wrapper.
            if (!((current instanceof ContextWrapper))) {
                break;
            } else if (current instanceof Activity) {
                View decorView = ((Activity) current).getWindow().getDecorView();
                decorView.getClass();
                return getVisibleFrame(decorView);
            } else {
                Context baseContext = ((ContextWrapper) current).getBaseContext();
                // A wrapper that returns itself as its own base would loop forever, so the walk
                // ends there.
                if (baseContext == current) {
                    break;
                }
                baseContext.getClass();
                current = baseContext;
            }
        }
        Resources resources = context.getResources();
        // Screen size in dp times density gives pixels, truncated: 411 dp at density 2.625 gives
        // 1078 px. Each side is kept at least 1, so the rectangle is never empty.
        int width = (int) (resources.getConfiguration().screenWidthDp * resources.getDisplayMetrics().density);
        if (width < 1) {
            width = 1;
        }
        int height = (int) (resources.getConfiguration().screenHeightDp * resources.getDisplayMetrics().density);
        return new Rect(0, 0, width, height >= 1 ? height : 1);
    }

    /**
     * Intersects the window's visible display frame, which leaves out screen decorations such as
     * the status bar, with the root view's own rectangle on screen, and never returns an empty
     * rectangle.
     */
    public static Rect getVisibleFrame(View view) {
        view.getClass();
        Rect rect = new Rect();
        view.getRootView().getWindowVisibleDisplayFrame(rect);
        View rootView = view.getRootView();
        int[] location = new int[2];
        rootView.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        Rect rootBounds = new Rect(left, top, rootView.getWidth() + left, rootView.getHeight() + top);
        // An empty visible frame is replaced by the root view's bounds.
        if (rect.isEmpty()) {
            rect.set(rootBounds);
        } else if (!rootBounds.isEmpty()) {
            // Rect.intersect leaves rect unchanged when the two rectangles do not overlap, so
            // disjoint rectangles keep the visible frame.
            rect.intersect(rootBounds);
        }
        // When both sources are empty, a 1x1 rectangle at the origin is returned, so callers never
        // see zero width or height.
        if (rect.isEmpty()) {
            rect.set(0, 0, 1, 1);
        }
        return rect;
    }

    /**
     * Only these three exact lowercase types map to their own extension; anything else, including
     * image/jpeg and upper-case spellings, returns jpg. Each hashCode case is confirmed with
     * equals before returning.
     */
    public static String extensionForMime(String mimeType) {
        switch (mimeType.hashCode()) {
            case -879258763:
                if (mimeType.equals("image/png")) {
                    return "png";
                }
                break;
            case -879267568:
                if (mimeType.equals("image/gif")) {
                    return "gif";
                }
                break;
            case -1487018032:
                if (mimeType.equals("image/webp")) {
                    return "webp";
                }
                break;
        }
        return "jpg";
    }

    /**
     * Writes a Preferences object to target as a PreferenceMap message, with one PreferenceValue
     * per entry keyed by the entry's name.
     */
    public static void writePreferences(Object obj, OutputStream target) throws IOException {
        Map preferencesMap = ((Preferences) obj).toMap();
        AbstractBuilder builder = PreferenceMap.newBuilder();
        for (Map.Entry entry : (Set<Map.Entry>) preferencesMap.entrySet()) {
            NameKey nameKey = (NameKey) entry.getKey();
            Object value = entry.getValue();
            String name = nameKey.name;
            AbstractBuilder valueBuilder;
            // Each value type maps to one PreferenceValue setter; the boxed types are distinct
            // classes, so the order of these checks does not change the result.
            if (value instanceof Boolean) {
                AbstractBuilder booleanBuilder = PreferenceValue.newBuilder();
                boolean booleanValue = ((Boolean) value).booleanValue();
                booleanBuilder.copyOnWrite();
                PreferenceValue.setBoolean((PreferenceValue) booleanBuilder.instance, booleanValue);
                valueBuilder = booleanBuilder;
            } else if (value instanceof Float) {
                AbstractBuilder floatBuilder = PreferenceValue.newBuilder();
                floatBuilder.copyOnWrite();
                PreferenceValue.setFloat((PreferenceValue) floatBuilder.instance, ((Number) value).floatValue());
                valueBuilder = floatBuilder;
            } else if (value instanceof Double) {
                AbstractBuilder doubleBuilder = PreferenceValue.newBuilder();
                doubleBuilder.copyOnWrite();
                PreferenceValue.setDouble((PreferenceValue) doubleBuilder.instance, ((Number) value).doubleValue());
                valueBuilder = doubleBuilder;
            } else if (value instanceof Integer) {
                AbstractBuilder integerBuilder = PreferenceValue.newBuilder();
                integerBuilder.copyOnWrite();
                PreferenceValue.setInteger((PreferenceValue) integerBuilder.instance, ((Number) value).intValue());
                valueBuilder = integerBuilder;
            } else if (value instanceof Long) {
                AbstractBuilder longBuilder = PreferenceValue.newBuilder();
                longBuilder.copyOnWrite();
                PreferenceValue.setLong((PreferenceValue) longBuilder.instance, ((Number) value).longValue());
                valueBuilder = longBuilder;
            } else if (value instanceof String) {
                AbstractBuilder stringBuilder = PreferenceValue.newBuilder();
                stringBuilder.copyOnWrite();
                PreferenceValue.setString((PreferenceValue) stringBuilder.instance, (String) value);
                valueBuilder = stringBuilder;
            } else if (value instanceof Set) {
                AbstractBuilder setBuilder = PreferenceValue.newBuilder();
                AbstractBuilder stringSetBuilder = StringSet.newBuilder();
                Set set = (Set) value;
                stringSetBuilder.copyOnWrite();
                StringSet.addAllStrings((StringSet) stringSetBuilder.instance, set);
                setBuilder.copyOnWrite();
                PreferenceValue.setStringSet((PreferenceValue) setBuilder.instance, (StringSet) stringSetBuilder.build());
                valueBuilder = setBuilder;
            } else {
                // Any other type is reported with its class name, and the method returns before
                // anything is written to target.
                if (!(value instanceof byte[])) {
                    CommonUtils.failIllegalStateMessage("PreferencesSerializer does not support type: ".concat(value.getClass().getName()));
                    return;
                }
                AbstractBuilder bytesBuilder = PreferenceValue.newBuilder();
                byte[] bytes = (byte[]) value;
                ByteString protoBytes = ByteString.copyFrom(bytes, 0, bytes.length);
                bytesBuilder.copyOnWrite();
                PreferenceValue.setBytes((PreferenceValue) bytesBuilder.instance, protoBytes);
                valueBuilder = bytesBuilder;
            }
            PreferenceValue preferenceValue = (PreferenceValue) valueBuilder.build();
            builder.getClass();
            // name.getClass() throws NullPointerException for a key whose name is null, before the
            // map is touched.
            name.getClass();
            builder.copyOnWrite();
            PreferenceMap.mutablePreferencesMap((PreferenceMap) builder.instance).put(name, preferenceValue);
        }
        GeneratedMessageLite message = (PreferenceMap) builder.build();
        // The output buffer is the message size capped at 4096 bytes: a 300-byte message gets a
        // 300-byte buffer, and a 10000-byte one gets a 4096-byte buffer.
        int serializedSize = message.getSerializedSize(null);
        Logger logger = CodedOutputStream.logger;
        if (serializedSize > 4096) {
            serializedSize = 4096;
        }
        CodedOutputStream codedWriter = new CodedOutputStream(target, serializedSize);
        message.writeTo(codedWriter);
        // Bytes left in the buffer, shown by a position above zero, are flushed to target at the
        // end; target itself is not closed.
        if (codedWriter.position > 0) {
            codedWriter.flushBuffer();
        }
    }

    /**
     * Opens uri up to four times: once for the bounds, once for the EXIF orientation, and then to
     * copy the raw bytes, to decode a sampled bitmap, or both. Failures go through
     * CommonUtils.failIllegalStateMessage with a short code such as image-unreadable, and the
     * method returns null after it.
     */
    public static ImagePayload loadResizedImage(Context context, Uri uri) throws IOException {
        context.getClass();
        uri.getClass();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds fills outWidth, outHeight and outMimeType without allocating pixels.
        options.inJustDecodeBounds = true;
        InputStream boundsStream = context.getContentResolver().openInputStream(uri);
        if (boundsStream != null) {
            try {
                BitmapFactory.decodeStream(boundsStream, null, options);
            } catch (Throwable th) {
                StreamUtils.closeFinally(boundsStream, th);
                throw th;
            }
            boundsStream.close();
            // A width or height of zero or less means the bounds decode found no image, which is
            // reported as image-invalid.
            if (options.outWidth > 0 && options.outHeight > 0) {
                Object orientationResult;
                try {
                    InputStream exifStream = context.getContentResolver().openInputStream(uri);
                    exifStream.getClass();
                    int orientation;
                    try {
                        orientation = new ExifInterface(exifStream).getAttributeInt("Orientation", 1);
                    } catch (Throwable th) {
                        StreamUtils.closeFinally(exifStream, th);
                        throw th;
                    }
                    exifStream.close();
                    orientationResult = orientation;
                } catch (Throwable th) {
                    orientationResult = new ErrorResult(th);
                }
                if (orientationResult instanceof ErrorResult) {
                    orientationResult = 1;
                }
                int intValue = ((Number) orientationResult).intValue();
                // A missing MIME type becomes empty and so matches none of the supported types.
                String str = options.outMimeType;
                if (str == null) {
                    str = "";
                }
                String lowerCase = str.toLowerCase(Locale.ROOT);
                lowerCase.getClass();
                // Small, upright images in a supported format are passed through unchanged.
                if (SetUtils.setOf(new String[]{"image/jpeg", "image/png", "image/webp", "image/gif"}).contains(lowerCase)
                        && CollectionsKt.listOf(new Integer[]{0, 1}).contains(Integer.valueOf(intValue))
                        && Math.max(options.outWidth, options.outHeight) <= 2048) {
                    int byteLimit;
                    // Pass-through also has a byte limit: GIFs may be 4 MiB (4194304 bytes) and
                    // other types 768 KiB (786432 bytes).
                    if (lowerCase.equals("image/gif")) {
                        byteLimit = 4194304;
                    } else {
                        byteLimit = 786432;
                    }
                    InputStream rawStream = context.getContentResolver().openInputStream(uri);
                    if (rawStream == null) {
                        CommonUtils.failIllegalStateMessage("image-unreadable");
                        return null;
                    }
                    byte[] byteArray = null;
                    try {
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        byte[] buffer = new byte[32768];
                        while (true) {
                            // Each read asks for at most the limit plus one, minus what is already
                            // held, so the buffer never exceeds the limit by more than one byte,
                            // and that extra byte is how an oversized file is detected. For a
                            // 786432-byte limit and a 1 MB file, reading stops at 786433 bytes
                            // with byteArray still null.
                            int read = rawStream.read(buffer, 0, Math.min(32768, (byteLimit + 1) - byteArrayOutputStream.size()));
                            if (read < 0) {
                                byteArray = byteArrayOutputStream.toByteArray();
                                break;
                            }
                            byteArrayOutputStream.write(buffer, 0, read);
                            if (byteArrayOutputStream.size() > byteLimit) {
                                break;
                            }
                        }
                    } catch (Throwable th) {
                        StreamUtils.closeFinally(rawStream, th);
                        throw th;
                    }
                    rawStream.close();
                    // An oversized file leaves byteArray null and falls through: a GIF then fails
                    // as animated-image-too-large, and other types are re-encoded.
                    if (byteArray != null) {
                        return new ImagePayload(byteArray, lowerCase, "image." + extensionForMime(lowerCase), options.outWidth, options.outHeight);
                    }
                }
                if (!lowerCase.equals("image/gif")) {
                    int sampleSize = 1;
                    // Doubles the sample size while one more halving would still leave at least
                    // 2048 pixels: 5000x3000 gives 2 (5000/2 = 2500, 5000/4 = 1250), and 1500x1000
                    // stays at 1.
                    while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= 2048) {
                        sampleSize *= 2;
                    }
                    InputStream decodeInput = context.getContentResolver().openInputStream(uri);
                    if (decodeInput != null) {
                        Bitmap decodeStream;
                        try {
                            BitmapFactory.Options sampledOptions = new BitmapFactory.Options();
                            sampledOptions.inSampleSize = sampleSize;
                            sampledOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            decodeStream = BitmapFactory.decodeStream(decodeInput, null, sampledOptions);
                        } catch (Throwable th) {
                            StreamUtils.closeFinally(decodeInput, th);
                            throw th;
                        }
                        decodeInput.close();
                        if (decodeStream != null) {
                            try {
                                // rotateBitmap returns the same object when nothing changes, so
                                // the original is recycled only when a new bitmap has replaced it.
                                Bitmap rotatedBitmap = rotateBitmap(decodeStream, intValue);
                                if (rotatedBitmap != decodeStream) {
                                    decodeStream.recycle();
                                    decodeStream = rotatedBitmap;
                                }
                                int max = Math.max(decodeStream.getWidth(), decodeStream.getHeight());
                                // Sampling only brings the size near 2048, so the remainder is a
                                // proportional scale: a 2500x1500 bitmap has scale 2048/2500 =
                                // 0.8192, giving 2048x1228.
                                if (max > 2048) {
                                    double scale = 2048.0 / max;
                                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(decodeStream, Math.max(1, (int) (decodeStream.getWidth() * scale)), Math.max(1, (int) (decodeStream.getHeight() * scale)), true);
                                    scaledBitmap.getClass();
                                    if (scaledBitmap != decodeStream) {
                                        decodeStream.recycle();
                                        decodeStream = scaledBitmap;
                                    }
                                }
                                // Transparency is kept as PNG unless the source was JPEG;
                                // everything else, including opaque PNG and WebP input, is written
                                // as JPEG.
                                boolean keepAlpha = decodeStream.hasAlpha() && !lowerCase.equals("image/jpeg");
                                String outputMime;
                                if (keepAlpha) {
                                    outputMime = "image/png";
                                } else {
                                    outputMime = "image/jpeg";
                                }
                                Bitmap.CompressFormat compressFormat = keepAlpha ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
                                // Shrink by a quarter until the encoded image fits the size limit.
                                while (true) {
                                    ByteArrayOutputStream encodedStream = new ByteArrayOutputStream();
                                    // Quality 92 applies to JPEG; PNG is lossless and ignores it.
                                    if (!decodeStream.compress(compressFormat, 92, encodedStream)) {
                                        throw new IllegalStateException("image-encode-failed");
                                    }
                                    byte[] encodedBytes = encodedStream.toByteArray();
                                    if (encodedBytes.length <= 4194304) {
                                        return new ImagePayload(encodedBytes, outputMime, "image." + extensionForMime(outputMime), decodeStream.getWidth(), decodeStream.getHeight());
                                    }
                                    // Each retry shrinks both sides to three quarters, and retries
                                    // stop once the longest side is 256 or less: 2048 goes through
                                    // 1536, 1152, 864, 648, 486, 364, 273 and 204, and a 204-pixel
                                    // image still over 4 MiB ends in image-too-large.
                                    if (Math.max(decodeStream.getWidth(), decodeStream.getHeight()) <= 256) {
                                        break;
                                    }
                                    Bitmap smallerBitmap = Bitmap.createScaledBitmap(decodeStream, Math.max(1, (decodeStream.getWidth() * 3) / 4), Math.max(1, (decodeStream.getHeight() * 3) / 4), true);
                                    smallerBitmap.getClass();
                                    decodeStream.recycle();
                                    decodeStream = smallerBitmap;
                                }
                                throw new IllegalStateException("image-too-large");
                            } finally {
                                // Runs on every exit, including the successful return; the payload
                                // holds only the encoded bytes and dimensions, which are read
                                // before this runs.
                                decodeStream.recycle();
                            }
                        }
                        // A null bitmap from decodeStream means the data could not be decoded.
                        CommonUtils.failIllegalStateMessage("image-decode-failed");
                        return null;
                    }
                    CommonUtils.failIllegalStateMessage("image-unreadable");
                    return null;
                }
                CommonUtils.failIllegalStateMessage("animated-image-too-large");
                return null;
            }
            CommonUtils.failIllegalStateMessage("image-invalid");
            return null;
        } else {
            CommonUtils.failIllegalStateMessage("image-unreadable");
            return null;
        }
    }

    /**
     * Maps an EXIF orientation value to the matrix that makes the image upright. Value 1 and any
     * value outside 2 to 8 return the input bitmap itself; the others return a new bitmap, with
     * width and height swapped for 5 to 8.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int orientation) {
        Matrix matrix = new Matrix();
        switch (orientation) {
            case 1:
            default:
                return bitmap;
            case 2:
                matrix.setScale(-1.0f, 1.0f);
                break;
            case 3:
                matrix.setRotate(180.0f);
                break;
            case 4:
                matrix.setScale(1.0f, -1.0f);
                break;
            case 5:
                // postScale applies the horizontal mirror after the rotation, so the bitmap is
                // rotated first and then mirrored.
                matrix.setRotate(90.0f);
                matrix.postScale(-1.0f, 1.0f);
                break;
            case 6:
                matrix.setRotate(90.0f);
                break;
            case 7:
                matrix.setRotate(-90.0f);
                matrix.postScale(-1.0f, 1.0f);
                break;
            case 8:
                matrix.setRotate(-90.0f);
                break;
        }
        // Filtering is off, so pixels are moved without smoothing; flips and quarter turns need
        // none.
        Bitmap createBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        createBitmap.getClass();
        return createBitmap;
    }

    /**
     * Any failure, including checked ones, is rethrown unchanged through sneakyThrow. A proto that
     * cannot be parsed becomes an IOException.
     */
    public static Preferences readPreferences(FileInputStream fileInputStream) {
        // fileInputStream is not closed here; the caller keeps ownership of it.
        try {
            PreferenceMap proto;
            try {
                proto = PreferenceMap.parseFrom(fileInputStream);
            } catch (IOException e) {
                // Parse failures are rewrapped with a fixed message, and the cause is kept.
                throw new IOException("Unable to parse preferences proto.", e);
            }
            ValuePair[] emptyPairs = new ValuePair[0];
            // Entries accumulate in a Preferences built with false; the result is a separate
            // Preferences built with true over a copy of its map.
            Preferences mutablePreferences = new Preferences(false);
            ValuePair[] pairs = Arrays.copyOf(emptyPairs, 0);
            mutablePreferences.checkNotFrozen();
            if (pairs.length > 0) {
                ValuePair pair = pairs[0];
                throw null;
            }
            Map preferencesMap = proto.getPreferencesMap();
            preferencesMap.getClass();
            for (Map.Entry entry : (Set<Map.Entry>) preferencesMap.entrySet()) {
                String key = (String) entry.getKey();
                PreferenceValue preferenceValue = (PreferenceValue) entry.getValue();
                key.getClass();
                preferenceValue.getClass();
                int valueCase = preferenceValue.getValueCase();
                // The table renumbers the message's value case to the switch labels: case 1 is
                // boolean, 2 is float, 3 is integer (label 4), 7 is double (label 3), 8 is bytes,
                // 9 is value-not-set, and 0 maps to -1. A case above 9 indexes past the table, and
                // its ArrayIndexOutOfBoundsException leaves through the catch below.
                switch (valueCase == 0 ? -1 : new int[]{1, 2, 4, 5, 6, 7, 3, 8, 9}[valueCase - 1]) {
                    case -1:
                        throw new IOException("Value case is null.", null);
                    case 1:
                        mutablePreferences.set(new NameKey(key), Boolean.valueOf(preferenceValue.getBoolean()));
                        break;
                    case 2:
                        mutablePreferences.set(new NameKey(key), Float.valueOf(preferenceValue.getFloat()));
                        break;
                    case 3:
                        mutablePreferences.set(new NameKey(key), Double.valueOf(preferenceValue.getDouble()));
                        break;
                    case 4:
                        mutablePreferences.set(new NameKey(key), Integer.valueOf(preferenceValue.getInteger()));
                        break;
                    case 5:
                        mutablePreferences.set(new NameKey(key), Long.valueOf(preferenceValue.getLong()));
                        break;
                    case 6:
                        NameKey stringKey = new NameKey(key);
                        String stringValue = preferenceValue.getString();
                        stringValue.getClass();
                        mutablePreferences.set(stringKey, stringValue);
                        break;
                    case 7:
                        NameKey setKey = new NameKey(key);
                        List strings = preferenceValue.getStringSet().getStringsList();
                        strings.getClass();
                        // LinkedHashSet keeps the list's order and drops repeated strings, so
                        // ["a", "b", "a"] reads back as {a, b}.
                        mutablePreferences.set(setKey, new LinkedHashSet(strings));
                        break;
                    case 8:
                        NameKey bytesKey = new NameKey(key);
                        ByteString protoBytes = preferenceValue.getBytes();
                        int size = protoBytes.size();
                        byte[] bytes;
                        // An empty value gets an empty array.
                        if (size == 0) {
                            bytes = new byte[0];
                        } else {
                            bytes = new byte[size];
                            protoBytes.copyTo(size, bytes);
                        }
                        bytes.getClass();
                        mutablePreferences.set(bytesKey, bytes);
                        break;
                    case 9:
                        throw new IOException("Value not set.", null);
                    default:
                        throw new IllegalStateException();
                }
            }
            Map map = mutablePreferences.toMap();
            // The LinkedHashMap copy keeps the iteration order that toMap returns.
            LinkedHashMap copy = new LinkedHashMap<>(map);
            return new Preferences(copy, true);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Measures the popup content, places it below or above view inside the visible window frame
     * inset by 4 dp, sizes or adds a scroll view so tall content can scroll, shows the popup and
     * attaches listeners. Nothing is shown if view is not attached to a window.
     */
    public static void showPopupAnchored(PopupWindow popupWindow, View view, ScrollView scrollView, int offset, ValueMapper styleMapper, int defaultsMask) {
        // Bits of defaultsMask select the default value of the matching optional argument.
        if ((defaultsMask & 4) != 0) {
            scrollView = null;
        }
        if ((defaultsMask & 8) != 0) {
            offset = 0;
        }
        if ((defaultsMask & 16) != 0) {
            styleMapper = null;
        }
        view.getClass();
        if (!view.isAttachedToWindow()) {
            return;
        }
        Rect visibleFrame = getVisibleFrame(view);
        // The margin is 4 dp but at most half of the shorter side minus one, so the inset never
        // empties the rectangle: at density 3 it is 12 px, but in a frame 20 px wide minSide is 19
        // and the inset is 9, leaving 2 px.
        int inset = (int) (4.0f * view.getResources().getDisplayMetrics().density);
        int minSide = Math.min(visibleFrame.width(), visibleFrame.height()) - 1;
        if (minSide < 0) {
            minSide = 0;
        }
        int maxInset = minSide / 2;
        if (inset > maxInset) {
            inset = maxInset;
        }
        Rect rect = new Rect(visibleFrame);
        rect.inset(inset, inset);
        Bounds bounds = new Bounds(rect.left, rect.top, rect.right, rect.bottom);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        Bounds anchorBounds = new Bounds(location[0], location[1], view.getWidth() + location[0], view.getHeight() + location[1]);
        View contentView = popupWindow.getContentView();
        int width = popupWindow.getWidth();
        Integer num = width;
        // A width of zero or less, which includes the wrap-content and match-parent constants,
        // counts as no fixed width; a fixed width larger than the available room is cut down to
        // it.
        if (!(width > 0)) {
            num = null;
        }
        if (num != null) {
            int intValue = num.intValue();
            int availableWidth = rect.right - rect.left;
            if (availableWidth < 1) {
                availableWidth = 1;
            }
            num = Integer.valueOf(intValue > availableWidth ? availableWidth : intValue);
        }
        // The content is measured at exactly the fixed width, or at most the available width
        // with unbounded height, to find its natural size.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(num != null ? num.intValue() : rect.right - rect.left < 1 ? 1 : rect.right - rect.left, num != null ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // This first placement settles the width and the most height available, based on the
        // content's natural size.
        PopupPlacement placement = computePlacement(bounds, anchorBounds, contentView.getMeasuredWidth(), contentView.getMeasuredHeight(), offset);
        int placedWidth = placement.width;
        int placedHeight = placement.height;
        View measuredView = contentView;
        // A caller-supplied scroll view gets an explicit height only when the content is taller
        // than the placed height: that height minus the content's vertical padding, at least 1.
        // Otherwise it wraps its content.
        if (scrollView != null) {
            ViewGroup.LayoutParams layoutParams = scrollView.getLayoutParams();
            int height = -2;
            if (contentView.getMeasuredHeight() > placedHeight) {
                int paddedHeight = (placedHeight - contentView.getPaddingTop()) - contentView.getPaddingBottom();
                height = paddedHeight < 1 ? 1 : paddedHeight;
            }
            layoutParams.height = height;
            scrollView.setLayoutParams(layoutParams);
        } else {
            // Without one, the content is moved into a new ScrollView that becomes the popup's
            // content, so content taller than the placement can scroll.
            Context context = view.getContext();
            ScrollView wrapper = new ScrollView(context);
            wrapper.setFillViewport(false);
            wrapper.setVerticalScrollBarEnabled(true);
            wrapper.addView(contentView, new FrameLayout.LayoutParams(-1, -2));
            popupWindow.setContentView(wrapper);
            measuredView = wrapper;
        }
        // Measuring again at exactly the placed width gives the real height, which
        // the second placement uses.
        measuredView.measure(View.MeasureSpec.makeMeasureSpec(placedWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(placedHeight, View.MeasureSpec.AT_MOST));
        PopupPlacement finalPlacement = computePlacement(bounds, anchorBounds, placedWidth, measuredView.getMeasuredHeight(), offset);
        // The window is sized to the final placement before it is shown, and clipping keeps it
        // within the screen.
        popupWindow.setWidth(finalPlacement.width);
        popupWindow.setHeight(finalPlacement.height);
        popupWindow.setClippingEnabled(true);
        if (styleMapper != null) {
            // styleMapper receives whether the popup sits above the anchor and returns the
            // animation style to use.
            popupWindow.setAnimationStyle(((Number) styleMapper.map(finalPlacement.above)).intValue());
        }
        int[] screenLocation = new int[2];
        int[] windowLocation = new int[2];
        view.getLocationOnScreen(screenLocation);
        view.getLocationInWindow(windowLocation);
        // Placement is in screen coordinates, so the window's offset on
        // screen is subtracted for showAtLocation.
        popupWindow.showAtLocation(view, Gravity.TOP | Gravity.LEFT, finalPlacement.x - (screenLocation[0] - windowLocation[0]), finalPlacement.y - (screenLocation[1] - windowLocation[1]));
        View rootView = view.getRootView();
        // The layout listener gets the frame and placement used here; the attach listener on the
        // shown content gets the root view and that layout listener.
        LayoutChangeListener layoutChangeListener = new LayoutChangeListener(view, visibleFrame, finalPlacement, popupWindow);
        rootView.addOnLayoutChangeListener(layoutChangeListener);
        measuredView.addOnAttachStateChangeListener(new AttachStateListener(rootView, layoutChangeListener, 0));
    }

    /**
     * Places a width x height popup offset from anchor inside screen: it starts at the anchor's
     * left edge, kept on screen, and goes below unless it fits better above.
     */
    public static PopupPlacement computePlacement(Bounds screen, Bounds anchor, int width, int height, int offset) {
        // Width is clamped to between 1 and the screen width; x then starts at the anchor's left
        // edge and moves left so the popup ends inside the screen, but never past the screen's
        // left edge.
        int w = Math.max(1, Math.min(width, Math.max(1, screen.right - screen.left)));
        int x = Math.max(screen.left, Math.min(anchor.left, screen.right - w));
        int spaceBelow = screen.bottom - (anchor.bottom + offset);
        int spaceAbove = (anchor.top - offset) - screen.top;
        // Above is chosen only when the content does not fit below and there is strictly more room
        // above; equal room stays below. With a screen of 0..1080 by 0..1920, an anchor with left
        // 900, top 1700 and bottom 1750, width 400, height 600 and offset 8, x is 680, spaceBelow
        // is 162 and spaceAbove is 1692, so the popup goes above with h = 600 and y = 1092.
        boolean above = height > spaceBelow && spaceAbove > spaceBelow;
        // Height is cut to the room on the chosen side, at least 1, so a popup in a cramped spot
        // may be smaller than asked.
        int h = Math.max(1, Math.min(height, above ? spaceAbove : spaceBelow));
        int y = above ? anchor.top - offset - h : anchor.bottom + offset;
        return new PopupPlacement(x, y, w, h, above);
    }

    /**
     * The base APK comes first, followed by any split APKs in the order ApplicationInfo lists
     * them.
     */
    public static String[] getApkPaths(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        String[] splitDirs = applicationInfo.splitSourceDirs;
        if (splitDirs != null && splitDirs.length != 0) {
            String[] paths = new String[splitDirs.length + 1];
            paths[0] = applicationInfo.sourceDir;
            System.arraycopy(splitDirs, 0, paths, 1, splitDirs.length);
            return paths;
        }
        return new String[]{applicationInfo.sourceDir};
    }

    /**
     * Returns a DialogHelper holding the open ZipFile and the entry lib/<abi>/<libraryName> from
     * the first APK that contains it, or null if none does.
     */
    public static DialogHelper findNativeLibrary(Context context, String[] abis, String libraryName, LogSink logSink) {
        for (String apkPath : getApkPaths(context)) {
            ZipFile zipFile = null;
            int attempt = 0;
            // Opening the APK is retried up to five times.
            while (true) {
                int nextAttempt = attempt + 1;
                if (attempt >= 5) {
                    break;
                }
                try {
                    // An APK that fails to open five times is skipped.
                    zipFile = new ZipFile(new File(apkPath), ZipFile.OPEN_READ);
                } catch (IOException unused) {
                    attempt = nextAttempt;
                    continue;
                }
                break;
            }
            if (zipFile != null) {
                int pass = 0;
                while (true) {
                    int nextPass = pass + 1;
                    if (pass >= 5) {
                        break;
                    }
                    // Within one APK the first ABI with a matching entry wins, so earlier entries
                    // in abis take precedence.
                    for (String abi : abis) {
                        String entryName = "lib" + File.separatorChar + abi + File.separatorChar + libraryName;
                        logSink.log("Looking for %s in APK %s...", new Object[]{entryName, apkPath});
                        ZipEntry zipEntry = zipFile.getEntry(entryName);
                        if (zipEntry != null) {
                            // The ZipFile stays open because it is handed over with the entry;
                            // only APKs without a match are closed below.
                            DialogHelper dialogHelper = new DialogHelper(0, false);
                            dialogHelper.zipFile = zipFile;
                            dialogHelper.zipEntry = zipEntry;
                            return dialogHelper;
                        }
                    }
                    pass = nextPass;
                }
                try {
                    zipFile.close();
                } catch (IOException ignored) {
                }
            }
        }
        return null;
    }

    public static String[] findLibraryAbis(Context context, String libraryName) {
        String[] abis;
        // Matches lib/<abi>/<libraryName> and captures the ABI directory name, which may not
        // contain a separator.
        Pattern compile = Pattern.compile("lib" + File.separatorChar + "([^\\" + File.separatorChar + "]*)" + File.separatorChar + libraryName);
        HashSet hashSet = new HashSet();
        // APKs that cannot be opened are skipped without notice.
        for (String apkPath : getApkPaths(context)) {
            try {
                ZipFile zipFile = new ZipFile(new File(apkPath), ZipFile.OPEN_READ);
                Enumeration<? extends ZipEntry> entries = zipFile.entries();
                while (entries.hasMoreElements()) {
                    Matcher matcher = compile.matcher(entries.nextElement().getName());
                    if (matcher.matches()) {
                        hashSet.add(matcher.group(1));
                    }
                }
                zipFile.close();
            } catch (IOException unused) {
            }
        }
        // The HashSet drops an ABI that appears in several APKs, and the order of the returned
        // array is not defined.
        abis = new String[hashSet.size()];
        hashSet.toArray(abis);
        return abis;
    }

    /**
     * The unchecked cast to T lets a checked exception leave without a throws clause. The method
     * always throws, and its RuntimeException return type lets callers write throw sneakyThrow(t).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
