/*
 * Reacts to focus changes of one profile-editor row: it restyles the background stroke and
 * animates the row and its badge. Sizes and the unfocused colour come from the form's theme.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

// Focus look of a profile-editor row: thicker primary stroke and a lift while focused.
public final class FieldFocusListener implements View.OnFocusChangeListener {
    public final SocialProfileForm form;
    public final View row;
    public final View badge;
    public final GradientDrawable background;
    public final int kind;

    public FieldFocusListener(SocialProfileForm form, View row, View badge, GradientDrawable background, int kind) {
        this.form = form;
        this.row = row;
        this.badge = badge;
        this.background = background;
        this.kind = kind;
    }

    @Override
    public final void onFocusChange(View view, boolean focused) {
        DialogTheme theme = this.form.getTheme();
        // The stroke is 3 scaled units wide when focused and 2 otherwise. Focused rows use
        // ButtonStyles.primaryColor; unfocused rows use the theme's strokeColor.
        this.background.setStroke(theme.scaleDimension(focused ? 3 : 2), focused ? ButtonStyles.primaryColor : theme.strokeColor);
        // Both animations run 150 ms and return to fixed rest values (no lift, scale 1.0) when
        // focus is lost, so repeated focus changes do not accumulate.
        this.row.animate().translationZ(focused ? theme.scaleDimension(8) : 0).setDuration(150L).start();
        // The badge grows by 10 percent while focused.
        this.badge.animate().scaleX(focused ? 1.1f : 1.0f).scaleY(focused ? 1.1f : 1.0f).setDuration(150L).start();
    }
}
