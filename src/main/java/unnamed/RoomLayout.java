/*
 * Places every child of the room screen by hand from state held in RoomPanel. onMeasure sizes the
 * chat panel, member panel, button bar and content panel, and onLayout positions everything from
 * the top bar down to the popup cards. computeSheetHeight, getBarOffset and getBottomBarHeight are
 * shared so that both passes derive the same edges. onInterceptTouchEvent decides once per gesture
 * whether a horizontal drag of chatPanel starts. onTouchEvent then moves its translationX and
 * settles it on release, using drag fields stored on the panel.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * Lays out a room top bar, a status view with a horizontally draggable side panel, a bottom input
 * bar, an optional split-mode sheet and a popup with three card slots. onMeasure and onLayout must
 * derive the same sheet height, or onLayout re-measures the status view.
 */
public final class RoomLayout extends FrameLayout {

    /**
     * All geometry inputs, child views and drag state live on this panel; the layout keeps no
     * state of its own.
     */
    public final RoomPanel panel;

    public RoomLayout(RoomPanel panel, Context context) {
        super(context);
        this.panel = panel;
    }

    /**
     * Edges are dp offsets inside the popup content, shifted by the shadow padding in px. At
     * density 2 with padding 8, leftCard's 6..126 dp gives x 20..260.
     */
    public static final void layoutView(int padding, RoomPanel panel,
                                        View view, int startDp, int topDp, int endDp, int bottomDp) {
        int start = panel.dpToPx(startDp) + padding;
        int top = panel.dpToPx(topDp) + padding;
        int end = panel.dpToPx(endDp) + padding;
        int bottom = panel.dpToPx(bottomDp) + padding;
        // Each child is measured at exactly the size it is placed at, so its own measuring cannot
        // change its bounds.
        view.measure(android.view.View.MeasureSpec.makeMeasureSpec(end - start,
            android.view.View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(bottom - top, android.view.View.MeasureSpec.EXACTLY));
        view.layout(start, top, end, bottom);
    }

    /**
     * The 32 is in dp, since it goes through dpToPx. The button is a 32dp square at (2, 7) dp
     * inside its slot.
     */
    public static final void layoutIconButton(RoomPanel panel, ImageButton button) {
        int iconPx = 32;
        button.measure(View.MeasureSpec.makeMeasureSpec(panel.dpToPx(iconPx),
            View.MeasureSpec.EXACTLY),
            android.view.View.MeasureSpec.makeMeasureSpec(panel.dpToPx(iconPx), View.MeasureSpec.EXACTLY));
        // No shadow padding is added, unlike layoutView, because the button is placed in its
        // slot's own coordinates.
        button.layout(panel.dpToPx(2), panel.dpToPx(7),
            panel.dpToPx(2 + iconPx), panel.dpToPx(7 + iconPx));
    }

    /**
     * An index of zero or less counts as unset and falls back to 38dp. At density 1 with index 0
     * this gives 38 + 10 = 48.
     */
    public final int getBarOffset() {
        RoomPanel panel = this.panel;
        Integer value = panel.inputBarHeight;
        if (value <= 0) {
            value = null;
        }
        // At density 1, an inputBarHeight of 60 gives an offset of 70.
        return (value != null ? value : panel.dpToPx(38)) + panel.dpToPx(10);
    }

    // Bottom edge of the sheet; in split mode the lower pane takes part of the remaining height.
    public final int computeSheetHeight(int availableHeight, int offset) {
        RoomPanel panel = this.panel;

        // Without the split sheet, the offset is simply taken off the bottom: height 800 with
        // offset 48 gives 752.
        if (!panel.emojiSheetOpen) {
            return Math.max(getBottomBarHeight(), availableHeight - offset);
        }
        // The lower pane may take at most the space left after the bottom bar and the offset, and
        // never less than 48dp.
        int minBar = Math.max(panel.dpToPx(48), availableHeight - getBottomBarHeight() - offset);
        // colorIndex is used only when it is over 80dp; otherwise the pane asks for 200dp.
        int hintHeight = panel.colorIndex > panel.dpToPx(80) ?
            panel.colorIndex :
            panel.dpToPx(200);
        int h = Math.min(hintHeight, minBar);
        // Density 1, height 800, offset 48, bar 58, colorIndex 0: h = min(200, 694) = 200, so this
        // returns 552. It never returns less than the bottom bar height.
        return Math.max(getBottomBarHeight(), availableHeight - offset - h);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    /**
     * onLayout uses this value as the top edge of the status view, member panel and button bar,
     * and onMeasure subtracts it from their heights, so the two passes must see the same mixer
     * state.
     */
    public final int getBottomBarHeight() {
        RoomPanel panel = this.panel;
        // 58, plus 120 while the sound mixer is expanded. Both go through panel.dp, not dpToPx.
        return panel.dp(58) + (panel.getSoundMixer().isExpanded() ? panel.dp(120) : 0);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        RoomPanel panel = this.panel;
        // chatPanel both gates the drag by its vertical span and is the view that gets translated.
        View targetView = panel.chatPanel;

        switch (event.getActionMasked()) {
            // Records the down point (X in dragDownX, Y in dragDownY) and the panel's translation at
            // that point. It also clears the drag decision for the new gesture.
            case MotionEvent.ACTION_DOWN:
                panel.dragDownX = event.getX();
                panel.dragDownY = event.getY();
                panel.dragStartTranslationX = panel.chatPanel.getTranslationX();
                // dragOpens starts from memberListOpen and is overwritten by each later move with
                // a non-zero horizontal offset.
                panel.dragOpens = panel.memberListOpen;
                panel.chatDragging = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                // The drag is decided once per gesture. After it is accepted it stays set until
                // onTouchEvent handles ACTION_UP or ACTION_CANCEL.
                if (!panel.chatDragging) {
                    float currentX = event.getX();
                    float dx = currentX - panel.dragDownX;
                    float currentY = event.getY();
                    float dy = currentY - panel.dragDownY;
                    // The drag is accepted only if the down point was inside the panel's vertical
                    // span, within 100dp of its translated left edge, and moved in the allowed
                    // direction. The move must also pass the touch slop and be more horizontal
                    // than vertical.
                    boolean withinYBand = (panel.dragDownY >=
                        targetView.getTop()) && (panel.dragDownY <
                        targetView.getBottom());
                    float trackStart = (float) targetView.getLeft() + panel.dragStartTranslationX;
                    float tolerance = (float) panel.dpToPx(100);
                    boolean touchNearTrack = (panel.dragDownX >= (trackStart - tolerance)) &&
                        (panel.dragDownX <= (trackStart + tolerance));
                    // With memberListOpen false only a rightward drag counts; otherwise only a
                    // leftward one.
                    boolean scaledDirection = !panel.memberListOpen ?
                        dx > 0.0F :
                        dx < 0.0F;
                    // Example at density 1, with chatPanel at left 0 and no translation: a down at
                    // x 40 is within the −100..100 band. A move to x 70 with dy 5 gives dx 30,
                    // which is accepted when memberListOpen is false and the slop is 16.
                    boolean accept = withinYBand && touchNearTrack && scaledDirection &&
                        (Math.abs(dx) > ViewConfiguration.get(this.getContext()).getScaledTouchSlop()) &&
                        (Math.abs(dx) > Math.abs(dy));
                    // A rejected move is tested again on the next move, so a gesture that starts
                    // vertically can still be taken later.
                    panel.chatDragging = accept;
                }

                // dragOpens follows the sign of the latest horizontal offset from the down point.
                // A zero offset keeps the previous value.
                float diff = event.getX() - panel.dragDownX;
                if ((double) diff != 0.0) {
                    panel.dragOpens = (double) diff > 0.0;
                }
            }
        }

        // Returning true takes the rest of the stream from the children, so later events reach
        // onTouchEvent.
        return panel.chatDragging;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        RoomPanel panel = this.panel;
        ShadowFrameLayout container = panel.attachPanel;
        View contentPanel = panel.contentPanel;
        View cornerView = panel.cornerView;
        View headerButton = panel.headerButton;
        View closeButton = panel.closeButton;
        View gateButton = panel.gateButton;
        View gateBackdrop = panel.gateBackdrop;
        View membersButton = panel.membersButton;
        View cameraButton = panel.cameraButton;
        View roomMenuButton = panel.roomMenuButton;
        View actionBarBorder = panel.actionBarBorder;
        View actionBarView = panel.actionBarView;
        View hintView = panel.hintView;
        TextView titleView = panel.titleView;
        TextView descriptionView = panel.descriptionView;
        View statusView = panel.chatPanel;

        // super lays out children first. Every position set below replaces it.
        super.onLayout(changed, left, top, right, bottom);

        int width = right - left;
        int height = bottom - top;
        // When either size is zero, nothing is placed beyond what super.onLayout did.
        if (width > 0 && height > 0) {
            actionBarView.layout(0, 0, width, panel.dp(58));
            // A 2dp strip along the bottom of the 58dp action bar.
            actionBarBorder.layout(0, panel.dp(56), width, panel.dp(58));
            // Width times 0.14, clamped to 24..34 dp. At density 1 with width 200 this gives 28.
            int iconSize = Math.max(panel.dpToPx(24),
                Math.min(panel.dpToPx(34), (int) (width * 0.14F)));

            // Top bar buttons, laid out from the right edge
            int eventRight = Math.max(0, width - panel.dpToPx(5));
            // At density 1 and width 360, the room menu button spans 321..355, and the camera
            // button, 7dp further left and 35dp wide, spans 279..314.
            int eventLeft = Math.max(0, eventRight - panel.dpToPx(34));
            roomMenuButton.layout(eventLeft, panel.dpToPx(11), eventRight, panel.dpToPx(45));
            View eventBadge = panel.eventBadge;
            int badgeLeft = width - panel.dpToPx(50);
            // The badge covers the rightmost 50dp from 20dp to 50dp down, so it overlaps the room
            // menu button.
            eventBadge.layout(badgeLeft < 0 ? 0 : badgeLeft, panel.dpToPx(20), width, panel.dpToPx(50));

            int separatorRight = Math.max(0, eventLeft - panel.dpToPx(7));
            cameraButton.layout(
                Math.max(0, separatorRight - panel.dpToPx(35)),
                panel.dpToPx(11),
                separatorRight,
                panel.dpToPx(46)
            );

            // The sidebar is anchored 124dp from the right. The inset view and the close button
            // are placed leftward from it.
            int sideBarLeft = width - panel.dpToPx(124);
            if (sideBarLeft < 0) {
                sideBarLeft = 0;
            }
            // The members button is 34dp wide from sideBarLeft, which is 236..270 at width 360.
            int sideBarRight = Math.min(width, panel.dpToPx(34) + sideBarLeft);
            membersButton.layout(sideBarLeft, panel.dpToPx(11), sideBarRight, panel.dpToPx(45));

            // At width 360, gateBackdrop spans 190..235 and gateButton spans 196..230 inside it.
            int insetLeft = Math.max(0, sideBarLeft - panel.dpToPx(46));
            gateBackdrop.layout(
                insetLeft,
                panel.dpToPx(4),
                Math.min(width, panel.dpToPx(45) + insetLeft),
                panel.dpToPx(54)
            );
            gateButton.layout(
                panel.dpToPx(6) + insetLeft,
                panel.dpToPx(11),
                Math.min(width, panel.dpToPx(40) + insetLeft),
                panel.dpToPx(45)
            );

            int headerLeft = Math.min(panel.dpToPx(6), width);
            // textWidth is the wider of the title and description texts, measured in px with each
            // view's paint.
            int textWidth = (int) Math.max(
                descriptionView.getPaint().measureText(descriptionView.getText().toString()),
                titleView.getPaint().measureText(titleView.getText().toString())
            );
            // The close button sits left of the inset view when that is visible, else left of the
            // sidebar. Its left edge is not clamped at 0.
            int closeLeft = (gateBackdrop.getVisibility() == View.VISIBLE ? insetLeft : sideBarLeft) - panel.dpToPx(37);
            // The button is 34dp wide from closeLeft. At width 360, closeLeft is 153 when the gate
            // is visible and 199 when it is not.
            closeButton.layout(closeLeft, panel.dpToPx(10), panel.dpToPx(34) + closeLeft, panel.dpToPx(46));

            // The header ends at the close button and never ends before it starts.
            int headerRight = Math.min(closeLeft, panel.dpToPx(18) + (textWidth + headerLeft + iconSize));
            // The header would end at 18dp plus the icon, text and left edge: textWidth 100 and
            // icon 34 give 158, which is capped to 153 when the gate is visible.
            headerButton.layout(headerLeft, panel.dpToPx(6),
                headerRight < headerLeft ? headerLeft : headerRight, panel.dpToPx(50));
            // The room icon is an iconSize square placed 4dp in and 6dp down.
            panel.roomIconView.layout(panel.dpToPx(4), panel.dpToPx(6),
                panel.dpToPx(4) + iconSize, panel.dpToPx(6) + iconSize);

            int descriptionLeft = panel.dpToPx(48);
            int descriptionTop = panel.dpToPx(6);
            int descriptionMin = panel.dpToPx(48);
            // The right edge is kept at 48dp or more so the width never goes negative.
            descriptionView.layout(descriptionLeft, descriptionTop,
                closeLeft >= descriptionMin ? closeLeft : descriptionMin, panel.dpToPx(33));

            int titleLeft = panel.dpToPx(48);
            int titleTop = panel.dpToPx(28);
            int titleRight = Math.min(closeLeft, panel.dpToPx(224));
            int titleMin = panel.dpToPx(48);
            // The title ends at 224dp or at closeLeft, whichever is smaller, and never before
            // 48dp.
            titleView.layout(titleLeft, titleTop, titleRight < titleMin ? titleMin : titleRight, panel.dpToPx(50));

            // This must match availableHeight in onMeasure, or the status view is re-measured
            // below.
            if (panel.keyboardShown && !panel.emojiSheetOpen) {
                // This replaces height for everything below, so the input bar, its frames and the
                // popup end above the keyboard. It never drops below getBottomBarHeight.
                height = Math.max(getBottomBarHeight(), CommonUtils.coerceIn(panel.heightAboveKeyboard, 0, height));
            }

            Integer customValue = panel.inputBarHeight;
            if (customValue <= 0) {
                customValue = null;
            }
            int inputHeight;
            if (customValue != null) {
                // A positive inputBarHeight sets the field height; otherwise it is 38dp, and it is
                // raised to at least 38dp further down.
                inputHeight = customValue;
            } else {
                inputHeight = panel.dpToPx(38);
            }

            int barOffset = getBarOffset();
            int sheetHeight = computeSheetHeight(height, barOffset);
            int barTop;
            // In split mode the bar sits right under the sheet; otherwise it is pinned barOffset
            // above the bottom.
            if (panel.emojiSheetOpen) {
                barTop = sheetHeight;
            } else {
                barTop = height - barOffset;
            }
            // Without the sheet, barBottom equals height, which pins the bar to the bottom; in
            // split mode the space below barBottom goes to the sheet.
            int barBottom = barTop + barOffset;
            // A bar taller than 48dp pushes its controls down by the excess. An offset of 60dp
            // puts them 12dp below barTop.
            int controlsTop = Math.max(0, barOffset - panel.dpToPx(48)) + barTop;
            int topBarHeight = getBottomBarHeight();

            // This equals onMeasure's statusHeight when no state changed between the passes, so
            // the re-measure is skipped.
            int expectedHeight = sheetHeight - topBarHeight;
            // Re-measures only when the size differs from what onMeasure gave.
            if (statusView.getMeasuredWidth() != width ||
                statusView.getMeasuredHeight() != (expectedHeight < 0 ? 0 : expectedHeight)) {

                int newHeight = sheetHeight - getBottomBarHeight();
                panel.chatPanel.measure(
                    View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(newHeight < 0 ? 0 : newHeight, View.MeasureSpec.EXACTLY)
                );
            }

            // The status view spans from getBottomBarHeight to the sheet's bottom edge, the same
            // span the member panel and button bar use.
            statusView.layout(0, topBarHeight, width, sheetHeight);

            // A 75dp by 50dp box in the sheet's lower right corner. Its top is never above the top
            // bar.
            int cornerLeft = Math.max(0, width - panel.dpToPx(80));
            int cornerTop = Math.max(topBarHeight, sheetHeight - panel.dpToPx(55));
            int cornerRight = Math.max(0, width - panel.dpToPx(5));
            int cornerBottom = Math.max(panel.dpToPx(50) + topBarHeight, sheetHeight - panel.dpToPx(5));
            cornerView.measure(
                View.MeasureSpec.makeMeasureSpec(cornerRight - cornerLeft, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(cornerBottom - cornerTop, View.MeasureSpec.EXACTLY)
            );
            cornerView.layout(cornerLeft, cornerTop, cornerRight, cornerBottom);

            // Its top is a fixed 58dp rather than getBottomBarHeight, so it does not move down
            // when the sound mixer expands.
            contentPanel.layout(
                0,
                panel.dpToPx(58),
                width,
                Math.max(panel.dpToPx(58), sheetHeight)
            );

            panel.buttonBar.layout(0, topBarHeight, width, sheetHeight);

            // The gate panel is a fixed 170dp band starting 63dp down, independent of the sheet.
            panel.gatePanel.layout(0, panel.dpToPx(63), width, panel.dpToPx(233));

            int bottomBarWidth = panel.scaleForScreen(width);
            // Tracks the status view's vertical span, so the status view must be laid out first.
            panel.memberPanel.layout(0, statusView.getTop(), bottomBarWidth, statusView.getBottom());

            // Called after the chat and member panels are placed; onTouchEvent calls it again on
            // every drag move.
            panel.updateHandleLayout();

            panel.inputBar.layout(0, barTop, width, barBottom);

            if (panel.emojiSheetOpen) {
                View sheetBody = panel.sheetBody;
                View sheetHeader = panel.sheetHeader;
                FixedSizeFrameLayout sheetContainer = panel.sheetContainer;

                int sheetWidth;
                if (width < 0) {
                    sheetWidth = 0;
                } else {
                    sheetWidth = width;
                }
                // Space from the bar's bottom to the layout bottom. Nothing is placed when it or
                // the width is zero.
                int remaining = height - barBottom;
                if (remaining < 0) {
                    remaining = 0;
                }

                if (sheetWidth != 0 && remaining != 0) {
                    int headerHeight = Math.min(panel.dpToPx(48), remaining);
                    // Example at density 1: height 800 with sheet 552 and offset 48 gives
                    // barBottom 600 and remaining 200, so the header gets 48 and the body 152.
                    int bodyHeight = remaining - headerHeight;
                    if (bodyHeight < 0) {
                        bodyHeight = 0;
                    }

                    int widthSpec = View.MeasureSpec.makeMeasureSpec(sheetWidth, View.MeasureSpec.EXACTLY);
                    // Set before measure so the container reports exactly this size.
                    sheetContainer.fixedWidth = sheetWidth;
                    sheetContainer.fixedHeight = remaining;

                    sheetContainer.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(remaining, View.MeasureSpec.EXACTLY));
                    // The container fills the space from the bar's bottom to the layout's bottom.
                    sheetContainer.layout(0, barBottom, sheetWidth, height);

                    sheetHeader.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(headerHeight, View.MeasureSpec.EXACTLY));
                    // Header and body coordinates are relative to sheetContainer. The header takes
                    // up to 48dp and the body gets the rest.
                    sheetHeader.layout(0, 0, sheetWidth, headerHeight);

                    sheetBody.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(bodyHeight, View.MeasureSpec.EXACTLY));
                    sheetBody.layout(0, headerHeight, sheetWidth, bodyHeight + headerHeight);

                    sheetHeader.invalidate();
                    sheetBody.invalidate();
                    sheetContainer.invalidate();
                }
            }

            // At width 360 and density 1, the bottom row runs photo 0..43, attach 43..88, input
            // 90..270, emoji 275..315 and send 320..360, all from controlsTop down to height.
            panel.photoFrame.layout(0, controlsTop, panel.dpToPx(43), height);
            // Small offsets like these are relative to each view's parent, not to this layout.
            panel.photoButton.layout(panel.dpToPx(6), panel.dpToPx(8), panel.dpToPx(38), panel.dpToPx(40));
            panel.photoOverlay.layout(panel.dpToPx(6), panel.dpToPx(8), panel.dpToPx(38), panel.dpToPx(40));

            panel.attachFrame.layout(panel.dpToPx(43), controlsTop, panel.dpToPx(88), height);

            panel.attachButton.layout(panel.dpToPx(4), panel.dpToPx(7), panel.dpToPx(36), panel.dpToPx(39));

            int inputLeft = panel.dpToPx(90);
            // This equals max(40dp, width - 180dp). A width of 360dp leaves 180dp for the input.
            int inputWidth = Math.max(panel.dpToPx(40) + inputLeft, width - panel.dpToPx(90)) - inputLeft;
            int minInputWidth = panel.dpToPx(40);
            if (inputWidth < minInputWidth) {
                inputWidth = minInputWidth;
            }
            // Only an inputBarHeight above 38dp makes the field taller.
            int minInputHeight = panel.dpToPx(38);
            if (inputHeight < minInputHeight) {
                inputHeight = minInputHeight;
            }

            hintView.measure(
                View.MeasureSpec.makeMeasureSpec(inputWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(inputHeight, View.MeasureSpec.EXACTLY)
            );
            // With the default 38dp height, the field ends 43dp below barTop, inside the default
            // 48dp offset.
            hintView.layout(inputLeft, panel.dpToPx(5) + barTop, inputWidth + inputLeft,
                panel.dpToPx(5) + barTop + inputHeight);

            int dialogLeft = Math.max(0, width - panel.dpToPx(40));
            // The send frame takes the rightmost 40dp.
            panel.sendFrame.layout(dialogLeft, controlsTop, width, height);

            panel.sendButton.layout(panel.dpToPx(4), panel.dpToPx(7), panel.dpToPx(36), panel.dpToPx(39));

            int bannerRight = Math.max(0, dialogLeft - panel.dpToPx(5));
            int bannerLeft = Math.max(0, bannerRight - panel.dpToPx(40));
            // The emoji frame is 40dp wide and ends 5dp before the send frame.
            panel.emojiFrame.layout(bannerLeft, controlsTop, bannerRight, height);

            panel.emojiButton.layout(panel.dpToPx(5), panel.dpToPx(7), panel.dpToPx(37), panel.dpToPx(39));

            // Raised and elevated so the input draws over the bar's sibling controls.
            hintView.bringToFront();
            hintView.setElevation(20.0F);

            // Popup panel above the input bar; its size excludes the shadow padding
            int popupWidth = Math.min(panel.dpToPx(220), width);
            int popupHeight = panel.dpToPx(102);
            // 10dp from the left unless the popup would overflow the right edge. Its top sits 10dp
            // above the bar, clamped to 0.
            int popupLeft = Math.min(panel.dpToPx(10), Math.max(0, width - popupWidth));
            // Example at density 1, barTop 752 and width 360: the popup content spans x 10..230
            // and y 640..742.
            int popupTop = Math.max(0, barTop - panel.dpToPx(10) - popupHeight);

            // The content size excludes the shadow padding; the padding is added on every side
            // when measuring and placing the container.
            container.width = popupWidth;
            container.height = popupHeight;

            int paddingSide = container.padding;
            int doublePadding = paddingSide * 2;

            container.measure(
                View.MeasureSpec.makeMeasureSpec(popupWidth + doublePadding, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(doublePadding + popupHeight, View.MeasureSpec.EXACTLY)
            );

            // With padding 8 the container spans 2..238 by 632..750; its children use coordinates
            // inside it, which is why layoutView adds the padding.
            container.layout(
                popupLeft - paddingSide,
                popupTop - paddingSide,
                popupLeft + popupWidth + paddingSide,
                popupTop + popupHeight + paddingSide
            );

            layoutView(paddingSide, panel, panel.leftCard, 6, 6, 126, 96);
            layoutView(paddingSide, panel, panel.rightCard, 132, 6, 212, 96);
            layoutView(paddingSide, panel, panel.leftCardLabel, 10, 10, 120, 40);
            layoutView(paddingSide, panel, panel.rightCardLabel, 136, 10, 206, 40);
            layoutView(paddingSide, panel, panel.firstSlot, 20, 41, 60, 89);

            // Each slot's icon button gets the same 32dp square at the same offset inside its
            // slot.
            layoutIconButton(panel, panel.firstSlotButton);

            layoutView(paddingSide, panel, panel.secondSlot, 73, 41, 113, 89);

            layoutIconButton(panel, panel.secondSlotButton);

            layoutView(paddingSide, panel, panel.thirdSlot, 154, 40, 194, 88);
            layoutIconButton(panel, panel.thirdSlotButton);

            panel.getSoundMixer().refreshLayout();

            // Z-order follows call order: the last view raised draws on top. The content panel
            // covers the header only while locked, and the ban view, when present, goes over
            // everything.
            actionBarView.bringToFront();
            actionBarBorder.bringToFront();
            headerButton.bringToFront();
            descriptionView.bringToFront();
            titleView.bringToFront();
            closeButton.bringToFront();
            membersButton.bringToFront();
            gateButton.bringToFront();
            cameraButton.bringToFront();
            roomMenuButton.bringToFront();
            if (panel.isLocked) {
                contentPanel.bringToFront();
            }

            OverlayHandle banState = panel.banState;
            if (banState != null) {
                banState.view.bringToFront();
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super measures first; the views below are then re-measured at the exact sizes onLayout
        // will give them.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();

        if (measuredWidth > 0 && measuredHeight > 0) {
            RoomPanel panel = this.panel;
            // This applies the same keyboard adjustment as onLayout, so both passes start from the
            // same height.
            int availableHeight = panel.keyboardShown && !panel.emojiSheetOpen
                ? Math.max(getBottomBarHeight(), CommonUtils.coerceIn(panel.heightAboveKeyboard, 0, measuredHeight))
                : measuredHeight;

            int height = computeSheetHeight(availableHeight, this.getBarOffset());
            int statusHeight = height - getBottomBarHeight();
            int widthSpec = MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY);
            int heightSpec = MeasureSpec.makeMeasureSpec(statusHeight < 0 ? 0 : statusHeight, MeasureSpec.EXACTLY);
            // The status view, member panel and button bar all get the sheet height minus
            // getBottomBarHeight. For example, sheet 752 and bar 58 give 694.
            panel.chatPanel.measure(widthSpec, heightSpec);

            View memberPanel = panel.memberPanel;
            // The member panel's width is scaleForScreen of the full width, the same value
            // onLayout places it with.
            widthSpec = MeasureSpec.makeMeasureSpec(panel.scaleForScreen(measuredWidth), MeasureSpec.EXACTLY);
            int bottomBarHeight = height - getBottomBarHeight();
            heightSpec = MeasureSpec.makeMeasureSpec(bottomBarHeight < 0 ? 0 : bottomBarHeight, MeasureSpec.EXACTLY);
            memberPanel.measure(widthSpec, heightSpec);

            View buttonBar = panel.buttonBar;
            widthSpec = MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY);
            int buttonBarHeight = height - getBottomBarHeight();
            heightSpec = MeasureSpec.makeMeasureSpec(buttonBarHeight < 0 ? 0 : buttonBarHeight, MeasureSpec.EXACTLY);
            buttonBar.measure(widthSpec, heightSpec);

            View module = panel.contentPanel;
            widthSpec = MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY);
            // Matches onLayout, where the content panel spans from 58dp to the sheet bottom.
            int moduleHeight = height - panel.dpToPx(58);
            heightSpec = MeasureSpec.makeMeasureSpec(moduleHeight < 0 ? 0 : moduleHeight, MeasureSpec.EXACTLY);
            module.measure(widthSpec, heightSpec);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        RoomPanel panel = this.panel;
        // The member panel's width bounds how far the chat panel may slide.
        View targetView = panel.memberPanel;

        // Without an accepted drag, the default handling applies.
        if (!panel.chatDragging) {
            return super.onTouchEvent(event);
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
                // Settles toward the direction of the last horizontal movement.
                panel.settle(panel.dragOpens);
                // This method never updates dragOpens, so release settles on the value last set in
                // onInterceptTouchEvent.
                panel.chatDragging = false;
                return true;

            case MotionEvent.ACTION_MOVE: {
                // Drag the content horizontally, limited to the side panel's width
                int targetWidth = targetView.getWidth();
                // The width is zero before the member panel has been laid out, so the fallback
                // applies.
                Integer widthValue = targetWidth;
                if (targetWidth <= 0) {
                    widthValue = null;
                }
                // The drag is limited to the bottom bar's width. While that is unset,
                // scaleForScreen of the control bar width is used instead.
                int maxTranslation = widthValue != null
                    ? widthValue
                    : panel.scaleForScreen(panel.getControlBar().getWidth());
                float startTranslation = panel.dragStartTranslationX;
                // The down translation plus the finger's horizontal travel, clamped to
                // 0..maxTranslation.
                float newX = CommonUtils.coerceIn(event.getX() + startTranslation - panel.dragDownX, 0.0F, maxTranslation);
                // The member panel is shown once the chat panel leaves 0; this method never hides
                // it.
                if (newX > 0.0F) {
                    targetView.setVisibility(View.VISIBLE);
                }
                panel.chatPanel.setTranslationX(newX);
                panel.updateHandleLayout();
                return true;
            }

            case MotionEvent.ACTION_CANCEL:
                // Settles back to memberListOpen, the value dragOpens took at ACTION_DOWN, so a
                // cancelled drag ignores its direction.
                panel.settle(panel.memberListOpen);
                // The drag flag is cleared so the next gesture is decided afresh in
                // onInterceptTouchEvent.
                panel.chatDragging = false;
                return true;
        }
        // Other actions in an accepted drag are consumed as well.
        return true;
    }

}
