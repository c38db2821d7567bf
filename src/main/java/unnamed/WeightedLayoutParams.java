/*
 * Layout parameters that add gravity, weight and two boolean flags to the base width and height,
 * with the standard attribute and size constructors.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class WeightedLayoutParams extends ViewGroup.LayoutParams {
   public int gravity;
   public boolean spanAll;
   public float weight;
   public boolean skipMeasure;

   public WeightedLayoutParams(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public WeightedLayoutParams(int width, int height) {
      super(width, height);
   }
}
