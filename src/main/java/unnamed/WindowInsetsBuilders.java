package unnamed;

import android.view.WindowInsets;

/**
 * Static helpers that create a WindowInsets.Builder, either empty or copied from existing insets.
 */
public abstract class WindowInsetsBuilders {
  public static WindowInsets.Builder createBuilder() {
    return new WindowInsets.Builder();
  }

  public static WindowInsets.Builder createBuilderFrom(WindowInsets insets) {
    return new WindowInsets.Builder(insets);
  }
}
