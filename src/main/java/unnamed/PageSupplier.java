/*
 * Builds UI for a SocialProfileForm on demand, selected by kind. Kind 0 returns a new DialogTheme
 * built from the form's context, direction, accent color and asset loader. Every other kind builds
 * a card of password fields with cancel and save buttons, shows it in a dialog and returns Unit.
 */
package unnamed;

import android.app.Dialog;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;

// Kind 0: the profile form's theme. Kind 1: the profile-password dialog.
public final class PageSupplier implements ValueSupplier {
    public final SocialProfileForm form;
    public final int kind;

    public PageSupplier(SocialProfileForm form, int kind) {
        this.form = form;
        this.kind = kind;
    }

    @Override
    public final Object getValue() {
        SocialProfileForm form = this.form;
        if (this.kind == 0) {
            return new DialogTheme(form.context, form.rtl, form.accentColor, form.assetLoader);
        }
        Dialog dialog = new Dialog(form.context);
        LinearLayout card = new LinearLayout(form.context);
        card.setOrientation(LinearLayout.VERTICAL);
        ArrayList fields = new ArrayList();
        // rtl picks the Arabic or English hints; both sets hold four entries in the same order, so
        // fields always gets four EditTexts in that order.
        String[] hints = form.rtl
                ? new String[]{"كلمة المرور الحالية", "كلمة المرور الجديدة", "تأكيد كلمة المرور", "كود الاسم"}
                : new String[]{"Current password", "New password", "Confirm password", "Name code"};
        for (String hint : hints) {
            EditText edit = new EditText(form.context);
            edit.setHint(hint);
            // Every field, including the name code, is masked as a password.
            edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            fields.add(edit);
            card.addView(edit);
        }
        LinearLayout buttons = new LinearLayout(form.context);
        Button cancel = new Button(form.context);
        cancel.setText((String) form.roomText.invoke(64));
        cancel.setOnClickListener(new DismissClickListener(dialog, 3));
        Button save = new Button(form.context);
        save.setText((String) form.roomText.invoke(75));
        // The save listener gets the same fields list, in hint order, along with the dialog.
        save.setOnClickListener(new ClickAction(save, fields, form, dialog, 0));
        buttons.addView(cancel);
        buttons.addView(save);
        card.addView(buttons);
        dialog.setContentView(card);
        dialog.show();
        return Unit.INSTANCE;
    }
}
