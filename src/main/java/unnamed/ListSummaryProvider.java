/*
 * Serves several callback roles from one class, with mode deciding only how onEvent behaves. It
 * builds a list preference's summary, answers every method call with success(null), and turns a
 * List into Base64 text through Java serialization.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.tordatro.wero_new.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.List;

/**
 * Returns the summary of a {@link ListPreference} preference.
 */
public final class ListSummaryProvider implements SummarySource, MethodCallHandler, Disposable {
  /**
   * The flag argument is not read; this constructor always sets mode to 7.
   */
  public ListSummaryProvider(boolean flag) {
    this.mode = 7;
  }

  public static ListSummaryProvider instance;

  public final int mode;

  private void ignoreEvent(int eventIndex, Object value) {}

  @Override
  public CharSequence getSummary(Preference preference) {
    ListPreference listPreference = (ListPreference) preference;
    // The chosen entry, or the not_set string when none is chosen.
    return TextUtils.isEmpty(listPreference.getEntry()) ? listPreference.mContext.getString(R.string.not_set) : listPreference.getEntry();
  }

  public ListSummaryProvider(int mode) {
    this.mode = mode;
  }

  /**
   * Every element must be Serializable or writeObject throws NotSerializableException;
   * Base64.DEFAULT inserts line breaks into the output, so callers comparing strings must expect
   * them.
   */
  public String serialize(List list) throws IOException {
    ByteArrayOutputStream bo = new ByteArrayOutputStream();
    ObjectOutputStream so = new ObjectOutputStream(bo);
    so.writeObject(list);
    so.flush();
    byte[] toBytes = bo.toByteArray();
    String result = Base64.encodeToString(toBytes, Base64.DEFAULT);
    return result;
  }

  /**
   * Always answers success with null.
   */
  @Override
  public void onMethodCall(MethodCall input, MethodResult callback) {
    ((MethodResult) callback).success(null);
  }

  @Override
  public void onEvent(int eventIndex, Object value) {
    // Mode 8 ignores all events. Any other mode only singles out events 6, 7 and 8, where a value
    // that is not a Throwable makes the cast throw ClassCastException.
    switch (mode) {
    case 8: {
      break;
    }
    default: {
      if (eventIndex != 6 && eventIndex != 7 && eventIndex != 8) {
        break;
      }
      // Events 6 to 8 carry a Throwable.
      Throwable error = (Throwable) value;
      break;
    }
    }
  }
}
