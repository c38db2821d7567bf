/*
 * Runs one of several room actions chosen by mode, using five untyped slots whose meaning depends
 * on that mode. Modes 2, 5, 6 and 7 call the panel's requestJson and post the outcome or the
 * failure to the panel's mainHandler as another runnable. Modes 1, 3 and 4 and the default branch
 * build, animate or update UI from values they were given. Mode 0 only forwards its slots to
 * MethodCallHandlerImpl. Mode 3 builds a full-screen profile dialog and posts a mode 1 instance of
 * this class to animate its header. Any throwable raised by a case leaves run unchanged through
 * rethrow.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import com.cloudwebrtc.webrtc.MethodCallHandlerImpl;
import com.tordatro.wero_new.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.webrtc.VideoTrack;

/**
 * Each caller must put every value in the slot that its mode's case reads, because run casts each
 * slot to a fixed type. A value of the wrong type fails its cast inside run.
 */
public final class RoomActionTask2 implements Runnable {

    /**
     * Selects the case in run. Modes 0 to 7 have their own branches. Every other value goes to the
     * default branch, including the 8 set by the Dialog constructor.
     */
    public final int mode;
    /**
     * The slots carry no fixed meaning, and the same slot holds different things in different
     * modes. For example, subject is a RoomPanel in mode 4 but the response JSONObject in mode 3.
     */
    public final Object subject;
    public final Object text;
    public final Object extra;
    public final Object label;
    public final Object data;

    /**
     * Stores each argument in the slot of the same name. Mode 3 uses this overload to post mode 1,
     * passing the header card, avatar frame, name view, factory and shimmer view as subject, text,
     * extra, label and data.
     */
    public RoomActionTask2(Object subject, Object text, Object extra, Object label, Object data, int mode) {
        this.mode = mode;
        this.subject = subject;
        this.text = text;
        this.extra = extra;
        this.label = label;
        this.data = data;
    }

    /**
     * Fixed to mode 8, which the default branch handles. The argument order differs from the slot
     * order: the supplier goes to extra, the panel to label and the username to text.
     */
    public RoomActionTask2(Dialog ppMenuDialog, ValueSupplier valueSupplier, RoomPanel roomPanel, String username, JSONObject result) {
        this.mode = 8;
        this.subject = ppMenuDialog;
        this.extra = valueSupplier;
        this.label = roomPanel;
        this.text = username;
        this.data = result;
    }

    /**
     * Uses the same slot mapping as the general constructor but with String parameters for text,
     * extra and label. Overload resolution picks it when those three arguments are statically
     * Strings.
     */
    public RoomActionTask2(Object subject, String text, String extra, Object data, String label, int mode) {
        this.mode = mode;
        this.subject = subject;
        this.text = text;
        this.extra = extra;
        this.data = data;
        this.label = label;
    }

    /**
     * Fixed to mode 4. The action name goes to text and the panel to subject, matching the casts
     * in that case.
     */
    public RoomActionTask2(String action, RoomPanel roomPanel, String userId, String title, JSONObject result) {
        this.mode = 4;
        this.text = action;
        this.subject = roomPanel;
        this.extra = userId;
        this.label = title;
        this.data = result;
    }

    /**
     * Fixed to mode 3. The response goes to subject, the user id to text, the panel to label, the
     * username to extra and the photo array to data.
     */
    public RoomActionTask2(JSONObject response, String userId, RoomPanel roomPanel, String username, JSONArray photos) {
        this.mode = 3;
        this.subject = response;
        this.text = userId;
        this.label = roomPanel;
        this.extra = username;
        this.data = photos;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The try wraps the whole switch so that checked exceptions can leave run through rethrow,
        // although run declares none. One example is the JSONException that JSONObject.put can
        // throw in mode 3.
        try {
            switch (this.mode) {
                case 0:
                    // Mode 0 does nothing but cast the five slots and pass them on in this order.
                    MethodCallHandlerImpl.a((MethodCallHandlerImpl) this.subject, (String) this.text, (String) this.extra, (VideoTrack) this.data, (String) this.label);
                    return;
                case 1: {
                    View viewA = (View) this.subject;
                    View viewB = (FrameLayout) this.text;
                    View viewC = (TextView) this.extra;
                    DialogFactory dialogFactory = (DialogFactory) this.label;
                    ShimmerView shimmerView = (ShimmerView) this.data;
                    // This runs from the View.post in mode 3, after the header card was set to
                    // alpha 0 and the avatar frame to alpha 0 and scale 0.72. These animations
                    // bring both to full opacity and size. The overshoot tension of 1.5 lets the
                    // avatar pass scale 1 briefly before it settles.
                    viewA.animate().alpha(1.0f).setDuration(500L).start();
                    viewB.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(620L).setInterpolator(new OvershootInterpolator(1.5f)).start();
                    // The name starts 24 dp below its place and slides up after a 220 ms delay, so
                    // it lands at 700 ms. That is after the 500 ms header fade and the 620 ms
                    // avatar animation have ended.
                    viewC.setTranslationY(dialogFactory.dp(24));
                    viewC.animate().translationY(0.0f).setStartDelay(220L).setDuration(480L).setInterpolator(new DecelerateInterpolator(2.0f)).start();
                    // Removing any pending invalidateTask first means repeated runs do not stack
                    // copies. Only the one posted 560 ms out remains queued.
                    shimmerView.removeCallbacks(shimmerView.invalidateTask);
                    shimmerView.postDelayed(shimmerView.invalidateTask, 560L);
                    return;
                }
                case 2: {
                    RoomPanel roomPanel = (RoomPanel) this.subject;
                    String targetUserId = (String) this.text;
                    String targetUsername = (String) this.extra;
                    String messageId = (String) this.label;
                    String details = (String) this.data;
                    try {
                        // Outcome is handed to mainHandler: a RoomActionTask on success, a
                        // FailureReporter on any Exception. Details goes through StringChecks.take
                        // with 300 before sending.
                        roomPanel.requestJson("/api/v1/room/report", "POST", new JSONObject().put("sessionId", roomPanel.sessionId).put("type", "image").put("targetUserId", targetUserId).put("targetUsername", targetUsername).put("messageId", messageId).put("details", StringChecks.take(300, details)));
                        // This runs only if requestJson returned without throwing. The returned
                        // JSON is not read.
                        roomPanel.mainHandler.post(new RoomActionTask(roomPanel, 18));
                    } catch (Exception e) {
                        // Any Exception from building the body or from the request goes here
                        // instead of to the success task.
                        roomPanel.mainHandler.post(new FailureReporter(roomPanel, e, 9));
                    }
                    return;
                }
                case 3: {
                    JSONObject response = (JSONObject) this.subject;
                    String userId = (String) this.text;
                    RoomPanel profilePanel = (RoomPanel) this.label;
                    String username = (String) this.extra;
                    JSONArray photos = (JSONArray) this.data;
                    // When user is missing, the photo URL stays empty, the avatar stays 0 and the
                    // identity block below is skipped.
                    JSONObject user = response.optJSONObject("user");
                    boolean isSelf = CommonUtils.areEqual(userId, profilePanel.localUserId);
                    String profilePhotoUrl = "";
                    // optString gives an empty string rather than null for a missing key. The null
                    // check therefore matters only when user itself is null.
                    String optPhotoUrl = user != null ? user.optString("profilePhotoUrl") : null;
                    if (optPhotoUrl != null) {
                        profilePhotoUrl = optPhotoUrl;
                    }
                    int avatar = user != null ? user.optInt("avatar", 0) : 0;
                    // Dismisses and clears the dialog of the previously stored factory, so a
                    // second profile replaces the first. The new factory is stored in pageStore at
                    // the end of this case, where the next mode 3 run will find it.
                    DialogFactory factory = profilePanel.pageStore;
                    if (factory != null) {
                        Dialog dialog = factory.dialog;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        factory.dialog = null;
                    }
                    Context context = profilePanel.context;
                    // compact is the panel's rightToLeft flag under another name. Below, it
                    // selects the alternate titles and some layout choices.
                    int accentColor = profilePanel.accentColor;
                    boolean compact = profilePanel.rightToLeft;
                    // These three objects are built from the panel plus the names and signatures
                    // of originalRoomText, identityLoadAsset and identityLoadRemote. assetLoader
                    // is also passed directly to JsonLayoutView.
                    DispatchFunction dispatchFunction = new DispatchFunction(1, profilePanel, RoomPanel.class, "originalRoomText", "originalRoomText(I)Ljava/lang/String;", 0, 0, 15);
                    ImageLoaderReference assetLoader = new ImageLoaderReference(2, profilePanel, RoomPanel.class, "identityLoadAsset", "identityLoadAsset(Landroid/widget/ImageView;Ljava/lang/String;)V", 0, 0, 8);
                    ImageLoaderReference remoteLoader = new ImageLoaderReference(2, profilePanel, RoomPanel.class, "identityLoadRemote", "identityLoadRemote(Landroid/widget/ImageView;Ljava/lang/String;)V", 0, 0, 9);
                    // imageLoaderCallback carries the avatar number and the photo URL. It is
                    // invoked once on the blurred backdrop and once on the round avatar, so both
                    // receive the same inputs.
                    ImageLoaderCallback imageLoaderCallback = new ImageLoaderCallback(avatar, profilePanel, profilePhotoUrl);
                    AlbumPhotoOpener jsonResultHandler = new AlbumPhotoOpener(profilePanel, username, isSelf);
                    HomeEventHandler homeEventHandler = new HomeEventHandler(profilePanel, 7);
                    CommandAction commandAction = new CommandAction(profilePanel, userId, username, 0);
                    // factory2 becomes this dialog's page store. Nearly every size below goes
                    // through its dp, and the click, swipe and animation helpers built later
                    // receive it.
                    DialogFactory factory2 = new DialogFactory(context, accentColor, compact, dispatchFunction, assetLoader, remoteLoader, imageLoaderCallback, jsonResultHandler, homeEventHandler, commandAction);
                    if (user != null) {
                        JSONObject identity = user.optJSONObject("identity");
                        if (identity != null) {
                            identity.optString("kind");
                        }
                    }
                    // A missing profile becomes an empty object, so the opt reads below return
                    // defaults instead of failing. When the response has top-level stats, they
                    // replace any stats inside profile, and the stats row reads them from there.
                    JSONObject profile = response.optJSONObject("profile");
                    if (profile == null) {
                        profile = new JSONObject();
                    }
                    JSONObject responseStats = response.optJSONObject("stats");
                    if (responseStats != null) {
                        profile.put("stats", responseStats);
                    }
                    // getClass() on username throws NullPointerException when it is null, before
                    // any dialog is built.
                    username.getClass();
                    // Any dialog the fresh factory already holds is dismissed before profileDialog
                    // takes its place, so factory2.dialog always refers to the dialog being built.
                    Dialog oldDialog = factory2.dialog;
                    if (oldDialog != null) {
                        oldDialog.dismiss();
                    }
                    factory2.dialog = null;
                    Dialog profileDialog = new Dialog(context, R.style.WeroControlTheme_NoActionBar);
                    factory2.dialog = profileDialog;
                    // The page is built from the layout named inrprofile. All generated content
                    // ends up inside its scroll view wb.
                    JsonLayoutView layoutView = new JsonLayoutView(context, "inrprofile", assetLoader, null);
                    factory2.applyTheme(layoutView, accentColor, username);
                    layoutView.setBackgroundImage("btnok", "back.png");
                    // btnok gets the back image and dismisses only profileDialog. btnreport and l2
                    // are hidden with visibility 8, which is GONE.
                    layoutView.findView("btnok").setOnClickListener(new DismissClickListener(profileDialog, 6));
                    layoutView.findView("btnreport").setVisibility(8);
                    layoutView.findView("l2").setVisibility(8);
                    ScrollView scrollView = (ScrollView) layoutView.findView("wb");
                    scrollView.setFillViewport(true);
                    // Mode 2 is OVER_SCROLL_NEVER. fillViewport lets the card stretch to the
                    // viewport when its content is shorter than the screen.
                    scrollView.setOverScrollMode(2);
                    LinearLayout generalCardView = new LinearLayout(context);
                    generalCardView.setOrientation(1);
                    GradientDrawable.Orientation orientationValue = GradientDrawable.Orientation.TOP_BOTTOM;
                    // The card's gradient runs from white (-1) at the top to light grey. Layout
                    // direction 0 is LTR, which keeps the hand-placed header and rows from
                    // mirroring.
                    int[] cardColors = {-1, Color.rgb(232, 234, 238)};
                    generalCardView.setBackground(new GradientDrawable(orientationValue, cardColors));
                    Integer zero = 0;
                    generalCardView.setLayoutDirection(0);
                    FrameLayout frameLayout = new FrameLayout(context);
                    ImageView backdropView = new ImageView(context);
                    ImageView.ScaleType centerCrop = ImageView.ScaleType.CENTER_CROP;
                    backdropView.setScaleType(centerCrop);
                    imageLoaderCallback.invoke(backdropView);
                    // RenderEffect exists only from API 31, so older devices get a
                    // half-transparent, unblurred backdrop instead.
                    if (Build.VERSION.SDK_INT >= 31) {
                        Shader.TileMode tileMode = Shader.TileMode.CLAMP;
                        backdropView.setRenderEffect(RenderEffect.createBlurEffect(24f, 24f, tileMode));
                    } else {
                        backdropView.setAlpha(0.5f);
                    }
                    frameLayout.addView(backdropView, new FrameLayout.LayoutParams(-1, -1));
                    View topShade = new View(context);
                    // The top shade darkens the first 120 dp (gravity 48 is TOP). The bottom fade
                    // runs from transparent to white over 260 dp at gravity 80 (BOTTOM), blending
                    // the backdrop into the white card.
                    int[] topShadeColors = {Color.argb(70, 0, 0, 0), 0};
                    topShade.setBackground(new GradientDrawable(orientationValue, topShadeColors));
                    int topShadeHeight = factory2.dp(120);
                    frameLayout.addView(topShade, new FrameLayout.LayoutParams(-1, topShadeHeight, 48));
                    View bottomFade = new View(context);
                    int[] bottomFadeColors = {0, -1};
                    bottomFade.setBackground(new GradientDrawable(orientationValue, bottomFadeColors));
                    int bottomFadeHeight = factory2.dp(260);
                    frameLayout.addView(bottomFade, new FrameLayout.LayoutParams(-1, bottomFadeHeight, 80));
                    View headerCard = new View(context);
                    int[] headerCardColors = {Color.argb(150, 40, 44, 52), Color.argb(225, 18, 20, 26)};
                    GradientDrawable headerCardDrawable = new GradientDrawable(orientationValue, headerCardColors);
                    headerCardDrawable.setCornerRadius(factory2.dp(30));
                    headerCardDrawable.setStroke(factory2.dp(2), Color.argb(220, 255, 255, 255));
                    headerCard.setBackground(headerCardDrawable);
                    // Gravity 49 is TOP with CENTER_HORIZONTAL. The card starts 180 dp down and
                    // ends at 497 dp. The 260 dp avatar frame starts at 70 dp and reaches 330 dp,
                    // so it overlaps the card's upper part, and the name at 392 dp falls inside
                    // the card.
                    int headerCardWidth = factory2.dp(610);
                    int headerCardHeight = factory2.dp(317);
                    FrameLayout.LayoutParams headerCardParams = new FrameLayout.LayoutParams(headerCardWidth, headerCardHeight, 49);
                    headerCardParams.topMargin = factory2.dp(180);
                    frameLayout.addView(headerCard, headerCardParams);
                    FrameLayout avatarFrame = new FrameLayout(context);
                    avatarFrame.setBackground(DialogFactory.createCircleDrawable(-1));
                    // The 6 dp padding leaves the white circle visible as a ring around the photo.
                    // The shimmer overlay uses the same 6 dp margins, so it covers only the photo
                    // area.
                    avatarFrame.setPadding(factory2.dp(6), factory2.dp(6), factory2.dp(6), factory2.dp(6));
                    avatarFrame.setElevation(factory2.dp(14));
                    ImageView avatarView = new ImageView(context);
                    avatarView.setScaleType(centerCrop);
                    // Clipping to the background outline gives the photo the shape of the grey
                    // circle set as its background.
                    avatarView.setClipToOutline(true);
                    avatarView.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
                    avatarView.setBackground(DialogFactory.createCircleDrawable(Color.rgb(200, 200, 200)));
                    imageLoaderCallback.invoke(avatarView);
                    avatarFrame.addView(avatarView, new FrameLayout.LayoutParams(-1, -1));
                    ShimmerView shimmerView = new ShimmerView(context);
                    FrameLayout.LayoutParams shimmerParams = new FrameLayout.LayoutParams(-1, -1);
                    shimmerParams.setMargins(factory2.dp(6), factory2.dp(6), factory2.dp(6), factory2.dp(6));
                    avatarFrame.addView(shimmerView, shimmerParams);
                    int avatarFrameWidth = factory2.dp(260);
                    int avatarFrameHeight = factory2.dp(260);
                    FrameLayout.LayoutParams avatarFrameParams = new FrameLayout.LayoutParams(avatarFrameWidth, avatarFrameHeight, 49);
                    avatarFrameParams.topMargin = factory2.dp(70);
                    frameLayout.addView(avatarFrame, avatarFrameParams);
                    // The name is limited to one line with 60 dp side padding. Its 8 dp elevation
                    // draws it above the header card, which has none.
                    TextView nameView = DialogFactory.createTextView(factory2, username, 27.0f, -1, 16);
                    nameView.setShadowLayer(3.0f, 0.0f, 1.0f, Color.argb(80, 0, 0, 0));
                    nameView.setPadding(factory2.dp(60), 0, factory2.dp(60), 0);
                    nameView.setMaxLines(1);
                    nameView.setElevation(factory2.dp(8));
                    FrameLayout.LayoutParams nameParams = new FrameLayout.LayoutParams(-1, -2, 48);
                    nameParams.topMargin = factory2.dp(392);
                    frameLayout.addView(nameView, nameParams);
                    // The "!" badge is added only on other users' profiles. Gravity 53 is TOP with
                    // RIGHT, placing it 16 dp down and 22 dp in from the right edge, and a click
                    // goes to SwitchClickListener with factory2.
                    if (!isSelf) {
                        View reportBadge = DialogFactory.createTextView(factory2, "!", 22.0f, -1, 16);
                        int[] reportBadgeColors = {Color.rgb(255, 112, 130), Color.rgb(232, 62, 88)};
                        GradientDrawable reportBadgeDrawable = new GradientDrawable(orientationValue, reportBadgeColors);
                        reportBadgeDrawable.setShape(1);
                        reportBadge.setBackground(reportBadgeDrawable);
                        reportBadge.setElevation(factory2.dp(6));
                        reportBadge.setOnClickListener(new SwitchClickListener(0, factory2));
                        reportBadge.setOnTouchListener(new PressEffectListener(1));
                        int reportBadgeWidth = factory2.dp(44);
                        int reportBadgeHeight = factory2.dp(44);
                        FrameLayout.LayoutParams reportBadgeParams = new FrameLayout.LayoutParams(reportBadgeWidth, reportBadgeHeight, 53);
                        reportBadgeParams.topMargin = factory2.dp(16);
                        reportBadgeParams.rightMargin = factory2.dp(22);
                        frameLayout.addView(reportBadge, reportBadgeParams);
                    }
                    // These start values must be set before the post, because the posted mode 1
                    // task animates from them. View.post holds the task until the frame is
                    // attached, so the animation starts once the dialog is on screen.
                    headerCard.setAlpha(0.0f);
                    avatarFrame.setAlpha(0.0f);
                    avatarFrame.setScaleX(0.72f);
                    avatarFrame.setScaleY(0.72f);
                    frameLayout.post(new RoomActionTask2(headerCard, avatarFrame, nameView, factory2, shimmerView, 1));
                    // The header is fixed at 530 dp, which is enough to contain the header card
                    // ending at 497 dp.
                    int headerHeight = factory2.dp(530);
                    generalCardView.addView(frameLayout, new LinearLayout.LayoutParams(-1, headerHeight));
                    LinearLayout profileSection = new LinearLayout(context);
                    profileSection.setOrientation(1);
                    profileSection.setLayoutDirection(0);
                    // Both lists are filled while the section is built and are handed over only at
                    // the end, when SectionEntranceAnimation is created.
                    ArrayList profileViews = new ArrayList();
                    ArrayList statValueViews = new ArrayList();
                    JSONObject stats = profile.optJSONObject("stats");
                    LinearLayout statsRow = new LinearLayout(context);
                    statsRow.setOrientation(0);
                    statsRow.setLayoutDirection(0);
                    statsRow.setClipChildren(false);
                    // With compact set, each title uses its alternate string instead of the
                    // English one. The key and the stats value are the same either way.
                    String viewsTitle = compact ? "\u0645\u0634\u0627\u0647\u062f\u0627\u062a" : "Views";
                    Triple viewsStat = new Triple("views", viewsTitle, DialogFactory.statText("views", stats));
                    String presenceTitle = compact ? "\u0627\u0644\u062a\u0648\u0627\u062c\u062f" : "Presence";
                    Triple presenceStat = new Triple("presence", presenceTitle, DialogFactory.statText("presence", stats));
                    String talkTitle = compact ? "\u0627\u0644\u062a\u062d\u062f\u062b" : "Talk";
                    // talkMinutes is used when the stats object has that key; otherwise talk is
                    // read. With stats {"talkMinutes": 12} the key is talkMinutes, and with no
                    // stats at all it is talk.
                    String talkKey = stats != null ? (stats.has("talkMinutes") ? "talkMinutes" : "talk") : "talk";
                    Triple talkStat = new Triple(
                            "talk",
                            talkTitle,
                            DialogFactory.statText(talkKey, stats));
                    String bansTitle = compact ? "\u0627\u0644\u062d\u0638\u0631" : "Bans";
                    // In each Triple, the first element is the icon name, the second the title and
                    // the third the text from statText. The bans stat uses the icon name shield.
                    List<Triple> statList = CollectionsKt.listOf(new Triple[]{viewsStat, presenceStat, talkStat, new Triple(
                        "shield",
                        bansTitle,
                        DialogFactory.statText("bans", stats))});
                    for (Triple stat : statList) {
                        String iconName = (String) stat.first;
                        String statTitle = (String) stat.second;
                        String statValue = (String) stat.third;
                        // presenceLevel is read again for each card but is the same every time.
                        // Every icon receives it, and it defaults to 0 when stats are missing.
                        int presenceLevel = stats != null ? stats.optInt("presenceLevel", 0) : 0;
                        LinearLayout statCard = new LinearLayout(context);
                        statCard.setOrientation(1);
                        statCard.setGravity(1);
                        GradientDrawable.Orientation statOrientation = GradientDrawable.Orientation.TOP_BOTTOM;
                        int[] statCardColors = {-1, Color.rgb(244, 245, 248)};
                        GradientDrawable statCardDrawable = new GradientDrawable(statOrientation, statCardColors);
                        statCardDrawable.setCornerRadius(factory2.dp(22));
                        statCardDrawable.setStroke(factory2.dp(1), Color.rgb(226, 228, 233));
                        statCard.setBackground(statCardDrawable);
                        statCard.setElevation(factory2.dp(5));
                        statCard.setOnTouchListener(new PressEffectListener(1));
                        ImageView statIcon = new ImageView(context);
                        statIcon.setImageDrawable(new IconDrawable(iconName, presenceLevel));
                        int statIconWidth = factory2.dp(80);
                        int statIconHeight = factory2.dp(80);
                        LinearLayout.LayoutParams statIconParams = new LinearLayout.LayoutParams(statIconWidth, statIconHeight);
                        statIconParams.topMargin = factory2.dp(18);
                        statCard.addView(statIcon, statIconParams);
                        TextView statTitleView = DialogFactory.createTextView(factory2, statTitle, 13.0f, Color.rgb(110, 112, 120), 24);
                        LinearLayout.LayoutParams statTitleParams = new LinearLayout.LayoutParams(-2, -2);
                        statTitleParams.topMargin = factory2.dp(14);
                        statCard.addView(statTitleView, statTitleParams);
                        TextView statValueView = DialogFactory.createTextView(factory2, statValue, 19.0f, Color.rgb(48, 50, 58), 16);
                        LinearLayout.LayoutParams statValueParams = new LinearLayout.LayoutParams(-2, -2);
                        statValueParams.topMargin = factory2.dp(12);
                        statCard.addView(statValueView, statValueParams);
                        // Each value view is paired with its text for SectionEntranceAnimation. The card
                        // itself goes into profileViews.
                        statValueViews.add(new ValuePair(statValueView, statValue));
                        profileViews.add(statCard);
                        // Width 0 with weight 1 gives each of the four cards an equal share of the
                        // row, at a fixed height of 215 dp.
                        LinearLayout.LayoutParams statCardParams = new LinearLayout.LayoutParams(0, factory2.dp(215), 1.0f);
                        statCardParams.setMargins(factory2.dp(5), 0, factory2.dp(5), factory2.dp(8));
                        factory2.addViewToLayout(statsRow, statCard, statCardParams);
                    }
                    LinearLayout.LayoutParams statsRowParams = new LinearLayout.LayoutParams(-1, -2);
                    statsRowParams.setMargins(factory2.dp(30), factory2.dp(10), factory2.dp(30), 0);
                    profileSection.addView(statsRow, statsRowParams);
                    // The message title and the message box use slightly uneven side margins
                    // (36/37 dp and 30/31 dp). The box text comes from mood through
                    // optCleanString.
                    TextView moodTitleView = factory2.buildTextView(compact ? "\u0631\u0633\u0627\u0644\u062a\u064a" : "My message", 16.0f, Color.rgb(68, 70, 78), true, compact ? 5 : 3);
                    profileViews.add(moodTitleView);
                    LinearLayout.LayoutParams moodTitleParams = new LinearLayout.LayoutParams(-1, -2);
                    moodTitleParams.setMargins(factory2.dp(36), factory2.dp(40), factory2.dp(37), 0);
                    profileSection.addView(moodTitleView, moodTitleParams);
                    TextView moodView = DialogFactory.createTextView(factory2, DialogFactory.optCleanString("mood", profile), 16.0f, Color.rgb(58, 60, 68), 24);
                    GradientDrawable.Orientation moodOrientation = GradientDrawable.Orientation.TOP_BOTTOM;
                    int[] moodColors = {-1, Color.rgb(246, 247, 250)};
                    GradientDrawable moodDrawable = new GradientDrawable(moodOrientation, moodColors);
                    moodDrawable.setCornerRadius(factory2.dp(24));
                    moodDrawable.setStroke(factory2.dp(1), Color.rgb(226, 228, 233));
                    moodView.setBackground(moodDrawable);
                    moodView.setElevation(factory2.dp(4));
                    moodView.setMinHeight(factory2.dp(110));
                    moodView.setLineSpacing(0.0f, 1.15f);
                    moodView.setPadding(factory2.dp(22), factory2.dp(20), factory2.dp(22), factory2.dp(20));
                    profileViews.add(moodView);
                    LinearLayout.LayoutParams moodParams = new LinearLayout.LayoutParams(-1, -2);
                    moodParams.setMargins(factory2.dp(30), factory2.dp(16), factory2.dp(31), factory2.dp(6));
                    profileSection.addView(moodView, moodParams);
                    JSONArray social = profile.optJSONArray("social");
                    if (social == null) {
                        social = new JSONArray();
                    }
                    // Each pair maps an index in the social array to a platform name, and the list
                    // order is the display order. So index 2 (youtube) is shown before index 1
                    // (instagram).
                    List<ValuePair> socialPlatforms = CollectionsKt.listOf(new ValuePair[]{new ValuePair(zero, "facebook"), new ValuePair(2, "youtube"), new ValuePair(1, "instagram"), new ValuePair(3, "x"), new ValuePair(4, "tiktok")});
                    LinearLayout socialRow = new LinearLayout(context);
                    socialRow.setOrientation(0);
                    socialRow.setGravity(17);
                    socialRow.setClipChildren(false);
                    socialRow.setPadding(0, factory2.dp(18), 0, factory2.dp(40));
                    socialRow.setLayoutDirection(0);
                    for (ValuePair platform : socialPlatforms) {
                        int socialIndex = ((Number) platform.first).intValue();
                        String platformName = (String) platform.second;
                        JSONObject socialProfileObject = social.optJSONObject(socialIndex);
                        if (socialProfileObject != null) {
                            // A button is added only when the entry exists, enabled is true, and
                            // the trimmed value is neither blank nor the literal text "null". For
                            // example, {"enabled": true, "value": " null "} trims to "null" and is
                            // skipped.
                            String socialValue = StringChecks.trim(socialProfileObject.optString("value")).toString();
                            if (socialProfileObject.optBoolean("enabled")) {
                                if (!StringChecks.isBlank(socialValue) && !socialValue.equals("null")) {
                                    View socialButton = new View(context);
                                    socialButton.setBackground(new SocialIconDrawable(platformName));
                                    socialButton.setElevation(factory2.dp(8));
                                    // The click action receives the array index and the trimmed
                                    // value, not the platform name.
                                    socialButton.setOnClickListener(new ViewClickAction(factory2, socialIndex, socialValue, 0));
                                    socialButton.setOnTouchListener(new PressEffectListener(1));
                                    int socialRadius = factory2.dp(26);
                                    socialButton.setOutlineProvider(new OutlineProvider(socialRadius, 1));
                                    socialButton.setClipToOutline(true);
                                    profileViews.add(socialButton);
                                    int socialWidth = factory2.dp(100);
                                    int socialHeight = factory2.dp(100);
                                    LinearLayout.LayoutParams socialParams = new LinearLayout.LayoutParams(socialWidth, socialHeight);
                                    socialParams.setMarginStart(factory2.dp(11));
                                    socialParams.setMarginEnd(factory2.dp(11));
                                    socialRow.addView(socialButton, socialParams);
                                }
                            }
                        }
                    }
                    // The row is attached only when at least one platform produced a button, so a
                    // profile with no usable links shows no empty band.
                    if (socialRow.getChildCount() > 0) {
                        LinearLayout.LayoutParams socialRowParams = new LinearLayout.LayoutParams(-1, -2);
                        socialRowParams.topMargin = factory2.dp(28);
                        profileSection.addView(socialRow, socialRowParams);
                    }
                    // SectionTab pairs profileSection with its entrance animation as the content
                    // of the first tab.
                    SectionEntranceAnimation sectionPager = new SectionEntranceAnimation(profileViews, factory2, statValueViews);
                    SectionTab sectionTab = new SectionTab(profileSection, sectionPager);
                    DispatchFunction strings = factory2.strings;
                    // Some row titles come from factory2.strings by number, and the others from
                    // fixed English text or its alternate when compact is set. Every value is read
                    // from profile through optCleanString.
                    InfoRow infoRow = new InfoRow("idcard", (String) strings.invoke(85), DialogFactory.optCleanString("realName", profile), Color.rgb(31, 74, 128));
                    String genderTitle = (String) strings.invoke(86);
                    String gender = DialogFactory.optCleanString("gender", profile);
                    int genderColor = Color.rgb(190, 86, 221);
                    InfoRow infoRow2 = new InfoRow("gender", genderTitle, gender, genderColor);
                    String birthdateTitle = (String) strings.invoke(87);
                    String birthdate = DialogFactory.optCleanString("birthdate", profile);
                    int birthdateColor = Color.rgb(139, 83, 255);
                    InfoRow infoRow3 = new InfoRow("cake", birthdateTitle, birthdate, birthdateColor);
                    String nationalityTitle = "Nationality";
                    if (compact) {
                        nationalityTitle = "\u0627\u0644\u062c\u0646\u0633\u064a\u0629";
                    }
                    // The Nationality row reads the birthPlace key.
                    InfoRow infoRow4 = new InfoRow("flag", nationalityTitle, DialogFactory.optCleanString("birthPlace", profile), Color.rgb(85, 85, 85));
                    String livesInTitle = "Lives in";
                    if (compact) {
                        livesInTitle = "\u0645\u0643\u0627\u0646 \u0627\u0644\u0627\u0642\u0627\u0645\u0629";
                    }
                    InfoRow[] infoRowArr = {infoRow, infoRow2, infoRow3, infoRow4, new InfoRow("map", livesInTitle, DialogFactory.optCleanString("livesIn", profile), Color.rgb(0, 151, 181)), new InfoRow("heart", (String) strings.invoke(90), DialogFactory.optCleanString("relationship", profile), Color.rgb(85, 85, 85)), new InfoRow("briefcase", (String) strings.invoke(91), DialogFactory.optCleanString("work", profile), Color.rgb(188, 77, 38))};
                    List<InfoRow> infoRows = CollectionsKt.listOf(infoRowArr);
                    // selectedIndex, chooseHolder and currentColor are shared by reference between
                    // the swipe handler, the tab clicks, the two addCloseButton controls and the
                    // ProfileBinding. All of them therefore act on the same selected row.
                    IntRef selectedIndex = new IntRef();
                    ValueRef chooseHolder = new ValueRef();
                    DialogActionHandler infoHandler = new DialogActionHandler(infoRows, chooseHolder, selectedIndex, 2);
                    // Swipes are handled by infoHandler, which gets the same rows, holder and
                    // index as the tabs.
                    HorizontalSwipeLayout swipeDismissLayout = new HorizontalSwipeLayout(context, infoHandler);
                    swipeDismissLayout.setLayoutDirection(0);
                    swipeDismissLayout.setElevation(factory2.dp(10));
                    GradientDrawable.Orientation infoOrientation = GradientDrawable.Orientation.TOP_BOTTOM;
                    int[] infoBackgroundColors = {0, 0};
                    // Both gradient colours are 0 (transparent), so at this point the drawable
                    // only supplies the 30 dp corners. ProfileBinding receives infoBackground as
                    // well.
                    GradientDrawable infoBackground = new GradientDrawable(infoOrientation, infoBackgroundColors);
                    infoBackground.setCornerRadius(factory2.dp(30));
                    swipeDismissLayout.setBackground(infoBackground);
                    int infoRadius = factory2.dp(30);
                    swipeDismissLayout.setOutlineProvider(new OutlineProvider(infoRadius, 1));
                    swipeDismissLayout.setClipToOutline(true);
                    View topBubble = new View(context);
                    topBubble.setBackground(DialogFactory.createCircleDrawable(Color.argb(28, 255, 255, 255)));
                    int topBubbleWidth = factory2.dp(300);
                    int topBubbleHeight = factory2.dp(300);
                    FrameLayout.LayoutParams topBubbleParams = new FrameLayout.LayoutParams(topBubbleWidth, topBubbleHeight, 53);
                    // The negative margins push the faint circles partly past the top-right (53)
                    // and bottom-left (83) corners, where the outline clipping cuts them off.
                    topBubbleParams.topMargin = -factory2.dp(110);
                    topBubbleParams.rightMargin = -factory2.dp(90);
                    swipeDismissLayout.addView(topBubble, topBubbleParams);
                    View bottomBubble = new View(context);
                    bottomBubble.setBackground(DialogFactory.createCircleDrawable(Color.argb(20, 255, 255, 255)));
                    int bottomBubbleWidth = factory2.dp(220);
                    int bottomBubbleHeight = factory2.dp(220);
                    FrameLayout.LayoutParams bottomBubbleParams = new FrameLayout.LayoutParams(bottomBubbleWidth, bottomBubbleHeight, 83);
                    bottomBubbleParams.bottomMargin = -factory2.dp(80);
                    bottomBubbleParams.leftMargin = -factory2.dp(70);
                    swipeDismissLayout.addView(bottomBubble, bottomBubbleParams);
                    ImageView infoIcon = new ImageView(context);
                    int infoIconWidth = factory2.dp(135);
                    int infoIconHeight = factory2.dp(135);
                    FrameLayout.LayoutParams infoIconParams = new FrameLayout.LayoutParams(infoIconWidth, infoIconHeight, 49);
                    infoIconParams.topMargin = factory2.dp(64);
                    swipeDismissLayout.addView(infoIcon, infoIconParams);
                    // The icon, title and value start empty. They are filled for row 0 by the
                    // choose call made after the tabs are built.
                    TextView infoTitleView = DialogFactory.createTextView(factory2, "", 15.0f, Color.argb(210, 255, 255, 255), 16);
                    FrameLayout.LayoutParams infoTitleParams = new FrameLayout.LayoutParams(-1, -2, 48);
                    infoTitleParams.topMargin = factory2.dp(222);
                    swipeDismissLayout.addView(infoTitleView, infoTitleParams);
                    TextView infoValueView = DialogFactory.createTextView(factory2, "", 22.0f, -1, 16);
                    infoValueView.setShadowLayer(4.0f, 0.0f, 2.0f, Color.argb(90, 0, 0, 0));
                    infoValueView.setLineSpacing(0.0f, 1.1f);
                    FrameLayout.LayoutParams infoValueParams = new FrameLayout.LayoutParams(-1, -2, 48);
                    infoValueParams.topMargin = factory2.dp(300);
                    infoValueParams.setMarginStart(factory2.dp(100));
                    infoValueParams.setMarginEnd(factory2.dp(100));
                    swipeDismissLayout.addView(infoValueView, infoValueParams);
                    LinearLayout infoTabs = new LinearLayout(context);
                    infoTabs.setOrientation(0);
                    infoTabs.setLayoutDirection(0);
                    ArrayList infoTabViews = new ArrayList();
                    IntRef currentColor = new IntRef();
                    // currentColor starts at the first row's colour, matching the row shown first.
                    currentColor.value = ((InfoRow) infoRows.get(0)).color;
                    // chooseHolder must be set before the tabs and controls are created, because
                    // their listeners read it when triggered. It is also invoked directly as a
                    // Function2 once the tabs exist.
                    chooseHolder.value = new ProfileBinding(selectedIndex, infoRows, currentColor, infoIcon, infoTitleView, infoValueView, factory2, infoTabViews, infoBackground);
                    int infoPosition = 0;
                    for (InfoRow row : infoRows) {
                        int nextPosition = infoPosition + 1;
                        LinearLayout infoTab = new LinearLayout(context);
                        infoTab.setOrientation(1);
                        infoTab.setGravity(1);
                        // Each tab captures its own position, from 0 to 6, and shares
                        // selectedIndex and chooseHolder with the others.
                        infoTab.setOnClickListener(new ViewClickAction(selectedIndex, infoPosition, chooseHolder, 1));
                        ImageView infoTabIcon = new ImageView(context);
                        infoTabIcon.setImageDrawable(new IconDrawable(row.icon, 0));
                        int infoTabIconWidth = factory2.dp(34);
                        int infoTabIconHeight = factory2.dp(34);
                        infoTab.addView(infoTabIcon, new LinearLayout.LayoutParams(infoTabIconWidth, infoTabIconHeight));
                        View underline = new View(context);
                        underline.setTag("underline");
                        float underlineRadius = factory2.dp(2);
                        GradientDrawable underlineDrawable = new GradientDrawable();
                        underlineDrawable.setColor(-1);
                        underlineDrawable.setCornerRadius(underlineRadius);
                        underlineDrawable.setStroke(0, -1);
                        underline.setBackground(underlineDrawable);
                        int underlineWidth = factory2.dp(52);
                        int underlineHeight = factory2.dp(4);
                        LinearLayout.LayoutParams underlineParams = new LinearLayout.LayoutParams(underlineWidth, underlineHeight);
                        underlineParams.topMargin = factory2.dp(9);
                        infoTab.addView(underline, underlineParams);
                        // All seven tabs are collected in infoTabViews, the same list
                        // ProfileBinding holds. It is complete before the first choose call.
                        infoTabViews.add(infoTab);
                        int infoTabWidth = factory2.dp(75);
                        factory2.addViewToLayout(infoTabs, infoTab, new LinearLayout.LayoutParams(infoTabWidth, -2));
                        infoPosition = nextPosition;
                    }
                    FrameLayout.LayoutParams infoTabsParams = new FrameLayout.LayoutParams(-2, -2, 49);
                    infoTabsParams.topMargin = factory2.dp(448);
                    swipeDismissLayout.addView(infoTabs, infoTabsParams);
                    // Both controls get the same rows, holder and index. They differ only in the
                    // number passed (3 or 5) and in the flag: factory2.isRtl for one, the negation
                    // of compact for the other.
                    DialogFactory.addCloseButton(
                            factory2,
                            swipeDismissLayout,
                            infoRows,
                            chooseHolder,
                            selectedIndex,
                            3,
                            factory2.isRtl);
                    DialogFactory.addCloseButton(
                            factory2,
                            swipeDismissLayout,
                            infoRows,
                            chooseHolder,
                            selectedIndex,
                            5,
                            !compact);
                    // By this point the holder must contain the binding. Calling it with 0 and
                    // false selects the first row after every tab exists.
                    Object choose = chooseHolder.value;
                    if (choose == null) {
                        CommonUtils.throwUninitialized("choose");
                        throw null;
                    }
                    ((Function2) choose).invoke(zero, Boolean.FALSE);
                    FrameLayout infoFrame = new FrameLayout(context);
                    // The Info tab is a frame 525 dp high with 26 dp side margins around the swipe
                    // layout. Its tab strip sits 448 dp down inside that layout.
                    FrameLayout.LayoutParams infoFrameParams = new FrameLayout.LayoutParams(-1, factory2.dp(525));
                    infoFrameParams.setMarginStart(factory2.dp(26));
                    infoFrameParams.setMarginEnd(factory2.dp(26));
                    infoFrame.addView(swipeDismissLayout, infoFrameParams);
                    // This animation gets the swipe layout and the info icon instead of a view
                    // list.
                    SectionEntranceAnimation sectionPager2 = new SectionEntranceAnimation(factory2, swipeDismissLayout, infoIcon);
                    SectionTab sectionTab2 = new SectionTab(infoFrame, sectionPager2);
                    LinearLayout photoSection = new LinearLayout(context);
                    photoSection.setOrientation(1);
                    photoSection.setLayoutDirection(0);
                    photoSection.setPadding(factory2.dp(8), 0, factory2.dp(8), 0);
                    ArrayList photoViews = new ArrayList();
                    int length = photos.length();
                    LinearLayout photoRow = null;
                    // A new row starts at each index that is a multiple of three, counting entries
                    // that are not objects, which are skipped.
                    for (int photoIndex = 0; photoIndex < length; photoIndex++) {
                        JSONObject photo = photos.optJSONObject(photoIndex);
                        if (photo != null) {
                            // Three photos per row
                            if (photoIndex % 3 == 0) {
                                photoRow = new LinearLayout(context);
                                photoRow.setOrientation(0);
                                photoRow.setLayoutDirection(0);
                                photoSection.addView(photoRow, new LinearLayout.LayoutParams(-1, -2));
                            }
                            PhotoView photoView = new PhotoView(context);
                            photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            photoView.setBackgroundColor(Color.rgb(226, 228, 233));
                            photoView.setElevation(factory2.dp(4));
                            int photoRadius = factory2.dp(18);
                            photoView.setOutlineProvider(new OutlineProvider(photoRadius, 1));
                            photoView.setClipToOutline(true);
                            // A click passes the whole photo object to the listener.
                            photoView.setOnClickListener(new ArgumentClickListener(1, factory2, photo));
                            photoView.setOnTouchListener(new PressEffectListener(1));
                            // The bundled image-512.png is loaded first and the remote mediaUrl
                            // after it, both into the same view.
                            factory2.loadBundledImage.invoke(photoView, "image-512.png");
                            String mediaUrl = photo.optString("mediaUrl");
                            mediaUrl.getClass();
                            factory2.loadRemoteImage.invoke(photoView, mediaUrl);
                            photoViews.add(photoView);
                            if (photoRow != null) {
                                // Photos share a row by weight, using the same margins the fillers
                                // use, so a partly filled row keeps equal cell widths.
                                LinearLayout.LayoutParams photoParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
                                photoParams.setMargins(factory2.dp(15), factory2.dp(4), factory2.dp(15), factory2.dp(26));
                                factory2.addViewToLayout(photoRow, photoView, photoParams);
                            }
                        }
                    }
                    // With no rows, getChildAt(-1) returns null and nothing is padded. With seven
                    // photos the rows hold 3, 3 and 1, so two weighted fillers go into the last
                    // row and the single photo keeps a third of the width.
                    View childAt = photoSection.getChildAt(photoSection.getChildCount() - 1);
                    LinearLayout lastRow = childAt instanceof LinearLayout ? (LinearLayout) childAt : null;
                    if (lastRow != null) {
                        // Pad the last row with empty cells so photos keep their width
                        while (lastRow.getChildCount() < 3) {
                            View filler = new View(context);
                            LinearLayout.LayoutParams fillerParams = new LinearLayout.LayoutParams(0, 1, 1.0f);
                            fillerParams.setMargins(factory2.dp(15), factory2.dp(4), factory2.dp(15), factory2.dp(26));
                            factory2.addViewToLayout(lastRow, filler, fillerParams);
                        }
                    }
                    // When there are no photo views, a 180 dp message view is shown instead. It is
                    // also added to photoViews, so the list given to TaskRunner is never empty.
                    if (photoViews.isEmpty()) {
                        TextView emptyView = DialogFactory.createTextView(
                                factory2,
                                compact ? "\u0644\u0627 \u062a\u0648\u062c\u062f \u0635\u0648\u0631 \u0628\u0639\u062f" : "No photos yet",
                                17.0f,
                                Color.rgb(130, 132, 140),
                                16);
                        photoViews.add(emptyView);
                        photoSection.addView(emptyView, new LinearLayout.LayoutParams(-1, factory2.dp(180)));
                    }
                    // sections and tabTitles are both built in Profile, Info, Photos order, and
                    // each TabClickListener receives its position together with both lists.
                    List<SectionTab> sections = CollectionsKt.listOf(new SectionTab[]{sectionTab, sectionTab2, new SectionTab(photoSection, new TaskRunner(1, photoViews, factory2))});
                    ArrayList tabViews = new ArrayList();
                    FrameLayout tabBar = new FrameLayout(context);
                    tabBar.setLayoutDirection(0);
                    int tabBarStrokeColor = Color.rgb(224, 224, 228);
                    float tabBarRadius = factory2.dp(24);
                    int tabBarStroke = factory2.dp(2);
                    GradientDrawable tabBarDrawable = new GradientDrawable();
                    tabBarDrawable.setColor(-1);
                    tabBarDrawable.setCornerRadius(tabBarRadius);
                    tabBarDrawable.setStroke(tabBarStroke, tabBarStrokeColor);
                    tabBar.setBackground(tabBarDrawable);
                    tabBar.setElevation(factory2.dp(6));
                    tabBar.setPadding(factory2.dp(6), factory2.dp(6), factory2.dp(6), factory2.dp(6));
                    View tabIndicator = new View(context);
                    GradientDrawable.Orientation tabIndicatorOrientation = GradientDrawable.Orientation.TOP_BOTTOM;
                    int[] tabIndicatorColors = {Color.rgb(92, 92, 98), Color.rgb(48, 48, 54)};
                    GradientDrawable tabIndicatorDrawable = new GradientDrawable(tabIndicatorOrientation, tabIndicatorColors);
                    tabIndicatorDrawable.setCornerRadius(factory2.dp(18));
                    tabIndicator.setBackground(tabIndicatorDrawable);
                    tabIndicator.setElevation(factory2.dp(3));
                    // The indicator starts with width 0 and is added before tabRow, so the tab
                    // texts draw above it. tabRow also has the higher elevation, 4 dp against 3.
                    tabBar.addView(tabIndicator, new FrameLayout.LayoutParams(0, -1));
                    LinearLayout tabRow = new LinearLayout(context);
                    tabRow.setOrientation(0);
                    tabRow.setLayoutDirection(0);
                    tabRow.setElevation(factory2.dp(4));
                    tabBar.addView(tabRow, new FrameLayout.LayoutParams(-1, -1));
                    List<String> tabTitles = CollectionsKt.listOf(
                            new String[]{
                                compact ? "\u0627\u0644\u0645\u0644\u0641" : "Profile",
                                compact ? "\u0645\u0639\u0644\u0648\u0645\u0627\u062a" : "Info",
                                compact ? "\u0627\u0644\u0635\u0648\u0631" : "Photos"
                            });
                    IntRef tabWidth = new IntRef();
                    IntRef selectedTab = new IntRef();
                    // selectedTab starts at -1, which is outside the valid positions 0 to 2.
                    selectedTab.value = -1;
                    tabBar.addOnLayoutChangeListener(
                            new TabWidthLayoutListener(
                                    tabBar,
                                    tabTitles,
                                    tabWidth,
                                    tabIndicator,
                                    selectedTab,
                                    factory2));
                    int tabPosition = 0;
                    for (String tabTitle : tabTitles) {
                        // Each title view has weight 1, so the three tabs share the row equally.
                        View tabView = DialogFactory.createTextView(factory2, tabTitle, 20.0f, Color.rgb(70, 70, 78), 16);
                        tabView.setOnClickListener(
                                new TabClickListener(
                                        tabPosition,
                                        factory2,
                                        selectedTab,
                                        tabWidth,
                                        tabIndicator,
                                        generalCardView,
                                        tabViews,
                                        sections,
                                        tabTitles));
                        tabViews.add(tabView);
                        factory2.addViewToLayout(tabRow, tabView, new LinearLayout.LayoutParams(0, -1, 1.0f));
                        tabPosition++;
                    }
                    int tabBarHeight = factory2.dp(88);
                    LinearLayout.LayoutParams tabBarParams = new LinearLayout.LayoutParams(-1, tabBarHeight);
                    tabBarParams.setMargins(factory2.dp(18), factory2.dp(14), factory2.dp(18), 0);
                    generalCardView.addView(tabBar, tabBarParams);
                    // All three section roots are added to the card. Which one is visible is left
                    // to selectTab and the tab clicks.
                    for (SectionTab section : sections) {
                        LinearLayout.LayoutParams sectionParams = new LinearLayout.LayoutParams(-1, -2);
                        sectionParams.topMargin = factory2.dp(44);
                        sectionParams.bottomMargin = factory2.dp(56);
                        generalCardView.addView(section.root, sectionParams);
                    }
                    // Tab 0 is selected only after every section is inside generalCardView, which
                    // selectTab receives.
                    DialogFactory.selectTab(0, factory2, selectedTab, tabWidth, tabIndicator, generalCardView, tabViews, sections, tabTitles);
                    scrollView.addView(generalCardView, new FrameLayout.LayoutParams(-1, -2));
                    profileDialog.setContentView(layoutView);
                    // The dismiss listener receives both the factory and this dialog.
                    profileDialog.setOnDismissListener(new ProfileDismissListener(factory2, profileDialog, 2));
                    profileDialog.show();
                    // The window is sized to fill the screen after show(), and getWindow can
                    // return null, hence the check. Both system bars take the factory's theme
                    // colour passed through adjustBrightness with -0.1f.
                    Window window = profileDialog.getWindow();
                    if (window != null) {
                        window.setLayout(-1, -1);
                        int themeColor = factory2.themeId;
                        window.setStatusBarColor(DialogFactory.adjustBrightness(-0.1f, themeColor));
                        window.setNavigationBarColor(DialogFactory.adjustBrightness(-0.1f, themeColor));
                    }
                    // Stored last, so the next mode 3 run finds this factory and dismisses its
                    // dialog.
                    profilePanel.pageStore = factory2;
                    return;
                }
                case 4: {
                    String action = (String) this.text;
                    RoomPanel mediaPanel = (RoomPanel) this.subject;
                    String targetUserId = (String) this.extra;
                    String title = (String) this.label;
                    JSONObject result = (JSONObject) this.data;
                    switch (action) {
                        case "getUserFile":
                            // A blank imageBase64 shows the error whose English text is "The
                            // server did not return the user's media file" and returns before any
                            // decoding.
                            String imageBase64 = result.optString("imageBase64");
                            imageBase64.getClass();
                            if (StringChecks.isBlank(imageBase64)) {
                                RoomPanel.showError(mediaPanel, mediaPanel.localize("\u0644\u0645 \u064a\u064f\u0631\u062c\u0639 \u0627\u0644\u062e\u0627\u062f\u0645 \u0645\u0644\u0641 \u0627\u0644\u0645\u0633\u062a\u062e\u062f\u0645", "The server did not return the user's media file", "Sunucu kullan\u0131c\u0131 medya dosyas\u0131n\u0131 d\u00f6nd\u00fcrmedi"));
                                return;
                            }
                            try {
                                // Flag 0 is Base64.DEFAULT. Invalid Base64 throws
                                // IllegalArgumentException, and undecodable bytes make
                                // decodeByteArray return null, which is turned into an exception
                                // here. Both end in the catch, which shows the open-failure
                                // message.
                                byte[] imageBytes = Base64.decode(imageBase64, 0);
                                Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                                if (bitmap == null) {
                                    throw new IllegalStateException("INVALID_IMAGE");
                                }
                                ImageView imageView = new ImageView(mediaPanel.context);
                                imageView.setImageBitmap(bitmap);
                                imageView.setAdjustViewBounds(true);
                                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                imageView.setPadding(mediaPanel.dpToPx(8), mediaPanel.dpToPx(8), mediaPanel.dpToPx(8), mediaPanel.dpToPx(8));
                                // The dialog title comes from the label slot. The close button has
                                // a null listener, so pressing it only dismisses the dialog.
                                new AlertDialog.Builder(mediaPanel.context).setTitle(title).setView(imageView).setPositiveButton(mediaPanel.localize("\u0625\u063a\u0644\u0627\u0642", "Close", "Kapat"), null).show();
                                return;
                            } catch (Throwable unused) {
                                RoomPanel.showError(
                                        mediaPanel,
                                        mediaPanel.localize("\u062a\u0639\u0630\u0631 \u0641\u062a\u062d \u0645\u0644\u0641 \u0627\u0644\u0645\u0633\u062a\u062e\u062f\u0645", "The user's media file could not be opened", "Kullan\u0131c\u0131n\u0131n medya dosyas\u0131 a\u00e7\u0131lamad\u0131"));
                                return;
                            }
                        case "viewWebcam":
                            String streamUrl = StringChecks.trim(result.optString("streamUrl")).toString();
                            if (!StringChecks.isBlank(streamUrl) && (StringChecks.startsWithIgnoreCase(streamUrl, "https://", false) || StringChecks.startsWithIgnoreCase(streamUrl, "http://", false) || StringChecks.startsWithIgnoreCase(streamUrl, "rtsp://", false))) {
                                VideoView videoView = new VideoView(mediaPanel.context);
                                AlertDialog alertDialog = new AlertDialog.Builder(mediaPanel.context).setTitle(title).setView(videoView).setNegativeButton(mediaPanel.localize("\u0625\u063a\u0644\u0627\u0642", "Close", "Kapat"), null).create();
                                // The dismiss, prepared and error listeners are attached before
                                // setVideoURI, so they are in place when loading starts. The error
                                // listener receives the dialog as well as the panel.
                                alertDialog.setOnDismissListener(new VideoDismissListener(mediaPanel, videoView));
                                alertDialog.show();
                                videoView.setOnPreparedListener(new VideoPreparedListener(videoView));
                                videoView.setOnErrorListener(new MediaErrorListener(mediaPanel, alertDialog));
                                videoView.setVideoURI(Uri.parse(streamUrl));
                                return;
                            }
                            RoomPanel.showError(mediaPanel, mediaPanel.localize("\u0644\u0645 \u064a\u064f\u0631\u062c\u0639 \u0627\u0644\u062e\u0627\u062f\u0645 \u0631\u0627\u0628\u0637 \u0628\u062b \u0635\u0627\u0644\u062d\u064b\u0627", "The server did not return a valid stream URL", "Sunucu ge\u00e7erli bir yay\u0131n URL'si d\u00f6nd\u00fcrmedi"));
                            return;
                        case "requestWebcam":
                            // requestWebcam ignores result and passes the target user id and the
                            // title to the camera controller.
                            mediaPanel.cameraController().openRemoteCamera(targetUserId, title);
                            return;
                        default:
                            // Any action other than the three above only shows the message whose
                            // English text is "Request sent".
                            mediaPanel.showInfo(mediaPanel.localize("\u062a\u0645 \u0625\u0631\u0633\u0627\u0644 \u0627\u0644\u0637\u0644\u0628", "Request sent", "\u0130stek g\u00f6nderildi"));
                            return;
                    }
                }
                case 5: {
                    RoomPanel commandPanel = (RoomPanel) this.subject;
                    String userId = (String) this.text;
                    String commandPrefix = (String) this.extra;
                    Integer commandOptionId = (Integer) this.data;
                    String commandTitle = (String) this.label;
                    try {
                        // The body always names originalCommand and PPMenu. commandOptionId is
                        // added only when it is non-null.
                        JSONObject body = new JSONObject().put("sessionId", commandPanel.sessionId).put("userId", userId).put("action", "originalCommand").put("sourceMenu", "PPMenu").put("commandPrefix", commandPrefix);
                        if (commandOptionId != null) {
                            body.put("commandOptionId", commandOptionId.intValue());
                        }
                        JSONObject actionResult = commandPanel.requestJson("/api/v1/room/user/action", "POST", body);
                        // On success, the prefix, panel, title and response go to a RunnableTask
                        // on the main handler. Failures go to FailureReporter with selector 12,
                        // where the report case uses 9 and the ban case 13.
                        commandPanel.mainHandler.post(new RunnableTask(commandPrefix, commandPanel, commandTitle, actionResult));
                    } catch (Exception e) {
                        commandPanel.mainHandler.post(new FailureReporter(commandPanel, e, 12));
                    }
                    return;
                }
                case 6: {
                    RoomPanel banPanel = (RoomPanel) this.subject;
                    String kind = (String) this.text;
                    String value = (String) this.extra;
                    String banAction = (String) this.label;
                    ValueSupplier valueSupplier = (ValueSupplier) this.data;
                    try {
                        banPanel.requestJson(
                                "/api/v1/room/manage/ban",
                                "POST",
                                new JSONObject().put("sessionId", banPanel.sessionId).put("kind", kind).put("value", value).put("action", banAction));
                        // Success posts a RunnableTask with the supplier, panel, action and kind.
                        // The response body is not read here.
                        banPanel.mainHandler.post(new RunnableTask(valueSupplier, banPanel, banAction, kind));
                        return;
                    } catch (Exception e) {
                        banPanel.mainHandler.post(new FailureReporter(banPanel, e, 13));
                        return;
                    }
                }
                case 7: {
                    RoomPanel managePanel = (RoomPanel) this.subject;
                    int[] pages = (int[]) this.text;
                    BooleanRef restrictionOption = (BooleanRef) this.extra;
                    ValueRef hasOption = (ValueRef) this.label;
                    ValueRef launch = (ValueRef) this.data;
                    try {
                        // pages holds zero-based login and admin page indices, and the query uses
                        // one-based numbers, so {0, 2} gives loginPage=1&adminPage=3. The session
                        // id is URL-encoded with Uri.encode.
                        JSONObject manageResult = managePanel.requestJson("/api/v1/room/manage?sessionId=" + Uri.encode(managePanel.sessionId) + "&loginPage=" + (pages[0] + 1) + "&adminPage=" + (pages[1] + 1), "GET", null);
                        managePanel.mainHandler.post(new RunnableTask(restrictionOption, hasOption, manageResult, launch, 4));
                        return;
                    } catch (Exception e) {
                        // Unlike the other request cases, a failure here does not go to
                        // FailureReporter. A mode 5 RunnableTask receives the exception together
                        // with the same restrictionOption and launch refs that the mode 4 success
                        // task gets.
                        managePanel.mainHandler.post(new RunnableTask(restrictionOption, managePanel, e, launch, 5));
                        return;
                    }
                }
                default: {
                    // This branch is also reached by any mode outside 0 to 7. Mode 8 callers
                    // supply the dialog, supplier, panel, username and a result that may be null.
                    Dialog popup = (Dialog) this.subject;
                    ValueSupplier valueSupplier2 = (ValueSupplier) this.extra;
                    RoomPanel accountPanel = (RoomPanel) this.label;
                    String username = (String) this.text;
                    JSONObject result = (JSONObject) this.data;
                    popup.dismiss();
                    // getValue is called for its effect, and its return value is ignored.
                    valueSupplier2.getValue();
                    // The toast appends one translated string to the username: id 529 when result
                    // is null and 398 otherwise.
                    RoomPanel.showToast(accountPanel, username + " " + accountPanel.getTranslatedString(result == null ? 529 : 398));
                    return;
                }
            }
        } catch (Throwable thrown) {
            // rethrow never returns. Writing throw in front of the call tells the compiler that
            // run ends here.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is erased, this cast is unchecked and does nothing at runtime, so the original
        // throwable propagates, checked or not. The RuntimeException return type exists only so
        // callers can write throw rethrow(...).
        throw (T) thrown;
    }
}
