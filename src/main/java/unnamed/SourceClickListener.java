/*
 * Reacts to a crop dialog button by reading the crop view, dialog, actions and text from the
 * shared ImageSourceDialog. Any kind other than 1 takes the select branch.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

// Crop dialog buttons: 1 upload the cropped JPEG, 0 close it to choose another image.
public final class SourceClickListener implements View.OnClickListener {
    public final ImageSourceDialog dialog;
    public final int kind;

    public SourceClickListener(ImageSourceDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ImageSourceDialog d = this.dialog;
        if (this.kind == 1) {
            byte[] jpeg;
            try {
                jpeg = d.cropView.cropToJpeg();
            } catch (Exception e) {
                // A failed crop shows the exception message, or "null" when it has none, and
                // leaves the dialog open with nothing uploaded.
                Toast.makeText(d.context, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
                return;
            }
            // The dialog is closed before the action runs; a null dialog is skipped.
            if (d.dialog != null) {
                d.dialog.dismiss();
            }
            d.uploadAction.invoke(jpeg);
        } else {
            if (d.dialog != null) {
                d.dialog.dismiss();
            }
            d.selectAction.invoke(d.selectText);
        }
    }
}
