/*
 * Function reference bound to a RoomPanel: mode 0 starts image picking, and any other mode builds
 * and shows the identity dialog. The dialog path creates one DialogHost per panel on first use and
 * caches it. The host is wired with references back to panel methods, including a mode 0 instance
 * of this class for picking images. Each call dismisses the host's previous dialog. It then
 * assembles a new one with a header holding a round camera button, a three-tab segmented control
 * and an empty weighted content frame. Both the dialog and the frame are stored on the host before
 * attachDialogView runs.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tordatro.wero_new.MainActivity;
import com.tordatro.wero_new.R;

public final class IdentityPickerTask extends FunctionReferenceBase implements ValueSupplier {
    /**
     * Selects the branch in getValue: 0 picks an image, and any other value opens the identity
     * dialog.
     */
    public final int mode;

    @Override
    public final Object getValue() {
        switch (mode) {
            case 0: {
                RoomPanel app = (RoomPanel) this.receiver;
                // The pending flag is set before pickImage is called. It is cleared again when the
                // activity is not a MainActivity and cannot take the request.
                app.imagePickPending = true;
                Activity activity = app.activity;
                MainActivity mainActivity = activity instanceof MainActivity ? (MainActivity)activity : null;
                if (mainActivity != null) {
                    mainActivity.pickImage(app);
                } else {
                    app.imagePickPending = false;
                    app.showMessage(app.localize("اختيار الصور غير متاح", "Image picker is unavailable.", "Görsel seçici kullanılamıyor."));
                }
                return Unit.INSTANCE;
            }
        }
        RoomPanel roomPanel = (RoomPanel) this.receiver;
        String localUserId = roomPanel.localUserId;
        // With a blank local user id, nothing is built or shown.
        if (StringChecks.isBlank(localUserId)) {
            return Unit.INSTANCE;
        }
        // The host is created only when the panel has none yet, so later calls reuse its
        // callbacks, accent color and right-to-left setting. Each reference names the panel method
        // and JVM signature it is bound to.
        DialogHost host = roomPanel.identityHost;
        if (host == null) {
            DialogHost created;
            host = created = new DialogHost(roomPanel.context, roomPanel.accentColor, new DispatchFunction(1, roomPanel, RoomPanel.class, "originalRoomText", "originalRoomText(I)Ljava/lang/String;", 0, 0, 5), new ImageLoaderReference(2, roomPanel, RoomPanel.class, "identityLoadAsset", "identityLoadAsset(Landroid/widget/ImageView;Ljava/lang/String;)V", 0, 0, 3), new ImageLoaderReference(2, roomPanel, RoomPanel.class, "identityLoadRemote", "identityLoadRemote(Landroid/widget/ImageView;Ljava/lang/String;)V", 0, 0, 4), new DispatchFunction(1, roomPanel, RoomPanel.class, "identityFetchAlbum", "identityFetchAlbum(Lkotlin/jvm/functions/Function1;)V", 0, 0, 6), new DispatchFunction(1, roomPanel, RoomPanel.class, "identityOpenPhoto", "identityOpenPhoto(Lorg/json/JSONObject;)V", 0, 0, 7), new IdentityPickerTask(0, roomPanel, RoomPanel.class, "launchIdentityPicker", "launchIdentityPicker()V", 0, 0, 0), new DispatchFunction(1, roomPanel, RoomPanel.class, "openIdentityEditor", "openIdentityEditor(I)V", 0, 0, 8), new DispatchFunction(1, roomPanel, RoomPanel.class, "identityShowError", "identityShowError(Ljava/lang/Throwable;)V", 0, 0, 9), roomPanel.rightToLeft);
            roomPanel.identityHost = created;
        }
        // Dismisses any dialog left from an earlier call and clears the host's references, so this
        // path never leaves two identity dialogs attached to the host.
        Dialog previous = host.dialog;
        if (previous != null) {
            previous.dismiss();
        }
        host.dialog = null;
        host.container = null;
        Context context = host.context;
        Dialog dialog = new Dialog(context, R.style.WeroControlTheme_NoActionBar);
        LinearLayout layout = new LinearLayout(context);
        // Orientation 1 is vertical and layout direction 0 is left-to-right, so this root layout
        // does not mirror itself.
        layout.setOrientation(1);
        layout.setLayoutDirection(0);
        layout.setBackground(DialogTheme.backgroundGradient());
        // Round camera button in the header
        ImageView view = new ImageView(context);
        int argb = Color.argb(60, 255, 255, 255);
        GradientDrawable drawable = new GradientDrawable();
        // Shape 1 is an oval, giving the camera button a round white background at alpha 60 of
        // 255.
        drawable.setShape(1);
        drawable.setColor(argb);
        view.setBackground(drawable);
        view.setImageDrawable(new IconDrawable("camera", 0));
        view.setPadding(host.getDialogState().scaleDimension(13), host.getDialogState().scaleDimension(13), host.getDialogState().scaleDimension(13), host.getDialogState().scaleDimension(13));
        view.setOnClickListener(new HostClickListener(host, 0));
        view.setOnTouchListener(new PressEffectListener(0));
        DialogTheme theme = host.getDialogState();
        DispatchFunction roomText = host.roomText;
        // The header is full width and 112 scaled units high, titled with room text 366. It holds
        // the camera view, and its close action dismisses this dialog.
        layout.addView(theme.createHeader((String) roomText.invoke(Integer.valueOf(366)), new DismissDialogTask(dialog, 0), view),
                new LinearLayout.LayoutParams(-1, host.getDialogState().scaleDimension(112)));
        // Builds three tabs from room texts 519, 520 and 521, with 2 as the second argument. A
        // MultiCaseFunction holding this dialog and the host is passed as the control's callback.
        FrameLayout tabs = (FrameLayout) host.getDialogState()
                .createSegmentedControl(CollectionsKt.listOf(new String[]{(String) roomText.invoke(519), (String) roomText.invoke(520), (String) roomText.invoke(521)}), 2,
                new MultiCaseFunction(0, dialog, host));
        // The tab strip is full width and 84 scaled units high, with margins of 18 at the sides,
        // 16 above and 8 below.
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(-1, host.getDialogState().scaleDimension(84));
        params.setMargins(host.getDialogState().scaleDimension(18), host.getDialogState().scaleDimension(16), host.getDialogState().scaleDimension(18), host.getDialogState().scaleDimension(8));
        layout.addView(tabs, params);
        FrameLayout content = new FrameLayout(context);
        // The content frame has height 0 and weight 1, so it takes all vertical space the header
        // and tabs leave.
        layout.addView(content, new LinearLayout.LayoutParams(-1, 0, 1.0F));
        // The new dialog and frame go on the host before show(), styleDialogWindow() and attachDialogView()
        // run.
        host.dialog = dialog;
        host.container = content;
        dialog.setContentView(layout);
        dialog.show();
        host.getDialogState().styleDialogWindow(dialog);
        host.attachDialogView();
        return Unit.INSTANCE;
    }

    /**
     * Arguments up to extraFlags go to FunctionReferenceBase, which holds the receiver cast to
     * RoomPanel in getValue. Mode is kept here.
     */
    public IdentityPickerTask(int arity, Object object, Class clazz, String name, String sig, int flags, int extraFlags, int mode) {
        super(arity, object, clazz, name, sig, flags, extraFlags);
        this.mode = mode;
    }
}
