/*
 * Click listener that moves input focus to the EditText it was built with.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

public final class FocusOnClickListener implements View.OnClickListener {
  public final int mode;
  public final EditText editText;

  public FocusOnClickListener(EditText editText, int mode) {
    this.mode = mode;
    this.editText = editText;
  }

  @Override
  public final void onClick(View v) {
    // Every mode value reaches the same requestFocus call, so mode does not change the outcome.
    switch (mode) {
    case 0: {
      editText.requestFocus();
      break;
    }
    default: {
      editText.requestFocus();
    }
    }
  }
}
