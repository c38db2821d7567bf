/*
 * One Function1 that dispatches on caseId to seven branches, each casting its two captured values
 * and its argument to the types that branch needs. The three-argument constructor sets caseId
 * directly, while the list constructor always sets 1. Cases 4 and 5 post work to a RoomPanel's
 * mainHandler. Case 2 flags a failed remote camera reply. Cases 1 and 3 build strings from form
 * data. Case 0 dismisses a dialog and opens an editor. The default branch searches a JSON result
 * for a requested photo.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MultiCaseFunction implements Function1 {
    public final int caseId;
    public final Object capture1;
    public final Object capture2;
    
    /**
     * Fixes caseId to 1, the branch that reads capture1 as switches and capture2 as text fields,
     * two lists indexed in parallel.
     */
    public MultiCaseFunction(final ArrayList capture1, final SocialProfileForm form, final ArrayList capture2) {
        super();
        this.caseId = 1;
        this.capture1 = capture1;
        this.capture2 = capture2;
    }
    
    public MultiCaseFunction(final int caseId, final Object capture1, final Object capture2) {
        super();
        this.caseId = caseId;
        this.capture1 = capture1;
        this.capture2 = capture2;
    }
    
    @Override
    public final Object invoke(final Object o) {
        // Casts are unchecked, so if caseId and the supplied objects do not match, the
        // ClassCastException only appears when invoke runs.
        switch (this.caseId) {
            case 5: {
                final RoomPanel resultPanel = (RoomPanel)this.capture1;
                final Function1 replyCallback = (Function1)this.capture2;
                // The reply is not handled inline; it is posted together with the callback, so it
                // runs later on the handler's looper thread.
                resultPanel.mainHandler.post(new ResultCallbackRunnable(resultPanel, replyCallback, o));
                return Unit.INSTANCE;
            }
            case 4: {
                final RoomPanel requestPanel = (RoomPanel)this.capture1;
                final String s = (String)this.capture2;
                // The request is deferred by posting a RequestTask that carries the panel, the
                // argument and the captured string.
                requestPanel.mainHandler.post(new RequestTask(requestPanel, o, s, 12));
                return Unit.INSTANCE;
            }
            case 3: {
                final ArrayList fieldTexts = (ArrayList)this.capture1;
                final PollDialog pollDialog = (PollDialog)this.capture2;
                // The last counts index needs fieldTexts to be one entry longer than counts;
                // otherwise get throws IndexOutOfBoundsException.
                final int answerIndex = (Integer)o;
                // Index o reads fieldTexts one position ahead of counts, e.g. o = 0 pairs fieldTexts[1] with
                // counts[0], joined by "^;".
                return fieldTexts.get(answerIndex + 1) + "^;" + pollDialog.counts[answerIndex];
            }
            case 2: {
                final CameraOverlayController overlayController = (CameraOverlayController)this.capture1;
                final FrameLayout frameLayout = (FrameLayout)this.capture2;
                final Map map = (Map)o;
                // The branch acts only while the panel captured at creation is still the current
                // remoteCameraPanel, so replies for a replaced panel are ignored. Any "ok" value
                // other than Boolean.TRUE, including a missing key, sets a red status.
                if (overlayController.remoteCameraPanel == frameLayout && !CommonUtils.areEqual(map.get("ok"), Boolean.TRUE)) {
                    overlayController.setStatus(174, Color.rgb(186, 57, 57));
                }
                return Unit.INSTANCE;
            }
            case 1: {
                final ArrayList list = (ArrayList)this.capture1;
                final ArrayList fieldList = (ArrayList)this.capture2;
                final int intValue = (Integer)o;
                // The argument is 1-based: position 1 reads element 0 of both lists. A checked
                // switch gives the prefix "-", otherwise "+"; for example, 2 with switch 1
                // unchecked gives "+" followed by field 1's normalized text.
                final int n = intValue - 1;
                return (((SwitchView)list.get(n)).getChecked() ? "-" : "+") + SocialProfileForm.normalizeSocialUrl(intValue, ((EditText)fieldList.get(n)).getText().toString());
            }
            case 0: {
                final Dialog dialog = (Dialog)this.capture1;
                final DialogHost dialogHost = (DialogHost)this.capture2;
                final int buttonIndex = (Integer)o;
                dialog.dismiss();
                // Converts the 0-based button index to 1-based, so button 0 opens editor 1. The
                // branch then returns FALSE to its caller.
                dialogHost.openEditor.invoke(buttonIndex + 1);
                return Boolean.FALSE;
            }
            default: {
                final RoomPanel albumPanel = (RoomPanel)this.capture1;
                final JSONObject jsonObject = (JSONObject)this.capture2;
                final Object value = ((ResultUnwrapper)o).value;
                // Only a success value is cast to JSONArray; an ErrorResult skips the search and
                // is reported further down through exceptionOrNull.
                if (!(value instanceof ErrorResult)) {
                    final JSONArray jsonArray = (JSONArray)value;
                    // The inclusive range 0 to length-1 covers every index; an empty array gives 0
                    // to -1 and yields no items. Entries that are not objects come back null from
                    // optJSONObject and are skipped.
                    final IntRange intRange = new IntRange(0, jsonArray.length() - 1, 1);
                    final ArrayList<JSONObject> photoList = new ArrayList<JSONObject>();
                    final Iterator iterator = intRange.iterator();
                    while (((IntProgressionIterator)iterator).hasNextValue) {
                        final JSONObject optJSONObject = jsonArray.optJSONObject(((IntProgressionIterator)iterator).nextInt());
                        if (optJSONObject != null) {
                            photoList.add(optJSONObject);
                        }
                    }
                    // First photo whose id matches the requested one.
                    JSONObject foundPhoto = null;
                    for (final JSONObject next : photoList) {
                        // Ids are compared as strings through optString on both sides.
                        if (CommonUtils.areEqual(next.optString("id"), jsonObject.optString("photoId"))) {
                            foundPhoto = next;
                            break;
                        }
                    }
                    final JSONObject matchedPhoto = foundPhoto;
                    // If no photo matches, a localized error is shown instead of the photo.
                    if (matchedPhoto != null) {
                        albumPanel.showAlbumPhoto(matchedPhoto, true, albumPanel.ownUsername);
                    }
                    else {
                        RoomPanel.showErrorDialog(albumPanel, albumPanel.localize("\u0627\u0644\u0635\u0648\u0631\u0629 \u0644\u0645 \u062a\u0639\u062f \u0645\u062a\u0627\u062d\u0629", "Photo is no longer available", "Foto\u011fraf art\u0131k mevcut de\u011fil"));
                    }
                }
                // This also runs after the success branch, where it yields null, so nothing more
                // happens there.
                final Throwable exceptionOrNull = ResultUnwrapper.exceptionOrNull(value);
                if (exceptionOrNull != null) {
                    albumPanel.showError(exceptionOrNull);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
