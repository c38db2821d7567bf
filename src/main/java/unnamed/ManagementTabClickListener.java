package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ScrollView;

/**
 * Forwards all captured state to RoomPanel.selectManagementTab. The fields are fixed at construction, so
 * each button needs its own instance for its own page.
 */
public final class ManagementTabClickListener implements View.OnClickListener {
   public final int page;
   public final ImageButton[] buttons;
   public final IntRef currentTab;
   public final int[] logPages;
   public final IntRef otherTab;
   public final ScrollView scroll;
   public final FrameLayout container;
   public final ValueRef pageRenderer;
   public final float uiScale;
   public final float displayDensity;

   public ManagementTabClickListener(float uiScale, float displayDensity, int page, IntRef currentTab, IntRef otherTab, ValueRef pageRenderer, FrameLayout container, ScrollView scroll, int[] logPages, ImageButton[] buttons) {
      this.page = page;
      this.buttons = buttons;
      this.currentTab = currentTab;
      this.logPages = logPages;
      this.otherTab = otherTab;
      this.scroll = scroll;
      this.container = container;
      this.pageRenderer = pageRenderer;
      this.uiScale = uiScale;
      this.displayDensity = displayDensity;
   }

   @Override
   public final void onClick(View view) {
      RoomPanel.selectManagementTab(this.uiScale, this.displayDensity, this.page, this.currentTab, this.otherTab, this.pageRenderer, this.container, this.scroll, this.logPages, this.buttons);
   }
}
