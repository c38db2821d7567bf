/*
 * A Function1 whose invoke chooses a behaviour by the kind fixed at construction. It casts the
 * argument and the inherited receiver to the types that case needs. Kind 0 passes a Throwable to a
 * JobNode. The other kinds act on a RoomPanel: they return translated strings for int ids, show
 * errors or messages, queue tasks on the panel's executor, show an album photo, or open a
 * photo-upload dialog with a caption. Cases that only act return Unit.INSTANCE.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputFilter;
import android.widget.EditText;

import org.json.JSONObject;

public final class DispatchFunction extends FunctionReferenceBase implements Function1 {
    public final int kind;

    public DispatchFunction(int arity, Object receiver, Class owner, String name, String signature, int flags, int extraFlags, int kind) {
        super(arity, receiver, owner, name, signature, flags, extraFlags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object someValue) {
        int kind = this.kind;
        Unit result = Unit.INSTANCE;
        // An argument of the wrong type for the kind throws ClassCastException. Any kind without
        // its own case falls to default, which treats the argument as a number id and returns its
        // translated string.
        switch(kind) {
            case 0: {
                Throwable t = (Throwable)someValue;
                ((JobNode)this.receiver).invoke(t);
                return result;
            }
            case 1: {
                int id = ((Number)someValue).intValue();
                return ((RoomPanel)this.receiver).getTranslatedString(id);
            }
            case 2: {
                // Case 2 passes the byte array unchanged, with the caption field, to the confirm
                // action.
                byte[] data = (byte[])someValue;
                data.getClass();
                RoomPanel panel = (RoomPanel)this.receiver;
                panel.getClass();
                Context panelContext = panel.context;
                EditText container = new EditText(panelContext);
                container.setHint(
                    panel.localize("وصف الصورة", "Caption", "Açıklama")
                );
                // The input filter caps the caption at 140 characters.
                InputFilter.LengthFilter filter = new InputFilter.LengthFilter(140);
                container.setFilters(new InputFilter.LengthFilter[]{filter});
                // Padding is 16 dp left and right and 10 dp top and bottom, converted to pixels by
                // the panel.
                container.setPadding(
                    panel.dpToPx(16),
                    panel.dpToPx(10),
                    panel.dpToPx(16),
                    panel.dpToPx(10)
                );
                AlertDialog.Builder builder = new AlertDialog.Builder(panelContext);
                String title = panel.localize("إضافة صورة", "Add photo", "Fotoğraf ekle");
                AlertDialog.Builder titled = builder.setTitle(title);
                titled.setView(container);
                String cancelLabel = panel.localize("إلغاء", "Cancel", "İptal");
                // A null listener means Cancel only dismisses the dialog.
                titled.setNegativeButton(cancelLabel, null);
                String confirmLabel = panel.localize("رفع", "Upload", "Yükle");
                // Upload hands the panel, the bytes and the caption field to DialogClickAction,
                // built with 0, which runs when the button is pressed.
                DialogClickAction clickAction = new DialogClickAction(panel, data, container, 0);
                titled.setPositiveButton(confirmLabel, clickAction);
                AlertDialog dialog = titled.show();
                return result;
            }
            case 3: {
                Throwable t = (Throwable)someValue;
                t.getClass();
                ((RoomPanel)this.receiver).showError(t);
                return result;
            }
            case 4: {
                int id = ((Number)someValue).intValue();
                return ((RoomPanel)this.receiver).getTranslatedString(id);
            }
            case 5: {
                int id = ((Number)someValue).intValue();
                return ((RoomPanel)this.receiver).getTranslatedString(id);
            }
            case 6: {
                Function1 callback = (Function1)someValue;
                callback.getClass();
                RoomPanel panel = (RoomPanel)this.receiver;
                // The callback is not called here; it is wrapped in an ActionTask and handed to
                // the panel's executor.
                panel.executor.execute(new ActionTask(19, panel, callback));
                return result;
            }
            case 7: {
                JSONObject json = (JSONObject)someValue;
                json.getClass();
                RoomPanel panel = (RoomPanel)this.receiver;
                // The photo JSON is passed with true and the panel's own username.
                panel.showAlbumPhoto(json, true, panel.ownUsername);
                return result;
            }
            case 8: {
                int idOrIndex = ((Number)someValue).intValue();
                RoomPanel panel = (RoomPanel)this.receiver;
                // A reply task is queued only when the panel has a non-blank local user id.
                // Otherwise nothing runs, and Unit is still returned.
                if (!StringChecks.isBlank(panel.localUserId)) {
                    panel.executor.execute(new ReplyTask(panel, idOrIndex, 1));
                }
                return result;
            }
            case 9: {
                Throwable t = (Throwable)someValue;
                t.getClass();
                ((RoomPanel)this.receiver).showError(t);
                return result;
            }
            case 10: {
                int id = ((Number)someValue).intValue();
                return ((RoomPanel)this.receiver).getTranslatedString(id);
            }
            case 11: {
                Throwable t = (Throwable)someValue;
                t.getClass();
                ((RoomPanel)this.receiver).showError(t);
                return result;
            }
            case 12: {
                int id = ((Number)someValue).intValue();
                return ((RoomPanel)this.receiver).getTranslatedString(id);
            }
            case 13: {
                int id = ((Number)someValue).intValue();
                return ((RoomPanel)this.receiver).getTranslatedString(id);
            }
            case 14: {
                String name = (String)someValue;
                name.getClass();
                ((RoomPanel)this.receiver).showMessage(name);
                return result;
            }
            default: {
                int id = ((Number)someValue).intValue();
                return ((RoomPanel)this.receiver).getTranslatedString(id);
            }
        }
    }
}
