/*
 * Builds two camera overlays inside a container from a JSON layout tree: a strip for the user's
 * own camera and a draggable floating panel that shows another user's camera. Views are created
 * recursively from tree nodes, registered in a lowercase name map, and positioned in pixels
 * converted from dp. Actions such as starting, stopping or requesting a camera go out through the
 * signaling callback. Each state object passed to updateState is kept in lastState and replayed
 * whenever the local strip is rebuilt. Video reaches the screen through VideoTextureView renderers
 * bound by track id, and the local track also gets a frame processor attached.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.cloudwebrtc.webrtc.FlutterWebRTCPlugin;
import com.cloudwebrtc.webrtc.LocalTrack;
import com.cloudwebrtc.webrtc.video.LocalVideoTrack;
import com.tordatro.wero_new.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.EglRenderer;
import org.webrtc.VideoTrack;

/**
 * Builds the local ("my cam") and remote camera overlay panels from the layout tree and keeps
 * them in sync with the camera service state passed to {@link #updateState}.
 */
public final class CameraOverlayController {

    /**
     * Parent that both overlay panels are added to and removed from; its width drives the width of
     * the local strip and of its request bar.
     */
    public final FrameLayout container;
    public final DispatchFunction localizer;
    public final DelegatedCallable themeColors;
    public final RoomActionCallback signaling;
    public final RoomActionCallback optionPicker;
    public final HomeEventHandler messageDialog;
    public final ActionFunction permissions;
    public final DelegatedCallable refreshNotifier;
    public final DelegatedCallable overlayColors;
    public final ContextThemeWrapper themedContext;
    public final float density;
    /**
     * Yields the JSON layout tree on first get; showCameraPanel and openRemoteCamera look up their
     * root nodes in it by name.
     */
    public final LazyValue lazyTree;
    /**
     * Maps lowercased view names to views created by buildView; a later node with the same name
     * replaces the earlier entry, and entries are not removed when panels are torn down.
     */
    public final LinkedHashMap viewsByName;

    public FrameLayout localPanel;
    /**
     * Draws the local track; it exists only while the local strip is shown.
     */
    public VideoTextureView localRenderer;
    public LocalVideoTrack localVideoTrack;
    /**
     * Single processor instance that is moved between local video tracks: it is removed from the
     * old track before being added to a new one, and reset when the track is dropped.
     */
    public final FrameProcessor frameProcessor;
    /**
     * Set by startCamera to block repeated start requests; stopCamera clears it, and pauseCamera
     * does nothing while it is set.
     */
    public boolean cameraStarting;
    /**
     * Whether the previous updateState saw a local track id; a change from true to an empty id is
     * what brings up the paused overlay.
     */
    public boolean localTrackActive;
    public boolean wasPaused;

    public FrameLayout remoteCameraPanel;
    public VideoTextureView remoteRenderer;
    public ProgressBar loadingBar;
    /**
     * Id of the user whose camera the remote panel shows; empty means no remote panel is open, and
     * closeCameraView only signals when it is non-empty.
     */
    public String targetUserId;
    /**
     * When true, updateState gives the remote renderer an empty track id and leaves the loading
     * overlay up; openRemoteCamera resets it to false.
     */
    public boolean ignoreRemoteTrack;
    /**
     * Multiplier applied to the remote panel's dp sizes before layout; reset to 1 whenever a
     * remote camera is opened.
     */
    public float scale;
    /**
     * Remote panel position in dp, converted with density at layout time; at density 2 the default
     * 40 by 145 lands at 80 by 290 pixels.
     */
    public float cameraX;
    public float cameraY;
    /**
     * Chooses between the remote panel's portrait size of 154 by 200 dp and its landscape size of
     * 204 by 150 dp.
     */
    public boolean portrait;
    /**
     * Last state given to updateState; showCameraPanel replays it so a freshly built strip matches
     * the current state.
     */
    public JSONObject lastState;

    public CameraOverlayController(RoomLayout controlBarLayout, DispatchFunction localizer, DelegatedCallable themeColors, RoomActionCallback optionPicker, RoomActionCallback signaling, HomeEventHandler messageDialog, ActionFunction permissions, DelegatedCallable refreshNotifier, DelegatedCallable overlayColors) {
        this.container = controlBarLayout;
        this.localizer = localizer;
        this.themeColors = themeColors;
        this.optionPicker = optionPicker;
        this.signaling = signaling;
        this.messageDialog = messageDialog;
        this.permissions = permissions;
        this.refreshNotifier = refreshNotifier;
        this.overlayColors = overlayColors;
        // Every created view uses this themed context, and density is read from its resources so
        // all dp conversions share one factor.
        this.themedContext = new ContextThemeWrapper(controlBarLayout.getContext(), R.style.WeroControlTheme);
        this.density = this.themedContext.getResources().getDisplayMetrics().density;
        // The tree is produced lazily, so nothing is built until the first panel needs it.
        this.lazyTree = new LazyValue(new SnapshotOrLayoutTask(this, 1));
        this.viewsByName = new LinkedHashMap<>();
        this.targetUserId = "";
        this.scale = 1.0F;
        this.portrait = true;
        this.frameProcessor = new FrameProcessor();
        this.lastState = new JSONObject();
        this.cameraX = 40.0F;
        this.cameraY = 145.0F;
    }

    /**
     * Keys are stored lowercased by buildView, so lookups ignore case; callers cast the result to
     * the widget type they expect, so a name bound to a different kind of view fails with a
     * ClassCastException.
     */
    public final View findViewByName(String name) {
        String key = name.toLowerCase(Locale.ROOT);
        Object view = MapUtils.getValue(key, this.viewsByName);
        return (View) view;
    }

    /** Depth-first search of the layout tree for the node with the given name. */
    public static JSONObject findNodeByName(String targetName, JSONObject node) {
        try {
            // Names compare case-insensitively; children under ":kids" are searched in key
            // iteration order, so the first match in that order wins and null comes back when
            // nothing matches.
            if (StringChecks.equalsIgnoreCaseNullable(node.optString("name"), targetName)) {
                return node;
            } else {
                JSONObject kids = node.optJSONObject(":kids");
                if (kids != null) {
                    Iterator<String> iterator = kids.keys();

                    JSONObject foundChild;
                    while (iterator.hasNext()) {
                        JSONObject child = kids.getJSONObject(iterator.next());
                        foundChild = findNodeByName(targetName, child);
                        if (foundChild != null) {
                            return foundChild;
                        }
                    }
                }

                return null;
            }
        } catch (Throwable thrown) {
            // JSON errors from getJSONObject are rethrown unchanged, without being declared.
            throw sneakyThrow(thrown);
        }
    }

    public static void setFrameLayout(View view, int x, int y, int width, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        FrameLayout.LayoutParams fl = lp instanceof FrameLayout.LayoutParams ? (FrameLayout.LayoutParams)lp : null;
        // Params are replaced only when the view has no FrameLayout params or width, height, left
        // or top differ, because assigning layout params requests a new layout pass even for
        // identical values. Right and bottom margins and gravity of the old params are not
        // compared and are dropped on replacement.
        if (fl == null || fl.width != width || fl.height != height || fl.leftMargin != x || fl.topMargin != y) {
            FrameLayout.LayoutParams newLp = new FrameLayout.LayoutParams(width, height);
            newLp.leftMargin = x;
            newLp.topMargin = y;
            view.setLayoutParams(newLp);
        }
    }

    public final int toPixels(int dp) {
        // Rounds to the nearest pixel: at density 2.75, 58 dp gives 159.5, which rounds to 160.
        return Math.round((float)dp * this.density);
    }

    /** Tries each asset folder in turn; a missing or undecodable file just moves on to the next. */
    public final Bitmap loadAsset(String file) {
        // The first folder in the list is tried before the second, so a file present in both comes
        // from the first.
        Iterator iterator = CollectionsKt.listOf(new String[]{"flutter_assets/assets/wero/assets/".concat(file), "flutter_assets/assets/wero_runtime/camera_ui/".concat(file)}).iterator();
        while (iterator.hasNext()) {
            String path = (String) iterator.next();
            Bitmap bitmap;
            try {
                InputStream stream = this.themedContext.getAssets().open(path);
                try {
                    bitmap = BitmapFactory.decodeStream(stream);
                } catch (Throwable error) {
                    // On a decode failure the stream is closed with the error attached and the
                    // error rethrown, which the outer catch turns into a null bitmap for this
                    // path.
                    StreamUtils.closeFinally(stream, error);
                    throw error;
                }
                StreamUtils.closeFinally(stream, null);
            } catch (Throwable error) {
                // decodeStream can also return null without throwing; either way the loop moves to
                // the next folder, and null comes back when every folder fails.
                bitmap = null;
            }
            if (bitmap != null) {
                return bitmap;
            }
        }
        return null;
    }

    public final void stopCamera() {
        VideoTextureView renderer = this.localRenderer;
        if (renderer != null) {
            VideoTrack track = renderer.videoTrack;
            if (track != null) {
                // The renderer is detached from its track before its EGL renderer is released, so
                // the track stops pushing frames into it first.
                track.removeSink(renderer);
            }
            renderer.videoTrack = null;
            renderer.trackId = "";
            EglRenderer eglRenderer = renderer.renderer;
            if (eglRenderer != null) {
                eglRenderer.release();
            }
            renderer.renderer = null;
        }
        this.localRenderer = null;
        LocalVideoTrack videoTrack = this.localVideoTrack;
        if (videoTrack != null) {
            // The shared processor is taken off the track and reset so it can be attached to a
            // later track.
            videoTrack.removeProcessor(this.frameProcessor);
        }
        this.localVideoTrack = null;
        this.frameProcessor.reset();
        FrameLayout panel = this.localPanel;
        if (panel != null) {
            // Removing the panel leaves its entries in viewsByName; they are overwritten when the
            // strip is built again.
            this.container.removeView(panel);
        }
        this.localPanel = null;
        this.cameraStarting = false;
        this.localTrackActive = false;
        // The stop is signaled and refreshNotifier invoked even when no panel was shown, so two
        // calls send two stop messages.
        this.signaling.send("stopCamera", Collections.EMPTY_MAP, new ValueMapper(2));
        this.refreshNotifier.getValue();
    }

    public final void closeCameraView() {
        // Captured before the reset below so the close message can still name the user; with an
        // empty id nothing is sent, which keeps a second call silent.
        final String closingUserId = this.targetUserId;
        VideoTextureView renderer = this.remoteRenderer;
        if (renderer != null) {
            // Same teardown order as for the local renderer: detach the sink, then release the EGL
            // renderer.
            VideoTrack track = renderer.videoTrack;
            if (track != null) {
                track.removeSink(renderer);
            }
            renderer.videoTrack = null;
            renderer.trackId = "";
            EglRenderer eglRenderer = renderer.renderer;
            if (eglRenderer != null) {
                eglRenderer.release();
            }
            renderer.renderer = null;
        }

        this.remoteRenderer = null;
        FrameLayout panel = this.remoteCameraPanel;
        if (panel != null) {
            this.container.removeView(panel);
        }

        this.remoteCameraPanel = null;
        this.targetUserId = "";
        if (closingUserId.length() > 0) {
            Map params = Collections.singletonMap("targetUserId", closingUserId);
            this.signaling.send("closeCameraView", params, new ValueMapper(5));
        }

    }


    public final View buildView(JSONObject node, int parentWidth, int parentHeight) {
        try {
            String type = node.optString("type");
            View view;
            // ButtonWrapper is tested before Label and ImageView, and matching is by substring; a
            // type matching none of them becomes a FrameLayout, the only kind that gets children.
            if (StringChecks.contains(type, "ButtonWrapper", false)) {
                Button button = new Button(this.themedContext);
                view = button;
                button.setAllCaps(false);
            } else if (StringChecks.contains(type, "Label", false)) {
                view = new TextView(this.themedContext);
            } else if (StringChecks.contains(type, "ImageView", false)) {
                view = new ImageView(this.themedContext);
            } else {
                view = new FrameLayout(this.themedContext);
            }

            String name = node.getString("name");
            String key = name.toLowerCase(Locale.ROOT);
            // Registered under a lowercased key for findViewByName while the tag keeps the name as
            // written; getString throws when a node has no name, and the catch rethrows it.
            this.viewsByName.put(key, view);
            view.setTag(name);
            // 0 is LAYOUT_DIRECTION_LTR; visibility maps to VISIBLE (0) or GONE (8), with visible
            // and enabled both defaulting to true.
            view.setLayoutDirection(0);
            view.setVisibility(node.optBoolean("visible", true) ? 0 : 8);
            view.setEnabled(node.optBoolean("enabled", true));
            JSONObject drawableNode = node.optJSONObject("drawable");
            if (drawableNode != null) {
                Drawable drawable = this.buildDrawable(drawableNode);
                if (drawable != null) {
                    // ImageViews take the drawable as their image, every other view as its
                    // background; a null drawable leaves the view unchanged.
                    if (view instanceof ImageView) {
                        ((ImageView)view).setImageDrawable(drawable);
                    } else {
                        view.setBackground(drawable);
                    }
                }
            }

            // Button extends TextView, so buttons also get the text, size, color, gravity and bold
            // settings.
            if (view instanceof TextView) {
                ((TextView)view).setText(node.optString("text"));
                ((TextView)view).setTextSize((float)node.optDouble("fontsize", (double)14.0F));
                // The default doubles as a marker for an absent textColor, so the view keeps its
                // theme color; a stored color equal to that value is treated as absent too.
                int textColor = node.optInt("textColor", -984833);
                if (textColor != -984833) {
                    ((TextView)view).setTextColor(node.getInt("textColor"));
                }

                // Gravity uses Android constants: 1 is CENTER_HORIZONTAL, 3 LEFT, 48 TOP and 16
                // CENTER_VERTICAL, so a node with no alignment keys ends up left and vertically
                // centered (19).
                int gravity = 0;
                if (CommonUtils.areEqual(node.optString("hAlignment"), "CENTER_HORIZONTAL")) {
                    gravity |= 1;
                } else {
                    gravity |= 3;
                }

                if (CommonUtils.areEqual(node.optString("vAlignment"), "TOP")) {
                    gravity |= 48;
                } else {
                    gravity |= 16;
                }

                ((TextView)view).setGravity(gravity);
                // Only BOLD is recognized; a null typeface with style 1 keeps the default family
                // in bold.
                if (CommonUtils.areEqual(node.optString("style"), "BOLD")) {
                    ((TextView)view).setTypeface((Typeface)null, 1);
                }
            }

            if (view instanceof FrameLayout) {
                JSONObject kids = node.optJSONObject(":kids");
                if (kids != null) {
                    Iterator<String> keys = kids.keys();
                    if (keys != null) {
                        // children are added in sorted key order
                        IterableWrapper keySequence = new IterableWrapper(2, keys);
                        // Keys are copied into a list and sorted before any child is built, so
                        // children later in that order are added above earlier ones.
                        CompositeComparator comparator = new CompositeComparator(0);
                        ArrayList sortedKeys = new ArrayList<>();
                        for (Iterator it = keySequence.iterator(); it.hasNext();) {
                            Object element = it.next();
                            sortedKeys.add(element);
                        }
                        Collections.sort(sortedKeys, comparator);
                        int size = sortedKeys.size();
                        int index = 0;
                        while (index < size) {
                            Object element = sortedKeys.get(index);
                            index++;
                            JSONObject child = kids.getJSONObject((String)element);
                            // Only variant0 is read; its left, top, width and height are dp values
                            // converted here before anchoring.
                            JSONObject variant = child.getJSONObject("variant0");
                            int left = this.toPixels(variant.getInt("left"));
                            int top = this.toPixels(variant.getInt("top"));
                            int width = this.toPixels(variant.getInt("width"));
                            int height = this.toPixels(variant.getInt("height"));
                            // hanchor 1 measures left from the right edge: with parentWidth 360,
                            // left 10 and width 50, the child lands at 300. hanchor 2 turns the
                            // stored width into a right inset, giving a width of 360 - 10 - 50 =
                            // 300; other values keep the numbers as read.
                            switch (variant.optInt("hanchor")) {
                                case 1:
                                    left = parentWidth - left - width;
                                    break;
                                case 2:
                                    width = parentWidth - left - width;
                            }

                            // vanchor applies the same two rules against parentHeight for top and
                            // height.
                            switch (variant.optInt("vanchor")) {
                                case 1:
                                    top = parentHeight - top - height;
                                    break;
                                case 2:
                                    height = parentHeight - top - height;
                            }

                            ViewGroup group = (FrameLayout)view;
                            // The child's computed size becomes the parent size for anchoring its
                            // own children.
                            View childView = this.buildView(child, width, height);
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
                            params.leftMargin = left;
                            params.topMargin = top;
                            group.addView(childView, params);
                        }
                    }
                }
            }

            return view;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final Drawable buildDrawable(JSONObject node) throws JSONException {
        if (node.has("enabledDrawable")) {
            StateListDrawable states = new StateListDrawable();
            // Once enabledDrawable is present, disabledDrawable and pressedDrawable must be
            // present too, or getJSONObject throws.
            JSONObject stateNode = node.getJSONObject("disabledDrawable");
            // States are matched in the order added, so disabled wins over pressed, and the empty
            // state set added last is the fallback for every other state.
            states.addState(new int[]{-android.R.attr.state_enabled}, this.buildDrawable(stateNode));
            stateNode = node.getJSONObject("pressedDrawable");
            states.addState(new int[]{android.R.attr.state_pressed}, this.buildDrawable(stateNode));
            stateNode = node.getJSONObject("enabledDrawable");
            states.addState(new int[0], this.buildDrawable(stateNode));
            return states;
        } else {
            if (node.has("file")) {
                String file = node.getString("file");
                Bitmap bitmap = this.loadAsset(file);
                if (bitmap != null) {
                    BitmapDrawable d = new BitmapDrawable(this.themedContext.getResources(), bitmap);
                    // 119 is Gravity.FILL, so the bitmap is stretched over the view's bounds.
                    d.setGravity(119);
                    return d;
                }
            } else if (node.optInt("color", -984833) != -984833) {
                GradientDrawable shape = new GradientDrawable();
                shape.setColor(node.optInt("color", 0));
                shape.setCornerRadius((float)this.toPixels(node.optInt("cornerRadius")));
                // Corner radius and border width are dp values; alpha defaults to fully opaque.
                shape.setStroke(this.toPixels(node.optInt("borderWidth")), node.optInt("borderColor"));
                shape.setAlpha(node.optInt("alpha", 255));
                return shape;
            }

            return null;
        }
    }

    public final boolean isCameraShown() {
        return localPanel != null;
    }

    public final void layoutCameraPanel() {
        final FrameLayout panel = localPanel;
        if (panel != null) {
            // The strip sits 58 dp below the top of the container, full width and 120 dp tall,
            // matching the params showCameraPanel adds it with.
            setFrameLayout(panel, 0, this.toPixels(58), this.container.getWidth(), this.toPixels(120));
            setFrameLayout((FrameLayout)this.findViewByName("pnlcamtools"), this.toPixels(88), 0, this.toPixels(40), this.toPixels(120));
            View listView = this.findViewByName("lstcam");
            int listLeft = this.toPixels(129);
            // The watcher list fills the space right of the 129 dp taken by the preview and tools,
            // clamped at zero on narrow containers.
            int listWidth = this.container.getWidth() - this.toPixels(129);
            if (listWidth < 0) {
                listWidth = 0;
            }
            setFrameLayout(listView, listLeft, 0, listWidth, this.toPixels(118));
            setFrameLayout(this.findViewByName("pnlmcborder"), 0, this.toPixels(118), this.container.getWidth(), this.toPixels(2));
            // The request bar reaches 2 dp past each side of the strip, hence the -2 dp left and
            // the extra 4 dp of width.
            setFrameLayout((FrameLayout)this.findViewByName("pnlcamrequest"), this.toPixels(-2), this.toPixels(83), this.container.getWidth() + this.toPixels(4), this.toPixels(38));
            int requestWidth = this.container.getWidth() + this.toPixels(4);
            // buttons are placed from the right edge, the number being the distance in dp
            for (ValuePair slot : (List<ValuePair>)CollectionsKt.listOf(new ValuePair[]{new ValuePair("btncamaccept", 132), new ValuePair("btncamreject", 70), new ValuePair("btncamignore", 8)})) {
                String key = (String)slot.first;
                int offset = ((Number)slot.second).intValue();
                // At density 2 with a 720 px container, requestWidth is 728, so accept sits at 728
                // - 264 - 110 = 354, reject at 478 and ignore at 602, each 110 px wide.
                setFrameLayout(this.findViewByName(key), requestWidth - this.toPixels(offset) - this.toPixels(55), this.toPixels(4), this.toPixels(55), this.toPixels(28));
            }

            View requester = this.findViewByName("lblcamrequester");
            // The requester label gets what remains after 204 dp for the three buttons, never
            // below zero.
            int requesterWidth = requestWidth - this.toPixels(204);
            if (requesterWidth < 0) {
                requesterWidth = 0;
            }
            setFrameLayout(requester, this.toPixels(8), this.toPixels(8), requesterWidth, this.toPixels(20));
        }

        // Runs whether or not the local strip exists, so one call repositions both panels.
        this.layoutRemoteCamera();
    }

    public final void layoutRemoteCamera() {
        FrameLayout panel = this.remoteCameraPanel;
        if (panel != null) {
            // Sizes are dp scaled by scale; at density 2, scale 1 and portrait, pw is 308 and ph
            // 400, and the 32 dp header adds 64 px for a totalH of 464.
            int pw = (int)((float)this.toPixels(this.portrait ? 154 : 204) * this.scale);
            int ph = (int)((float)this.toPixels(this.portrait ? 200 : 150) * this.scale);
            int totalH = this.toPixels(32) + ph;
            // cameraX and cameraY are kept in dp, so they are converted with density here.
            setFrameLayout(panel, Math.round(this.cameraX * this.density), Math.round(this.cameraY * this.density), pw, totalH);
            setFrameLayout(this.findViewByName("pnlvideo"), this.toPixels(2), this.toPixels(30), pw - this.toPixels(4), totalH - this.toPixels(32));
            setFrameLayout(this.findViewByName("pnlcamheader"), this.toPixels(2), this.toPixels(2), pw - this.toPixels(4), this.toPixels(25));
            ((FrameLayout)this.findViewByName("pnlcamheader")).setBackgroundColor(((Number)this.themeColors.getValue()).intValue());
            // The title stops 52 dp short of the right edge to leave room for the 40 dp close
            // area.
            setFrameLayout(this.findViewByName("lblcamtitle"), this.toPixels(3), this.toPixels(3), pw - this.toPixels(52), this.toPixels(20));
            setFrameLayout(this.findViewByName("pnlclosecam"), pw - this.toPixels(40), this.toPixels(1), this.toPixels(40), this.toPixels(30));
            // The loading overlay covers everything below the header, inset 1 dp on each side.
            setFrameLayout(this.findViewByName("pnlloading"), this.toPixels(1), this.toPixels(29), pw - this.toPixels(2), totalH - this.toPixels(30));
            ProgressBar bar = this.loadingBar;
            if (bar != null) {
                // The spinner is centered horizontally and placed 31 dp down.
                setFrameLayout(bar, pw / 2 - this.toPixels(20), this.toPixels(31), this.toPixels(40), this.toPixels(40));
            }

            // The status label follows the scaled video height; with the numbers above it sits at
            // 324 px in portrait.
            int statTop = (int)((float)this.toPixels(this.portrait ? 162 : 113) * this.scale);
            setFrameLayout(this.findViewByName("lblcamstat"), 0, statTop, pw, this.toPixels(30));
            // caml4 and caml5 are 1 dp lines just above and below the 30 dp status label.
            for (ValuePair slot : (List<ValuePair>)CollectionsKt.listOf(new ValuePair[]{new ValuePair("caml4", statTop - this.toPixels(2)), new ValuePair("caml5", this.toPixels(31) + statTop)})) {
                String key = (String)slot.first;
                int top = ((Number)slot.second).intValue();
                setFrameLayout(this.findViewByName(key), 0, top, pw, this.toPixels(1));
            }

            // caml7, caml6 and caml2 are horizontal 1 dp lines at the top, under the header and at
            // the bottom; caml1 and caml3 below are the left and right edges.
            for (ValuePair slot : (List<ValuePair>)CollectionsKt.listOf(new ValuePair[]{new ValuePair("caml7", 0), new ValuePair("caml6", this.toPixels(28)), new ValuePair("caml2", totalH - this.toPixels(1))})) {
                String key = (String)slot.first;
                int top = ((Number)slot.second).intValue();
                setFrameLayout(this.findViewByName(key), 0, top, pw, this.toPixels(1));
            }

            setFrameLayout(this.findViewByName("caml1"), 0, 0, this.toPixels(1), totalH);
            setFrameLayout(this.findViewByName("caml3"), pw - this.toPixels(1), 0, this.toPixels(1), totalH);
            // The menu button sits at the bottom-right of the video area, placed by 4 dp and 28 dp
            // offsets from the panel edges.
            setFrameLayout(this.findViewByName("btncammenu"), pw - this.toPixels(4) - this.toPixels(28), totalH - this.toPixels(32) - this.toPixels(28), this.toPixels(25), this.toPixels(25));
        }
    }

    public final void showCameraPanel() {
        // Does nothing if the strip already exists, so repeated calls neither rebuild it nor
        // replay state.
        if (!isCameraShown()) {
            JSONObject tree = (JSONObject)this.lazyTree.get();
            JSONObject node = findNodeByName("pnlMyCam", tree);
            // Children anchored to the right edge are placed against the container's width at
            // build time.
            FrameLayout panel = (FrameLayout)this.buildView(node, this.container.getWidth(), this.toPixels(120));
            panel.setVisibility(0);
            this.localPanel = panel;
            VideoTextureView renderer = new VideoTextureView(this.themedContext);
            // Inserted at index 0 so it is drawn beneath the views from the tree, at 89 by 119 dp.
            panel.addView(renderer, 0, new FrameLayout.LayoutParams(this.toPixels(89), this.toPixels(119)));
            this.localRenderer = renderer;
            ((Button)this.findViewByName("initdevice")).setOnClickListener(new CameraControlClickListener(this, 3));
            ((Button)this.findViewByName("btncameffect")).setOnClickListener(new CameraControlClickListener(this, 4));
            ((Button)this.findViewByName("btncamflip")).setOnClickListener(new CameraControlClickListener(this, 5));
            ((Button)this.findViewByName("btncamaccept")).setText((CharSequence)this.localizer.invoke(410));
            ((Button)this.findViewByName("btncamreject")).setText((CharSequence)this.localizer.invoke(411));
            ((Button)this.findViewByName("btncamignore")).setText((CharSequence)this.localizer.invoke(412));
            // Each request button hands its own action string to a listener of the same type.
            for (ValuePair slot : (List<ValuePair>)CollectionsKt.listOf(new ValuePair[]{new ValuePair("btncamaccept", "accept"), new ValuePair("btncamreject", "reject"), new ValuePair("btncamignore", "ignore")})) {
                String key = (String)slot.first;
                String action = (String)slot.second;
                ((Button)this.findViewByName(key)).setOnClickListener(new ArgumentClickListener(5, this, action));
            }

            // -1 is MATCH_PARENT; the same 58 dp offset and 120 dp height are reapplied by
            // layoutCameraPanel.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, this.toPixels(120));
            params.topMargin = this.toPixels(58);
            this.container.addView(panel, params);
            this.refreshNotifier.getValue();
            this.layoutCameraPanel();
            // Replaying the stored state fills the watcher list and request bar and binds any
            // local track; because localPanel is already set, the nested updateState does not call
            // back here.
            this.updateState(this.lastState);
        }
    }

    public final void pauseCamera(boolean remote) {
        // Recorded even when the guard below skips the rest.
        wasPaused = true;
        // Skipped when the strip is hidden or a start request is still pending.
        if (isCameraShown() && !cameraStarting) {
            VideoTextureView renderer = localRenderer;
            if (renderer != null) {
                // The empty id unbinds the local preview, and the track is then dropped from this
                // controller.
                renderer.setTrack("", true);
            }

            LocalVideoTrack videoTrack = localVideoTrack;
            if (videoTrack != null) {
                videoTrack.removeProcessor(frameProcessor);
            }

            localVideoTrack = null;
            frameProcessor.reset();
            ((FrameLayout)findViewByName("pnlcampaused")).setVisibility(0);
            // The paused overlay covers the preview and the start button is raised above it so the
            // camera can be restarted.
            final Button initBtn = (Button)findViewByName("initdevice");
            initBtn.setVisibility(0);
            initBtn.bringToFront();
            // A remote pause adds paused=true to the stop message and shows a long toast; a local
            // pause sends no parameters.
            Map params = remote ? Collections.singletonMap("paused", Boolean.TRUE) : Collections.EMPTY_MAP;
            this.signaling.send("stopCamera", params, new ValueMapper(6));
            if (remote) {
                Toast.makeText(this.container.getContext(), (CharSequence)this.localizer.invoke(409), Toast.LENGTH_LONG).show();
            }

        }
    }

    public final void openRemoteCamera(String userId, final String name) {
        // Any open remote panel is torn down and its close signaled first, so at most one remote
        // camera is shown.
        this.closeCameraView();
        this.ignoreRemoteTrack = false;
        this.targetUserId = userId;
        this.scale = 1.0F;
        // Starts in landscape until updateState sees an announced track size.
        this.portrait = false;

        JSONObject tree = (JSONObject)this.lazyTree.get();
        JSONObject node = findNodeByName("pnlCam", tree);
        // Built against a 180 by 176 dp parent; layoutRemoteCamera below sets the final sizes.
        final FrameLayout panel = (FrameLayout)this.buildView(node, this.toPixels(180), this.toPixels(176));
        panel.setVisibility(0);
        this.remoteCameraPanel = panel;
        VideoTextureView renderer = new VideoTextureView(this.themedContext);
        ((FrameLayout)this.findViewByName("pnlvideo")).addView(renderer, 0, new FrameLayout.LayoutParams(-1, -1));
        // Size changes and the first frame are handed to helpers bound to this panel.
        renderer.setDimensionsChanged(new ViewBindingAction(this, panel, 1));
        renderer.setFirstFrame(new TaskRunner(3, this, panel));
        this.remoteRenderer = renderer;
        ProgressBar spinner = new ProgressBar(this.themedContext);
        // The spinner uses the theme color, as the header does.
        spinner.setIndeterminateTintList(ColorStateList.valueOf(((Number)this.themeColors.getValue()).intValue()));
        ((FrameLayout)this.findViewByName("pnlloading")).addView(spinner, new FrameLayout.LayoutParams(this.toPixels(40), this.toPixels(40)));
        this.loadingBar = spinner;
        ((TextView)this.findViewByName("lblcamtitle")).setText(name);
        ((FrameLayout)this.findViewByName("pnlcamheader")).setBackgroundColor(((Number)this.themeColors.getValue()).intValue());
        ((TextView)this.findViewByName("lblcamstat")).setText((CharSequence)this.localizer.invoke(172));
        ((Button)this.findViewByName("btncammenu")).setOnClickListener(new CameraControlClickListener(this, 0));
        ((FrameLayout)this.findViewByName("pnlclosecam")).setOnClickListener(new CameraControlClickListener(this, 1));
        ((ImageView)this.findViewByName("imgclosecam")).setOnClickListener(new CameraControlClickListener(this, 2));
        // The four refs are shared by one listener set on both the header and the title, so
        // dragging either moves the panel from the same start values.
        FloatRef dragStartX = new FloatRef();
        FloatRef dragStartY = new FloatRef();
        FloatRef panelStartX = new FloatRef();
        FloatRef panelStartY = new FloatRef();
        DragTouchListener dragListener = new DragTouchListener(dragStartX, dragStartY, panelStartX, this, panelStartY);
        ((FrameLayout)this.findViewByName("pnlcamheader")).setOnTouchListener(dragListener);
        ((TextView)this.findViewByName("lblcamtitle")).setOnTouchListener(dragListener);
        // Added without params, then positioned by layoutRemoteCamera.
        this.container.addView(panel);
        this.layoutRemoteCamera();
        Map params = Collections.singletonMap("targetUserId", userId);
        // The request goes out only after the panel is on screen; its reply goes to a handler
        // bound to this panel.
        this.signaling.send("cameraRequest", params, new MultiCaseFunction(2, this, panel));
    }

    public final void setStatus(int messageRes, int color) {
        // No-op without a remote panel, since the views looked up below belong to it.
        if (this.remoteCameraPanel == null) {
            return;
        }
        ((FrameLayout)this.findViewByName("pnlloading")).setVisibility(0);
        TextView status = (TextView)this.findViewByName("lblcamstat");
        // messageRes is a key passed to localizer, and the loading overlay is reshown along with
        // the new text and color.
        status.setText((CharSequence)this.localizer.invoke(messageRes));
        status.setTextColor(color);
    }

    // My camera on: without the CAMERA permission it is requested first (MainActivity 4723 starts it).
    public final void start() {
        // The constructor takes a RoomLayout as container, so this cast holds; its panel supplies
        // the context and activity for the permission check.
        RoomPanel panel = ((RoomLayout) this.container).panel;
        // Shown first: the 4723 grant only calls startCamera, which needs the panel's views.
        showCameraPanel();
        // When the activity is not of that type, no request is made and startCamera runs directly.
        if (panel.context.checkSelfPermission(android.Manifest.permission.CAMERA) != android.content.pm.PackageManager.PERMISSION_GRANTED
                && panel.activity instanceof com.tordatro.wero_new.MainActivity) {
            ((com.tordatro.wero_new.MainActivity) panel.activity).pendingImageCallback = panel;
            // The panel is stored as the activity's pending callback before the request goes out.
            panel.activity.requestPermissions(new String[]{android.Manifest.permission.CAMERA}, 4723);
            return;
        }
        startCamera();
    }

    public final void startCamera() {
        // The flag blocks a second request while one is pending, and the start button stays
        // disabled for the same span.
        if (!cameraStarting) {
            cameraStarting = true;
            ((Button)findViewByName("initdevice")).setEnabled(false);
            signaling.send("startCamera", Collections.EMPTY_MAP, new ActionCallback(this, 4));
        }
    }


    public final void updateState(JSONObject state) {
        try {
            // Stored first, so the nested updateState from showCameraPanel sees this same state;
            // that nested call does the full update, after which this call repeats it.
            this.lastState = state;
            String trackId = state.optString("localTrackId");
            // A local track id appearing brings up the strip by itself, without start.
            if (trackId.length() > 0 && this.localPanel == null) {
                this.showCameraPanel();
            }

            VideoTextureView localView = this.localRenderer;
            if (localView != null) {
                // Binds the local renderer to the current id; an empty id unbinds it.
                localView.setTrack(trackId, true);
            }

            if (this.localPanel != null) {
                ((Button)this.findViewByName("initdevice")).setVisibility(trackId.length() == 0 ? 0 : 8);
                // The paused overlay appears only on a change from an active track to none, not on
                // an empty id at first show.
                if (this.localTrackActive && trackId.length() == 0) {
                    ((FrameLayout)this.findViewByName("pnlcampaused")).setVisibility(0);
                    ((Button)this.findViewByName("initdevice")).bringToFront();
                }

                if (trackId.length() > 0) {
                    ((FrameLayout)this.findViewByName("pnlcampaused")).setVisibility(8);
                }

                // Updated after the check above so the next call compares against this one.
                this.localTrackActive = trackId.length() > 0;

                if (trackId.length() > 0) {
                    FlutterWebRTCPlugin plugin = FlutterWebRTCPlugin.sharedSingleton;
                    // The id is resolved through the WebRTC plugin singleton; a missing plugin or
                    // an id that is not a local video track gives null.
                    LocalTrack lt = plugin != null ? plugin.getLocalTrack(trackId) : null;
                    LocalVideoTrack track = lt instanceof LocalVideoTrack ? (LocalVideoTrack)lt : null;
                    LocalVideoTrack current = this.localVideoTrack;
                    // The processor follows the track and is moved only when the track differs, so
                    // replaying one state adds it once; with an empty id this block is skipped and
                    // localVideoTrack keeps its value.
                    if (track != current) {
                        if (current != null) {
                            current.removeProcessor(this.frameProcessor);
                        }

                        this.localVideoTrack = track;
                        if (track != null) {
                            track.addProcessor(this.frameProcessor);
                        }
                    }
                }

                final FrameLayout lstcam = (FrameLayout)this.findViewByName("lstcam");
                // The watcher list is rebuilt from scratch on every call, inside a fresh vertical
                // ScrollView.
                lstcam.removeAllViews();
                LinearLayout list = new LinearLayout(this.themedContext);
                list.setOrientation(1);
                ScrollView inner = new ScrollView(this.themedContext);
                inner.addView(list);
                lstcam.addView(inner, new FrameLayout.LayoutParams(-1, -1));
                // Read from lastState, which is the same object as state here.
                JSONArray watchers = this.lastState.optJSONArray("watchers");
                if (watchers != null) {
                    int count = watchers.length();
                    for (int i = 0; i < count; ++i) {
                        JSONObject watcher = watchers.getJSONObject(i);
                        FrameLayout row = new FrameLayout(this.themedContext);
                        TextView nickname = new TextView(this.themedContext);
                        nickname.setText(watcher.optString("username"));
                        nickname.setTextSize(17.0F);
                        String role = watcher.optString("role");
                        int roleColor;
                        // Unknown roles fall to black (-16777216 is Color.BLACK); admin and
                        // moderator share one color.
                        if (role != null) {
                            switch (role) {
                                case "master":
                                    roleColor = Color.rgb(224, 13, 239);
                                    break;
                                case "superadmin":
                                    roleColor = Color.rgb(33, 145, 16);
                                    break;
                                case "root":
                                    roleColor = Color.rgb(255, 154, 0);
                                    break;
                                case "admin":
                                    roleColor = Color.rgb(20, 8, 181);
                                    break;
                                case "moderator":
                                    roleColor = Color.rgb(20, 8, 181);
                                    break;
                                case "member":
                                    roleColor = Color.rgb(145, 60, 219);
                                    break;
                                default:
                                    roleColor = -16777216;
                                    break;
                            }
                        } else {
                            roleColor = -16777216;
                        }
                        nickname.setTextColor(roleColor);
                        // 16 is CENTER_VERTICAL; the margins keep the name clear of the avatar on
                        // the left and the close icon on the right.
                        nickname.setGravity(16);
                        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -1);
                        lp.leftMargin = this.toPixels(35);
                        lp.rightMargin = this.toPixels(30);
                        row.addView(nickname, lp);
                        ImageView avatar = new ImageView(this.themedContext);
                        // The file name comes from the avatar number, so 7 gives u7.png; if no
                        // folder has it, u0.png is used, and a null bitmap leaves the image empty.
                        Bitmap avatarBitmap = this.loadAsset("u" + watcher.optInt("avatar") + ".png");
                        if (avatarBitmap == null) {
                            avatarBitmap = this.loadAsset("u0.png");
                        }

                        avatar.setImageBitmap(avatarBitmap);
                        lp = new FrameLayout.LayoutParams(this.toPixels(24), this.toPixels(24));
                        lp.leftMargin = this.toPixels(5);
                        lp.topMargin = this.toPixels(5);
                        row.addView(avatar, lp);
                        ImageView closeX = new ImageView(this.themedContext);
                        closeX.setImageBitmap(this.loadAsset("close_cross_x_icon.png"));
                        // The close icon's listener is given the whole watcher object.
                        closeX.setOnClickListener(new ArgumentClickListener(4, this, watcher));
                        // 5 is Gravity.RIGHT, so the icon sits 5 dp in from the row's right edge.
                        lp = new FrameLayout.LayoutParams(this.toPixels(24), this.toPixels(24), 5);
                        lp.rightMargin = this.toPixels(5);
                        lp.topMargin = this.toPixels(5);
                        row.addView(closeX, lp);
                        View line = new View(this.themedContext);
                        line.setBackgroundColor(Color.rgb(204, 204, 204));
                        // 80 is Gravity.BOTTOM: a 1 dp grey divider along the bottom of each 35 dp
                        // row.
                        row.addView(line, new FrameLayout.LayoutParams(-1, this.toPixels(1), 80));
                        list.addView(row, new LinearLayout.LayoutParams(-1, this.toPixels(35)));
                    }
                }

                // only the first incoming request is shown
                JSONArray requests = this.lastState.optJSONArray("requests");
                JSONObject request = null;
                if (requests != null) {
                    int count = requests.length();
                    for (int j = 0; j < count; ++j) {
                        JSONObject it = requests.getJSONObject(j);
                        if (CommonUtils.areEqual(it.optString("direction"), "incoming")) {
                            request = it;
                            break;
                        }
                    }
                }

                ((FrameLayout)this.findViewByName("pnlcamrequest")).setVisibility(request == null ? 8 : 0);
                if (request != null) {
                    TextView requester = (TextView)this.findViewByName("lblcamrequester");
                    requester.setText(request.optString("requesterUsername"));
                    // The request id travels in the label's tag; when no incoming request remains
                    // the bar is hidden but the old tag stays in place.
                    requester.setTag(request.optString("requestId"));
                    ((FrameLayout)this.findViewByName("pnlcamrequest")).bringToFront();
                }
            }

            if (this.remoteCameraPanel != null) {
                JSONArray remoteTracks = state.optJSONArray("remoteTracks");
                JSONObject remoteTrack = null;
                if (remoteTracks != null) {
                    int count = remoteTracks.length();
                    for (int k = 0; k < count; ++k) {
                        JSONObject t = remoteTracks.getJSONObject(k);
                        // The remote track is matched by identity targetUserId + ":camera", so
                        // user 42 matches "42:camera"; with no break, the last matching entry
                        // wins.
                        if (CommonUtils.areEqual(t.optString("identity"), this.targetUserId + ":camera")) {
                            remoteTrack = t;
                        }
                    }
                }

                VideoTextureView remoteView = this.remoteRenderer;
                if (remoteView != null) {
                    String remoteTrackId = "";
                    // With ignoreRemoteTrack set, or with no matching track, the renderer is given
                    // an empty track id.
                    if (!this.ignoreRemoteTrack) {
                        String found;
                        if (remoteTrack != null) {
                            found = remoteTrack.optString("trackId");
                        } else {
                            found = null;
                        }

                        if (found != null) {
                            remoteTrackId = found;
                        }
                    }

                    remoteView.setTrack(remoteTrackId, false);
                }

                JSONArray cameras = state.optJSONArray("cameras");
                if (cameras != null) {
                    int count = cameras.length();
                    for (int l = 0; l < count; ++l) {
                        JSONObject entry = cameras.getJSONObject(l);
                        if (CommonUtils.areEqual(entry.optString("userId"), this.targetUserId)) {
                            JSONObject track = entry.optJSONObject("track");
                            // An entry counts only when its track announces a positive width.
                            if (track != null && track.optInt("width") > 0) {
                                VideoTextureView view = this.remoteRenderer;
                                // orientation is taken from the announced size until frames arrive
                                if ((view != null ? view.getFrames() : 0) == 0) {
                                    // Portrait when taller than wide: 480 by 640 is portrait,
                                    // while 640 by 480 or a square is landscape; the panel is laid
                                    // out again at once.
                                    this.portrait = track.optInt("height") > track.optInt("width");
                                    this.layoutRemoteCamera();
                                }
                            }
                        }
                    }
                }

                // The loading overlay is hidden only once the renderer has received frames for a
                // matched track; otherwise it stays up.
                if (!this.ignoreRemoteTrack && remoteTrack != null) {
                    VideoTextureView view = this.remoteRenderer;
                    if ((view != null ? view.getFrames() : 0) > 0) {
                        ((FrameLayout)this.findViewByName("pnlloading")).setVisibility(8);
                    }
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }

    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is unchecked and erased, so the original throwable,
        // checked or not, is thrown as is; the RuntimeException return type only lets callers
        // write throw in front of the call.
        throw (T) thrown;
    }

}
