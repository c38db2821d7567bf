package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ScrollView;

/**
 * Forwards all captured state to RoomPanel.slidePage. The fields are fixed at construction, so
 * each button needs its own instance for its own page and heights.
 */
public final class LayoutToggleListener implements View.OnClickListener {
   public final int page;
   public final ImageButton[] buttons;
   public final IntRef firstPanel;
   public final int[] positions;
   public final IntRef secondPanel;
   public final ScrollView scroll;
   public final FrameLayout container;
   public final ValueRef panel;
   public final float heightFrom;
   public final float heightTo;

   public LayoutToggleListener(float heightFrom, float heightTo, int page, IntRef firstPanel, IntRef secondPanel, ValueRef panel, FrameLayout container, ScrollView scroll, int[] positions, ImageButton[] buttons) {
      this.page = page;
      this.buttons = buttons;
      this.firstPanel = firstPanel;
      this.positions = positions;
      this.secondPanel = secondPanel;
      this.scroll = scroll;
      this.container = container;
      this.panel = panel;
      this.heightFrom = heightFrom;
      this.heightTo = heightTo;
   }

   @Override
   public final void onClick(View view) {
      RoomPanel.slidePage(this.heightFrom, this.heightTo, this.page, this.firstPanel, this.secondPanel, this.panel, this.container, this.scroll, this.positions, this.buttons);
   }
}
