/*
 * Applies one of several small one-argument functions, chosen by the kind fixed at construction.
 * Some return a derived value: a dispatcher element or null, a two-digit lowercase hex string for
 * a byte, a style resource for a boolean, or a formatted map entry. The others return Unit, most
 * after casting the argument and calling getClass, which throws NullPointerException on null.
 */
package unnamed;

import android.widget.ImageView;

import com.tordatro.wero_new.MainActivity;
import com.tordatro.wero_new.R;
import com.tordatro.wero_new.WeroApplication;

import java.util.Arrays;
import java.util.Map;

import org.json.JSONObject;

public final class ValueMapper implements Function1 {
    public final int kind;

    public ValueMapper(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                ContextElement it = (ContextElement) obj;
                // An element that is not a CoroutineDispatcher maps to null rather than failing.
                return it instanceof CoroutineDispatcher ? (CoroutineDispatcher) it : null;
            case 1:
                Object[] hex = new Object[1];
                byte it2 = (byte) ((Byte) obj).byteValue();
                int i2 = MainActivity.FLAG_NONE;
                // Masking with 255 turns the signed byte into 0 to 255 before formatting, so
                // (byte) -1 gives "ff" and 10 gives "0a"; case 7 does the same.
                hex[0] = Integer.valueOf(it2 & 255);
                return String.format("%02x", Arrays.copyOf(hex, 1));
            case 2:
                ((Map) obj).getClass();
                return unit;
            case 3:
                ((Map) obj).getClass();
                return unit;
            case 4:
                ((Map) obj).getClass();
                return unit;
            case 5:
                ((Map) obj).getClass();
                return unit;
            case 6:
                ((Map) obj).getClass();
                return unit;
            case 7:
                Object[] hex2 = new Object[1];
                byte it3 = (byte) ((Byte) obj).byteValue();
                int i3 = WeroApplication.FLAG_NONE;
                hex2[0] = Integer.valueOf(it3 & 255);
                return String.format("%02x", Arrays.copyOf(hex2, 1));
            case 8:
                ((String) obj).getClass();
                return unit;
            case 9:
                // true selects the pop-up style resource and false the pop-down one.
                return ((Boolean) obj).booleanValue() ? R.style.WeroOriginalMenuPopUpReflect : R.style.WeroOriginalMenuPopDownReflect;
            case 10:
                return unit;
            case 11:
                ((ImageView) obj).getClass();
                return unit;
            case 12:
                ((JSONObject) obj).getClass();
                return unit;
            case 13:
                ((String) obj).getClass();
                return unit;
            case 14:
                Map.Entry entry = (Map.Entry) obj;
                // Each entry becomes two spaces, the key's name, " = " and the value; for example,
                // a key named size with value 3 gives "  size = 3".
                return "  " + ((NameKey) entry.getKey()).name + " = " + entry.getValue();
            default:
                ((Integer) obj).getClass();
                return unit;
        }
    }
}
