/*
 * Applies server JSON to a shared RoomPanel on the task's thread and performs three other room
 * actions, picked by an integer selector. Selector 0 takes a room state (room, users, session,
 * voice, gateRequests, events) and writes it into panel fields. It then refreshes labels, sounds,
 * notifications, the gate controls, the accent color and the private chat composer from those
 * fields. Selector 1 builds and shows a full-screen management dialog whose six tab buttons share
 * mutable holders with one page renderer. Selector 2 and every other value each post the payload
 * to a fixed endpoint. On the first state the panel's firstStateApplied and initialLoad flags also
 * start the room notification.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tordatro.wero_new.MainActivity;
import com.tordatro.wero_new.R;
import com.tordatro.wero_new.WeroRoomService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each instance holds the branch selector, the panel to act on and the JSON input, so one Runnable
 * class can carry any of the four jobs to wherever it is run.
 */
public final class RoomStateTask implements Runnable {

    /**
     * 0 applies a room state, 1 opens the management dialog, 2 posts a typing request, and any
     * other value posts a private-state request.
     */
    public final int kind;
    /**
     * Every branch reads and writes this panel's fields. Nothing in run guards against concurrent
     * access.
     */
    public final RoomPanel panel;
    /**
     * Holds the room state for selector 0, the first page data for selector 1, and the request
     * body for the other two.
     */
    public final JSONObject payload;

    /**
     * The parameter order (panel, payload, kind) differs from the field order, so callers must
     * pass the selector last.
     */
    public RoomStateTask(RoomPanel self, JSONObject json, int kind) {
        this.kind = kind;
        this.panel = self;
        this.payload = json;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                RoomPanel panel = this.panel;
                JSONObject json = this.payload;

                // A state that arrives after the panel is marked closed is dropped before any
                // field changes.
                if (panel.roomClosed) return;

                // Missing sections become empty objects, so every later opt lookup falls back to
                // its default instead of dereferencing null.
                JSONObject roomJson = json.optJSONObject("room");
                JSONObject room = roomJson != null ? roomJson : new JSONObject();
                JSONArray usersJson = json.optJSONArray("users");
                JSONArray users = usersJson != null ? usersJson : new JSONArray();
                // memberList is rebuilt from scratch on each state as id and username pairs in
                // array order. Entries that are not objects are skipped.
                panel.memberList.clear();
                int length = users.length();
                for (int i = 0; i < length; i++) {
                    JSONObject user = users.optJSONObject(i);
                    if (user != null) {
                        panel.memberList.add(new ValuePair(user.optString("id"), user.optString("username")));
                    }
                }
                // membersById is rebuilt as well, and for a repeated id the later user object
                // replaces the earlier one. The private chat branch at the end checks the selected
                // partner against this map.
                panel.membersById.clear();
                int memberCount = users.length();
                for (int i2 = 0; i2 < memberCount; i2++) {
                    JSONObject user = users.optJSONObject(i2);
                    if (user != null) {
                        panel.membersById.put(user.optString("id"), user);
                    }
                }
                // Cursor only moves forward. With eventCursor 10 and a payload cursor of 7, it
                // stays 10. When "cursor" is missing, the current value is kept.
                int cursor = json.optInt("cursor", panel.eventCursor);
                JSONObject sessionJson = json.optJSONObject("session");
                JSONObject session = sessionJson != null ? sessionJson : new JSONObject();
                // The local user id comes from the first non-blank of session.userId, session.id
                // and top-level userId, and falls back to the previous value. Example: session
                // {"id":"u5"} with no userId gives "u5".
                String userId = session.optString("userId");
                String str = StringChecks.isBlank(userId) ? session.optString("id") : userId;
                if (StringChecks.isBlank(str)) {
                    str = json.optString("userId");
                }
                if (StringChecks.isBlank(str)) {
                    str = panel.localUserId;
                }
                panel.localUserId = str;
                JSONObject permissionsJson = session.optJSONObject("permissions");
                JSONObject permissions = permissionsJson != null ? permissionsJson : new JSONObject();
                // The first key present among session.sourceFlags, permissions.sourceFlags and
                // permissions.flags wins. If none is present, the cached flags stay.
                panel.flagsCache = session.optString("sourceFlags", permissions.optString("sourceFlags", permissions.optString("flags", panel.flagsCache)));
                JSONObject settingsJson = room.optJSONObject("settings");
                JSONObject settings = settingsJson != null ? settingsJson : new JSONObject();
                // config is replaced whole on every state. Later steps read whoCanStartPrivate,
                // allowPhotos, voiceMicOpen, whoCanStartCamera and welcome from it.
                panel.config = settings;
                // First non-empty "title" or "name", looked up in the settings before the room itself
                String foundTitle = null;
                // The labelled loop exits both levels on the first hit. Example: settings
                // {"title":"  "} and room {"name":"Lobby"} gives "Lobby", because a title that
                // trims to empty is skipped, and so is the literal text "null".
                Iterator it = CollectionsKt.listOf(new JSONObject[] { settings, room }).iterator();
                search:
                while (it.hasNext()) {
                    JSONObject jsonObject = (JSONObject) it.next();
                    Iterator it2 = CollectionsKt.listOf(new String[] { "title", "name" }).iterator();
                    while (it2.hasNext()) {
                        String key = (String) it2.next();
                        if (!jsonObject.isNull(key)) {
                            String value = StringChecks.trim((CharSequence) jsonObject.optString(key)).toString();
                            if (value.length() > 0 && !"null".equals(value)) {
                                foundTitle = value;
                                break search;
                            }
                        }
                    }
                }
                // When no usable title is found, the previous one stays.
                if (foundTitle != null) {
                    panel.title = foundTitle;
                }
                if (json.optJSONArray("bannedUsers") == null) {
                    new JSONArray();
                }
                JSONObject roomPermissionsJson = room.optJSONObject("permissions");
                JSONObject roomPermissions = roomPermissionsJson != null ? roomPermissionsJson : new JSONObject();
                // This is where the forward-only cursor is stored. It is computed earlier but
                // assigned here.
                panel.eventCursor = Math.max(panel.eventCursor, cursor);
                // A state without a role keeps the previous one.
                panel.userRole = session.optString("role", panel.userRole);
                room.optBoolean("managementAvailable", false);
                // Status is clamped to 0..7. For example, 9 becomes 7 and -1 becomes 0. A missing
                // status keeps the current one.
                panel.ownStatus = CommonUtils.coerceIn(session.optInt("status", panel.ownStatus), 0, 7);
                // Text input needs sendText allowed by both the session and the room permissions.
                // A missing flag counts as allowed.
                panel.inputEnabled = permissions.optBoolean("sendText", true) && roomPermissions.optBoolean("sendText", true);
                // canSendVoice must be set before the voice block, because voice.canRequest falls
                // back to it.
                panel.canSendVoice = permissions.optBoolean("sendVoice", true);
                // Private messages need room and session permission, and the user must also pass
                // matchesAudience for the room's whoCanStartPrivate setting, which defaults to
                // "all".
                panel.privateMessagesAllowed = roomPermissions.optBoolean("sendPrivate", true) && permissions.optBoolean("sendPrivate", true) && panel.matchesAudience(panel.config.optString("whoCanStartPrivate", "all"));
                panel.publicMessagesAllowed = permissions.optBoolean("sendPublic", true);
                // Photos need both the room setting allowPhotos and the session sendPhoto
                // permission, each true by default.
                panel.photosAllowed = panel.config.optBoolean("allowPhotos", true) && permissions.optBoolean("sendPhoto", true);
                JSONObject voiceJson = json.optJSONObject("voice");
                JSONObject voice = voiceJson != null ? voiceJson : new JSONObject();
                List emptyList = Collections.EMPTY_LIST;
                // Both values are captured before voiceHolderId is overwritten below, so the old and
                // new holder can be compared.
                String ownSessionId = panel.sessionId;
                String oldHolderId = panel.voiceHolderId;
                panel.voiceAvailable = voice.optBoolean("available", false);
                // The mic state comes from voice.open, then the room setting voiceMicOpen, then
                // true.
                panel.micOpen = voice.optBoolean("open", panel.config.optBoolean("voiceMicOpen", true));
                panel.canRequestVoice = voice.optBoolean("canRequest", panel.canSendVoice);
                panel.voiceHolderId = voice.optString("holderId");
                // An explicit null holderName is stored as an empty string rather than the text
                // "null".
                panel.voiceHolderName = voice.isNull("holderName") ? "" : voice.optString("holderName");
                // Holder sounds play only after the first state has been applied, outside the
                // initial load, and only when the holder id changed. "talk" plays when the local
                // session becomes holder and "bump" when it stops being holder. Example: old
                // holder equals own session, new holder "" gives "bump". The length checks keep
                // two empty ids from matching.
                if (panel.firstStateApplied && !panel.initialLoad && !CommonUtils.areEqual(oldHolderId, panel.voiceHolderId)) {
                    if (CommonUtils.areEqual(panel.voiceHolderId, ownSessionId) && panel.voiceHolderId.length() > 0) {
                        panel.getSoundPlayer().playSound("talk", true);
                    } else if (CommonUtils.areEqual(oldHolderId, ownSessionId) && oldHolderId.length() > 0) {
                        panel.getSoundPlayer().playSound("bump", true);
                    }
                }
                // The notification text follows the current speaker and is cleared to "" when no
                // one holds the mic. It is pushed only when the text differs, and only while the
                // notifier is not silent.
                if (panel.firstStateApplied) {
                    WeroNotifier notifier = panel.getNotifier();
                    String speakerName = !StringChecks.isBlank(panel.voiceHolderId) ? panel.voiceHolderName : null;
                    String notificationText = speakerName == null || speakerName.length() == 0 ? "" : "\uD83D\uDD0A ".concat(speakerName);
                    if (!notificationText.equals(notifier.text)) {
                        notifier.text = notificationText;
                        if (!notifier.silent) {
                            notifier.showRoomNotification();
                        }
                    }
                }
                // Queue ids are taken from each entry's id, and blank ids or entries that are not
                // objects are dropped. A missing queue gives null, which is kept apart from an
                // empty queue in the steps below.
                JSONArray queueJson = voice.optJSONArray("queue");
                ArrayList queueIds;
                if (queueJson != null) {
                    IntRange queueRange = new IntRange(0, queueJson.length() - 1, 1);
                    ArrayList arrayList = new ArrayList();
                    IntProgressionIterator queueIndices = (IntProgressionIterator) queueRange.iterator();
                    while (queueIndices.hasNextValue) {
                        JSONObject entry = queueJson.optJSONObject(queueIndices.nextInt());
                        String id = entry != null ? entry.optString("id") : null;
                        String queuedId = (id == null || StringChecks.isBlank(id)) ? null : id;
                        if (queuedId != null) {
                            arrayList.add(queuedId);
                        }
                    }
                    queueIds = arrayList;
                } else {
                    queueIds = null;
                }
                // Position is the 1-based index of the own session in the queue, and indexOf's -1
                // becomes 0 when it is not queued. Example: queue ["a","me","c"] with own id "me"
                // gives 2. The server's queuePosition is used only when there is no queue or no
                // own session id.
                int position = (queueIds == null || StringChecks.isBlank(ownSessionId)) ? voice.optInt("queuePosition", 0) : queueIds.indexOf(ownSessionId) + 1;
                // Negative server positions are clamped to 0.
                int clampedPosition = position >= 0 ? position : 0;
                panel.voiceQueuePosition = clampedPosition >= 0 ? clampedPosition : 0;
                // Duplex ids are filtered the same way as queue ids. A missing array leaves the
                // shared empty list.
                JSONArray duplexJson = voice.optJSONArray("duplex");
                List list = emptyList;
                if (duplexJson != null) {
                    IntRange duplexRange = new IntRange(0, duplexJson.length() - 1, 1);
                    ArrayList duplexIdList = new ArrayList();
                    IntProgressionIterator duplexIndices = (IntProgressionIterator) duplexRange.iterator();
                    while (duplexIndices.hasNextValue) {
                        JSONObject entry = duplexJson.optJSONObject(duplexIndices.nextInt());
                        String id = entry != null ? entry.optString("id") : null;
                        String duplexId = (id == null || StringChecks.isBlank(id)) ? null : id;
                        if (duplexId != null) {
                            duplexIdList.add(duplexId);
                        }
                    }
                    list = duplexIdList;
                }
                panel.duplexSpeakerIds = list;
                String holderId = !StringChecks.isBlank(panel.voiceHolderId) ? panel.voiceHolderId : null;
                // Holder first, then duplex speakers, then the queue
                ArrayList speakers = CollectionsKt.plus(CollectionsKt.plus(holderId != null ? Collections.singletonList(holderId) : emptyList, list), queueIds != null ? queueIds : emptyList);
                // The member list is redrawn from the last rendered members only when the speaker
                // order changed. If nothing was rendered yet, only the order is stored.
                if (!speakers.equals(panel.speakerOrder)) {
                    panel.speakerOrder = speakers;
                    JSONArray lastMembers = panel.lastMembersJson;
                    if (lastMembers != null) {
                        panel.renderMembers(lastMembers);
                    }
                }
                // JSONObject.isNull is true for an absent key as well as an explicit null, so
                // either case gives null. Negative values are clamped to 0.
                Integer remaining = voice.isNull("remainingSeconds") ? null : Integer.valueOf(voice.optInt("remainingSeconds"));
                if (remaining != null) {
                    remaining = Integer.valueOf(remaining.intValue() < 0 ? 0 : remaining.intValue());
                }
                panel.voiceSecondsLeft = remaining;
                panel.voiceUnlimited = voice.optBoolean("unlimited");
                panel.canManageVoice = voice.optBoolean("canManage");
                String queueJoined = queueIds != null ? CollectionsKt.joinToString(queueIds, ",", null, null, null, 62) : null;
                String duplexJoined = CollectionsKt.joinToString(list, ",", null, null, null, 62);
                Boolean transition = Boolean.valueOf(voice.optBoolean("transition"));
                // Only notify the activity when the voice state actually changed
                String voiceSignature = CollectionsKt.joinToString(CollectionsKt.listOf(new Object[]{panel.micOpen, panel.voiceAvailable, panel.canRequestVoice, panel.voiceHolderId, panel.voiceHolderName, panel.voiceQueuePosition, queueJoined, duplexJoined, panel.voiceSecondsLeft, panel.voiceUnlimited, panel.canManageVoice, transition}), "|", null, null, null, 62);
                // Any difference in the twelve joined values yields a new signature. The signature
                // is recorded even when the activity is not a MainActivity, so the same state is
                // not sent later.
                if (!voiceSignature.equals(panel.lastVoiceSignature)) {
                    panel.lastVoiceSignature = voiceSignature;
                    Activity roomActivity = panel.activity;
                    MainActivity mainActivity = roomActivity instanceof MainActivity ? (MainActivity) roomActivity : null;
                    if (mainActivity != null) {
                        // expiresAt is null when the key is absent or null. Otherwise it is sent
                        // as a long taken straight from the voice object.
                        ValuePair[] pairs = new ValuePair[]{
                                new ValuePair("holderId", panel.voiceHolderId),
                                new ValuePair("duplexIds", list),
                                new ValuePair("queuePosition", panel.voiceQueuePosition),
                                new ValuePair("expiresAt", voice.isNull("expiresAt") ? null : Long.valueOf(voice.optLong("expiresAt"))),
                                new ValuePair("unlimited", panel.voiceUnlimited),
                                new ValuePair("open", panel.micOpen),
                                new ValuePair("transition", Boolean.valueOf(voice.optBoolean("transition")))};
                        MainActivity.callRoomChannelWithDefaults(mainActivity, "voiceState", MapUtils.mapOf(pairs), null, 4);
                    }
                }
                TextView textView = panel.titleLabel;
                TextView subtitleView = panel.subtitleLabel;
                // Label states are: voice unavailable, free mic (showing "--:--" or "Mic Closed"),
                // or held (showing the holder name and mm:ss). Example: 125 seconds gives 125/60 =
                // 2 and 125%60 = 5, so "02:05". A null time counts as 0. A blank holder name shows
                // three spaces.
                if (!panel.voiceAvailable) {
                    textView.setText(panel.localize("الصوت غير مهيأ", "Voice unavailable", "Ses servisi ayarlı değil"));
                    subtitleView.setText("");
                } else if (StringChecks.isBlank(panel.voiceHolderId)) {
                    textView.setText("Mic Free");
                    subtitleView.setText(panel.micOpen ? "--:--" : "Mic Closed");
                } else {
                    String speakerName = panel.voiceHolderName;
                    textView.setText(StringChecks.isBlank(speakerName) ? "   " : speakerName);
                    subtitleView.setText(panel.voiceUnlimited ? "Unlimited" : String.format(Locale.ROOT, "%02d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf((panel.voiceSecondsLeft != null ? panel.voiceSecondsLeft.intValue() : 0) / 60), Integer.valueOf((panel.voiceSecondsLeft != null ? panel.voiceSecondsLeft.intValue() : 0) % 60)}, 2)));
                }
                // Buttons are refreshed after all voice fields are set, then the voice bar is
                // redrawn and layout is requested.
                panel.updateButtons();
                panel.voiceBar.invalidate();
                panel.getRootLayout().requestLayout();
                JSONArray gateRequestsJson = json.optJSONArray("gateRequests");
                JSONArray gateRequests = gateRequestsJson == null ? new JSONArray() : gateRequestsJson;
                HashSet hashSet = panel.seenGateRequestIds;
                View view = panel.gatePanel;
                View gateBackdrop = panel.gateBackdrop;
                // The gate backdrop and button are shown only when canBypassGate is true.
                boolean canBypassGate = panel.canBypassGate();
                int gateVisibility = canBypassGate ? View.VISIBLE : View.GONE;
                // This is compared before setVisibility, so it records whether this state flipped
                // the gate controls.
                boolean visibilityChanged = true ^ gateBackdrop.getVisibility() == gateVisibility;
                gateBackdrop.setVisibility(gateVisibility);
                panel.gateButton.setVisibility(gateVisibility);
                // Without permission, the open gate panel is hidden and the seen ids, pending
                // requests and rendered cache are cleared. When permission returns, every request
                // counts as new and is rendered again.
                if (!canBypassGate) {
                    if (view.getVisibility() == View.VISIBLE) {
                        view.setVisibility(View.GONE);
                        gateBackdrop.setBackgroundColor(Color.TRANSPARENT);
                    }
                    hashSet.clear();
                    panel.pendingGateRequests = new JSONArray();
                    panel.renderedGateRequests = "";
                    if (visibilityChanged) {
                        panel.getRootLayout().requestLayout();
                    }
                } else {
                    String gateRequestsText = gateRequests.toString();
                    int requestCount = gateRequests.length();
                    boolean z = false;
                    // Each new non-empty id is added to the seen set. One door sound plays per
                    // state if any id was new, except during the initial load. Ids stay in the set
                    // while permission lasts, so a request that leaves and returns does not sound
                    // again.
                    for (int requestIndex = 0; requestIndex < requestCount; requestIndex++) {
                        JSONObject request = gateRequests.optJSONObject(requestIndex);
                        String requestId = request != null ? request.optString("id") : null;
                        String requestIdText = requestId != null ? requestId : "";
                        if (requestIdText.length() > 0 && hashSet.add(requestIdText)) {
                            z = true;
                        }
                    }
                    if (z && !panel.initialLoad) {
                        panel.getSoundPlayer().playSound("door", false);
                    }
                    // Requests are re-rendered when their JSON text differs from the last render
                    // or the gate visibility flipped. Because plain text is compared, a reordered
                    // array also re-renders.
                    if (!gateRequestsText.equals(panel.renderedGateRequests) || visibilityChanged) {
                        panel.renderedGateRequests = gateRequestsText;
                        panel.pendingGateRequests = gateRequests;
                        panel.refreshJoinRequests();
                    }
                    if (visibilityChanged) {
                        panel.getRootLayout().requestLayout();
                    }
                }
                panel.updateCameraButton();
                // A running camera is stopped once the user no longer passes the room's
                // whoCanStartCamera audience check.
                if (panel.cameraController().isCameraShown() && !panel.matchesAudience(panel.config.optString("whoCanStartCamera", "all"))) {
                    panel.cameraController().stopCamera();
                }
                String color = room.optString("color", "");
                // Only "#RRGGBB" with six hex digits is accepted. Forms such as "#FFF" or colors
                // with alpha leave the current accent unchanged. The theme and camera panel are
                // redone only when the parsed color differs.
                Pattern pattern = Pattern.compile("^#[0-9A-Fa-f]{6}$");
                if (pattern.matcher(color).matches()) {
                    try {
                        int parseColor = Color.parseColor(color);
                        if (panel.accentColor != parseColor) {
                            panel.accentColor = parseColor;
                            panel.applyTheme();
                            panel.cameraController().layoutCameraPanel();
                            panel.getRootLayout().invalidate();
                        }
                    } catch (IllegalArgumentException unused) {
                    }
                }
                // firstStateApplied is false only before the first room state is applied. While
                // that first state is processed, initialLoad stays true so holder sounds and the
                // door sound are suppressed. It is reset at the end of the state.
                boolean alreadyApplied = panel.firstStateApplied;
                panel.initialLoad = !alreadyApplied;
                // This block runs once per panel. It sends the private message setting, marks the
                // first state as applied, and builds an ongoing, low-priority, local-only
                // notification (id 1, channel "wero_room"). The notification is stored in
                // WeroRoomService.foregroundNotification before the service is started.
                if (!alreadyApplied) {
                    panel.sendPrivateMessagesSetting();
                    panel.firstStateApplied = true;
                    WeroNotifier notifier = panel.getNotifier();
                    String roomTitle = panel.title;
                    notifier.title = roomTitle;
                    notifier.text = "";
                    notifier.silent = false;
                    NotificationBuilder builder = notifier.buildNotification("wero_room", R.drawable.notfi, roomTitle, "", null, 1);
                    builder.notification.flags |= Notification.FLAG_ONGOING_EVENT;
                    builder.priority = Notification.PRIORITY_LOW;
                    builder.localOnly = true;
                    Notification roomNotification = builder.build();
                    Notification previousNotification = WeroRoomService.foregroundNotification;
                    WeroRoomService.foregroundNotification = roomNotification;
                    // When notifications are already enabled, the notification is posted directly.
                    // Otherwise they are enabled and the service is started, as a foreground
                    // service on API 26 and later. If the start throws, the notification is posted
                    // directly instead.
                    if (notifier.showNotifications) {
                        notifier.notifySafely(1, roomNotification);
                    } else {
                        notifier.showNotifications = true;
                        try {
                            Context context = notifier.appContext;
                            Intent intent = new Intent(notifier.appContext, (Class<?>) WeroRoomService.class);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                context.startForegroundService(intent);
                            } else {
                                context.startService(intent);
                            }
                        } catch (Exception serviceStartFailure) {
                            notifier.notifySafely(1, roomNotification);
                        }
                    }
                    // The content area is cleared on the first state. A welcome text that is
                    // non-empty after trimming is added as a centered grey line.
                    panel.contentLayout.removeAllViews();
                    String welcome = panel.config.optString("welcome", "");
                    String welcomeText = StringChecks.trim((CharSequence) welcome).toString();
                    if (welcomeText.length() > 0) {
                        // isLoaded is read before the welcome view is added, and that value is
                        // passed back to setShowDetails afterwards.
                        boolean isLoaded = panel.isLoaded();
                        TextView welcomeView = new TextView(panel.context);
                        welcomeView.setText(welcomeText);
                        welcomeView.setTextSize(13.0f);
                        welcomeView.setTextColor(Color.rgb(125, 125, 125));
                        welcomeView.setGravity(Gravity.CENTER);
                        welcomeView.setPadding(panel.dp(10), panel.dp(6), panel.dp(10), panel.dp(6));
                        panel.contentLayout.addView(welcomeView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        panel.setShowDetails(isLoaded);
                    }
                }
                // A successfully applied state resets the poll failure count to 0.
                panel.pollFailures = 0;
                if (!panel.isOffline) {
                    panel.detachPhotoView();
                }
                WeroNotifier notifier = panel.getNotifier();
                // A silent notifier is made audible again after any applied state, and the
                // notification is re-shown.
                if (notifier.silent) {
                    notifier.silent = false;
                    notifier.showRoomNotification();
                }
                WeroNotifier titleNotifier = panel.getNotifier();
                String title = panel.title;
                // The notification title follows the room title and is pushed only when it changed
                // and the notifier is not silent.
                if (!title.equals(titleNotifier.title)) {
                    titleNotifier.title = title;
                    if (!titleNotifier.silent) {
                        titleNotifier.showRoomNotification();
                    }
                }
                // Members are drawn from this state's users, then events are handled in array
                // order. Events are handled while initialLoad still holds the value set above,
                // which is true only for the first state.
                panel.renderMembers(users);
                panel.updateButtons();
                JSONArray events = json.optJSONArray("events");
                if (events == null) {
                    events = new JSONArray();
                }
                int eventCount = events.length();
                for (int eventPosition = 0; eventPosition < eventCount; eventPosition++) {
                    JSONObject event = events.optJSONObject(eventPosition);
                    if (event != null) {
                        panel.handleEvent(event);
                    }
                }
                // From here on, later states count as live for sounds.
                panel.initialLoad = false;
                ComposerField composerField = panel.inputField;
                // The rest refreshes the private chat composer only while a private chat is open.
                if (!panel.privateChatOpen) {
                    return;
                }
                // When the selected partner is no longer in membersById, the title and hint show
                // translated text 331, the composer is disabled and gets a grey gradient. When the
                // partner is present, the composer is enabled only if text input is allowed.
                boolean containsKey = panel.membersById.containsKey(panel.selectedUserId);
                panel.titleView.setText(containsKey ? panel.privatePartnerName : panel.getTranslatedString(331));
                composerField.setHint(panel.getTranslatedString(containsKey ? 40 : 331));
                composerField.setEnabled(containsKey && panel.inputEnabled);
                GradientDrawable createCardBackground;
                if (containsKey) {
                    createCardBackground = panel.createCardBackground();
                } else {
                    GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.rgb(210, 210, 210), Color.rgb(230, 230, 230), Color.rgb(230, 230, 230), Color.rgb(230, 230, 230)});
                    gradientDrawable.setCornerRadius(panel.scaledDp(5));
                    gradientDrawable.setStroke(panel.scaledDp(1), panel.getDarkerColor());
                    createCardBackground = gradientDrawable;
                }
                composerField.setBackground(createCardBackground);
                return;
            }
            case 1: {
                RoomPanel panel = this.panel;
                JSONObject payload = this.payload;
                Context dialogContext = panel.context;
                // scale is the screen width in dp divided by 411.4286. Example: 1080 px at density
                // 2.625 is about 411.4 dp, so scale is about 1.0.
                float density = dialogContext.getResources().getDisplayMetrics().density;
                float scale = DeferredComponentChannel.getContextBounds(dialogContext).width() / density / 411.4286f;
                HashMap hashMap = new HashMap();
                Dialog dialog = new Dialog(dialogContext);
                // It has to be requested before setContentView.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // The dialog stacks a header frame in the accent color (back button and six tabs),
                // a title bar, a divider, a scrolling content column and a bottom strip that
                // starts hidden.
                DialogLayout dialogLayout = new DialogLayout(panel, dialogContext);
                dialogLayout.setOrientation(LinearLayout.VERTICAL);
                dialogLayout.setBackgroundColor(Color.rgb(245, 245, 245));
                FrameLayout frameLayout = new FrameLayout(dialogContext);
                frameLayout.setBackgroundColor(panel.accentColor);
                ImageButton imageButton = new ImageButton(dialogContext);
                panel.setIconLabel(imageButton, "back", "رجوع إلى الغرفة");
                // The back button only dismisses the dialog.
                imageButton.setOnClickListener(new DismissClickListener(dialog, 11));
                ImageButton[] imageButtonArr = new ImageButton[6];
                for (int buttonSlot = 0; buttonSlot < 6; buttonSlot++) {
                    imageButtonArr[buttonSlot] = new ImageButton(dialogContext);
                }
                frameLayout.addView(imageButton);
                for (int tabNumber = 0; tabNumber < 6; tabNumber++) {
                    ImageButton tabButton = imageButtonArr[tabNumber];
                    // Icons are loaded by names "rm0s" to "rm5s". When a bitmap is missing, that
                    // button stays without an image.
                    Bitmap loadBitmap = RoomPanel.loadBitmap(panel, "rm" + tabNumber + "s");
                    if (loadBitmap != null) {
                        tabButton.setImageBitmap(loadBitmap);
                    }
                    tabButton.setBackgroundColor(Color.TRANSPARENT);
                    tabButton.setPadding(0, 0, 0, 0);
                    tabButton.setScaleType(ImageView.ScaleType.FIT_XY);
                    // getManagementTabTitles() must have at least six entries, one per tab button.
                    tabButton.setContentDescription((CharSequence) panel.getManagementTabTitles().get(tabNumber));
                }
                TextView titleBar = new TextView(dialogContext);
                titleBar.setTextSize(15.0f);
                titleBar.setGravity(Gravity.CENTER);
                titleBar.setTextColor(Color.WHITE);
                titleBar.setBackgroundColor(panel.accentColor);
                View titleDivider = new View(dialogContext);
                titleDivider.setBackgroundColor(Color.rgb(175, 175, 175));
                ScrollView scrollView = new ScrollView(dialogContext);
                scrollView.setFillViewport(true);
                scrollView.setVerticalScrollBarEnabled(true);
                LinearLayout linearLayout = new LinearLayout(dialogContext);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setPadding(panel.dp(14), panel.dp(8), panel.dp(14), panel.dp(16));
                linearLayout.setBackgroundColor(Color.WHITE);
                FrameLayout bottomStrip = new FrameLayout(dialogContext);
                bottomStrip.setVisibility(View.GONE);
                bottomStrip.setBackgroundColor(Color.rgb(245, 245, 245));
                View stripDivider = new View(dialogContext);
                stripDivider.setBackgroundColor(Color.rgb(175, 175, 175));
                // Strip sizes scale with width. At scale 1 and density 2 the divider is 2 px and
                // the strip 156 px high, since 78 * 1 * 2 = 156.
                bottomStrip.addView(stripDivider, new FrameLayout.LayoutParams(-1, (int) (1.0f * scale * density)));
                scrollView.addView(linearLayout);
                dialogLayout.addView(frameLayout, new LinearLayout.LayoutParams(-1, panel.dp(48)));
                dialogLayout.addView(titleBar, new LinearLayout.LayoutParams(-1, panel.dp(25)));
                dialogLayout.addView(titleDivider, new LinearLayout.LayoutParams(-1, panel.dp(1)));
                // Weight 1 with zero height lets the scroll view take all space left over by the
                // fixed header, title, divider and strip.
                dialogLayout.addView(scrollView, new LinearLayout.LayoutParams(-1, 0, 1.0f));
                dialogLayout.addView(bottomStrip, new LinearLayout.LayoutParams(-1, (int) (78.0f * scale * density)));
                // These holders are shared by the renderer, the tab state and the six click
                // listeners, so a change made in one is seen by all. currentTab starts at 0,
                // loading at true, and pageData at the payload.
                IntRef currentTab = new IntRef();
                BooleanRef loading = new BooleanRef();
                loading.value = true;
                ValueRef pageData = new ValueRef();
                pageData.value = payload;
                IntRef otherTab = new IntRef();
                int[] logPages = {0, 0};
                BooleanRef otherFlag = new BooleanRef();
                LinkedHashSet linkedHashSet = new LinkedHashSet();
                ValueRef renderPage = new ValueRef();
                dialogLayout.pages = CollectionsKt.listOf(new FrameLayout[]{scrollView, bottomStrip});
                dialogLayout.pageSwitcher = new PageSwitcher(imageButtonArr, currentTab);
                // Each tab label is localized with id 284 plus the tab index, and the original
                // title is the fallback.
                Iterable rows = panel.getManagementTabTitles();
                ArrayList tabLabels = new ArrayList(CollectionsKt.collectionSizeOrDefault(rows));
                int rowIndex = 0;
                for (Object rowTitle : rows) {
                    int nextRowIndex = rowIndex + 1;
                    if (rowIndex < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    int textId = rowIndex + 284;
                    String fallbackTitle = (String) rowTitle;
                    tabLabels.add(panel.getLocalizedString(textId, fallbackTitle));
                    rowIndex = nextRowIndex;
                }
                // The renderer is stored in renderPage, which it also captures. The listeners
                // and callbacks created after it can then re-render the current page through the
                // holder.
                ValueSupplier valueSupplier = () -> RoomPanel.populatePanel(linearLayout, panel, bottomStrip, currentTab, pageData, loading, otherTab, scale, density, imageButtonArr, titleBar, tabLabels, linkedHashSet, hashMap, otherFlag, logPages, renderPage);
                renderPage.value = valueSupplier;
                dialogLayout.callbacks = new ManagementTabState(currentTab, imageButtonArr, logPages, otherTab, scrollView, bottomStrip, renderPage, scale, density);
                // Each tab button gets a listener with its own index and the same shared holders.
                for (int tabNumber = 0; tabNumber < 6; tabNumber++) {
                    imageButtonArr[tabNumber].setOnClickListener(new ManagementTabClickListener(scale, density, tabNumber, currentTab, otherTab, renderPage, bottomStrip, scrollView, logPages, imageButtonArr));
                }
                // The first page is rendered once before the dialog is shown. The null check fails
                // only if the renderer was never stored.
                Object storedRenderer = renderPage.value;
                if (storedRenderer == null) {
                    CommonUtils.throwUninitialized("renderPage");
                    throw null;
                }
                ((ValueSupplier) storedRenderer).getValue();
                // The content is set before show. The window's own background is made transparent,
                // so the layout's colors are what shows.
                dialog.setContentView(dialogLayout);
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                }
                dialog.show();
                // The window is sized to fill the screen after show.
                Window sizeWindow = dialog.getWindow();
                if (sizeWindow != null) {
                    sizeWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                Window keyboardWindow = dialog.getWindow();
                if (keyboardWindow != null) {
                    // The dialog shrinks above the keyboard.
                    keyboardWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                }
                // The root width is read before the buttons are placed. When the root is not
                // measured yet (0 or less), the header asks for a layout pass.
                int rootWidth = panel.getRootLayout().getWidth();
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(panel.dp(32), panel.dp(32), Gravity.CENTER_VERTICAL | Gravity.LEFT);
                layoutParams.leftMargin = panel.dp(5);
                layoutParams.topMargin = panel.dp(7);
                imageButton.setLayoutParams(layoutParams);
                int tabSlot = 0;
                for (int tabNumber = 0; tabNumber < 6; tabNumber++) {
                    ImageButton tabButton = imageButtonArr[tabNumber];
                    FrameLayout.LayoutParams tabLayoutParams = new FrameLayout.LayoutParams(panel.dp(32), panel.dp(32), Gravity.TOP | Gravity.LEFT);
                    // Tabs sit at 50 + 40 × slot dp, which is 50, 90, 130, 170, 210 and 250 dp, to
                    // the right of the back button at 5 dp.
                    tabLayoutParams.leftMargin = panel.dp((tabSlot * 40) + 50);
                    tabLayoutParams.topMargin = panel.dp(7);
                    frameLayout.addView(tabButton, tabLayoutParams);
                    tabSlot++;
                }
                if (rootWidth <= 0) {
                    frameLayout.requestLayout();
                }
                return;
            }
            case 2: {
                RoomPanel panel = this.panel;
                JSONObject payload = this.payload;

                Object result;
                try {
                    // Any throwable from the request is wrapped in an ErrorResult, so run returns
                    // normally on failure. There is no retry and no UI change.
                    result = panel.sendRequest("/api/v1/room/typing", "POST", payload);
                } catch (Throwable typingFailure) {
                    result = new ErrorResult(typingFailure);
                }
                Throwable error = ResultUnwrapper.exceptionOrNull(result);
                if (error != null) {
                    error.getMessage();
                }
                return;
            }
            default: {
                RoomPanel panel = this.panel;
                JSONObject payload = this.payload;

                Object result;
                try {
                    // Works like the typing branch, but for the private-state endpoint. A failure
                    // is caught, wrapped and ends the task without further action.
                    result = panel.sendRequest("/api/v1/room/private-state", "POST", payload);
                } catch (Throwable requestFailure) {
                    result = new ErrorResult(requestFailure);
                }
                Throwable error = ResultUnwrapper.exceptionOrNull(result);
                if (error != null) {
                    error.getMessage();
                }
                return;
            }
        }
    }
}
