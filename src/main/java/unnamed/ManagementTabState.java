package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ScrollView;

// The management dialog's tab state, kept on its layout.
public final class ManagementTabState {
    public final IntRef tab;
    public final ImageButton[] tabs;
    public final int[] pages;
    public final IntRef tab2;
    public final ScrollView body;
    public final FrameLayout strip;
    public final ValueRef renderPage;
    public final float scale;
    public final float density;

    public ManagementTabState(IntRef tab, ImageButton[] tabs, int[] pages, IntRef tab2, ScrollView body, FrameLayout strip, ValueRef renderPage, float scale, float density) {
        this.tab = tab;
        this.tabs = tabs;
        this.pages = pages;
        this.tab2 = tab2;
        this.body = body;
        this.strip = strip;
        this.renderPage = renderPage;
        this.scale = scale;
        this.density = density;
    }
}
