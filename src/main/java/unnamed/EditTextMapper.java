/*
 * One Function1 class serves three callers, chosen by kind at construction. Kinds 0 and 1 look up
 * an EditText under a key built from the argument. Any other kind looks up a ValueSupplier under
 * the argument itself.
 */
package unnamed;

import android.widget.EditText;
import java.util.Map;

/**
 * Kinds 0 and 1 map a profile field number to the text of EditText "edtp" + i: kind 0 the plain
 * text (for the allowed-character check), kind 1 followed by the "^;" field separator of the
 * legacy packets (for the length limit). Kind 2 runs the menu action stored under the picked id,
 * if any.
 */
public final class EditTextMapper implements Function1 {
    public final Map map;
    public final int kind;

    public EditTextMapper(Map map, int kind) {
        this.map = map;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0:
                // For arg 3 the key is "edtp3". If no entry exists, the cast yields null and
                // getText throws a NullPointerException.
                return ((EditText) map.get("edtp" + arg)).getText().toString();
            case 1:
                return ((EditText) map.get("edtp" + arg)).getText().toString() + "^;";
            default: {
                // Reached for every kind other than 0 and 1. Here the map is keyed by the id
                // object itself, not by a prefixed string.
                Object action = map.get(arg);
                // A missing id does nothing. When an action is present, getValue runs only for its
                // effect, and this branch always returns Unit.INSTANCE.
                if (action != null) {
                    ((ValueSupplier) action).getValue();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
