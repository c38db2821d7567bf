/*
 * Button colors and a background that depends on state: a teal primary color, a text tint that
 * pales when the button is disabled, and a rounded background that changes with the enabled and
 * pressed states.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public final class ButtonStyles {
   public static final int primaryColor = Color.rgb(32, 111, 105);
   /**
    * The negated state_enabled makes the first entry match disabled views. The empty set matches
    * all other states, which get white.
    */
   public static final ColorStateList tintColors = new ColorStateList(new int[][]{new int[]{-android.R.attr.state_enabled}, new int[0]}, new int[]{Color.rgb(230, 238, 237), Color.WHITE});

   public static StateListDrawable createButtonBackground(Context context) {
      float density = context.getResources().getDisplayMetrics().density;
      // The radius is 3 dp converted to pixels, for example 9 px on a screen with density 3.0.
      float radius = 3.0F * density;
      // StateListDrawable uses the first entry whose states match. Disabled must therefore come
      // before pressed, and the empty default must come last, so a disabled button never shows the
      // pressed color.
      StateListDrawable drawable = new StateListDrawable();
      int[] disabledStates = new int[]{-android.R.attr.state_enabled};
      int disabledColor = Color.rgb(120, 154, 150);
      GradientDrawable disabledDrawable = new GradientDrawable();
      disabledDrawable.setColor(disabledColor);
      disabledDrawable.setCornerRadius(radius);
      drawable.addState(disabledStates, disabledDrawable);
      int[] pressedState = new int[]{android.R.attr.state_pressed};
      int pressedColor = Color.rgb(25, 91, 86);
      GradientDrawable pressedDrawable = new GradientDrawable();
      pressedDrawable.setColor(pressedColor);
      pressedDrawable.setCornerRadius(radius);
      drawable.addState(pressedState, pressedDrawable);
      // The empty state set matches anything, which catches enabled buttons that are not pressed.
      int[] defaultState = new int[0];
      GradientDrawable defaultDrawable = new GradientDrawable();
      defaultDrawable.setColor(primaryColor);
      defaultDrawable.setCornerRadius(radius);
      drawable.addState(defaultState, defaultDrawable);
      return drawable;
   }
}
