/*
 * One click listener that chooses its behaviour by kind and casts target, argument and data per
 * branch. The default branch inserts an emoji code into a room's message input. Kind 3 dismisses a
 * popup and may close the room. Kind 2 runs a stored int callback and then an optional completion.
 * Kind 1 fires a choose callback for a new selection. Kind 0 turns typed text into a link and
 * opens it. No branch reads the clicked view.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.Editable;
import android.view.View;

import com.tordatro.wero_new.MainActivity;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class ViewClickAction implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final int argument;
    public final Object data;
    
    /**
     * Depending on kind, the same int argument is an emoji number, a value compared with 149, a
     * callback value, a selection, or a network index.
     */
    public ViewClickAction(final Object target, final int argument, final Object data, final int kind) {
        super();
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.data = data;
    }
    
    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            default: {
                final RoomPanel roomPanel = (RoomPanel)this.target;
                final View emojiView = (View)this.data;
                final SharedPreferences preferences = roomPanel.preferences;
                final ComposerField input = roomPanel.messageInput;
                final Editable text = input.getText();
                String current;
                // A missing Editable is treated as empty text, so the count below starts from
                // nothing.
                if (text == null || (current = text.toString()) == null) {
                    current = "";
                }
                // Count emoji codes like "[e12]" already in the input.
                final IterableWrapper matches = Regex.findMatches(new Regex("\\[e\\d+\\]"), current);
                final Iterator iterator = matches.iterator();
                int count = 0;
                while (iterator.hasNext()) {
                    iterator.next();
                    // The counter is guarded against wrapping past Integer.MAX_VALUE into a
                    // negative number, which would let the limit check pass.
                    if (++count < 0) {
                        throw new ArithmeticException("Count overflow has happened.");
                    }
                }
                // At most five codes can be in the input: with four present one more is appended,
                // and with five the click only replays the animation. Each accepted click also
                // increments the counter "e<n>" in preferences; for example, "e7" goes from 3 to
                // 4.
                if (count <= 4) {
                    input.append("[e" + this.argument + "]");
                    preferences.edit().putInt("e" + this.argument, preferences.getInt("e" + this.argument, 0) + 1).apply();
                    // Moves the cursor to the end so further typing follows the inserted code.
                    input.setSelection(input.length());
                }
                // Cancelling first means a fade still in progress restarts from fully transparent
                // and runs for 300 ms.
                emojiView.animate().cancel();
                emojiView.setAlpha(0.0F);
                emojiView.animate().alpha(1.0F).setDuration(300L).start();
                return;
            }
            case 3: {
                final ValueRef popupRef = (ValueRef)this.target;
                final RoomPanel roomPanel = (RoomPanel)this.data;
                final Object popup = popupRef.value;
                // An unset popup reference goes to throwUninitialized instead of being dismissed.
                if (popup == null) {
                    CommonUtils.throwUninitialized("popup");
                    throw null;
                }
                ((OverlayHandle)popup).dismiss();
                // The popup is dismissed for every argument; only 149 also asks the activity to
                // close the room, and only when that activity is a MainActivity.
                if (this.argument == 149) {
                    final Activity activity = roomPanel.activity;
                    final MainActivity mainActivity;
                    if (activity instanceof MainActivity) {
                        mainActivity = (MainActivity)activity;
                    }
                    else {
                        mainActivity = null;
                    }
                    if (mainActivity != null) {
                        MainActivity.callRoomChannelWithDefaults(mainActivity, "closeRoom", null, null, 6);
                    }
                }
                return;
            }
            case 2: {
                final ValueRef callbackRef = (ValueRef)this.target;
                final ValueRef doneRef = (ValueRef)this.data;
                ((Function1)callbackRef.value).invoke(this.argument);
                // The main callback is invoked without a null check, while the done callback is
                // optional and skipped when unset.
                final NoArgCallback onDone = (NoArgCallback)doneRef.value;
                if (onDone != null) {
                    onDone.invoke();
                }
                return;
            }
            case 1: {
                final IntRef selected = (IntRef)this.target;
                final ValueRef chooseRef = (ValueRef)this.data;
                // Clicking the item that is already selected does nothing; otherwise choose
                // receives the argument and TRUE, and selected is not changed here.
                if (selected.value != this.argument) {
                    final Object choose = chooseRef.value;
                    if (choose == null) {
                        CommonUtils.throwUninitialized("choose");
                        throw null;
                    }
                    ((Function2)choose).invoke(this.argument, Boolean.TRUE);
                }
                return;
            }
            case 0: {
                final DialogFactory dialogFactory = (DialogFactory)this.target;
                final String input = (String)this.data;
                final Function1 urlOpener = dialogFactory.urlOpener;
                String url = StringChecks.trim(input).toString();
                // Text beginning with "http" is opened exactly as it stands after trimming.
                if (!StringChecks.startsWithIgnoreCase(url, "http", true)) {
                    // A "FBWX" marker is replaced by a fixed https address.
                    if (StringChecks.startsWithIgnoreCase(url, "FBWX", false)) {
                        url = StringChecks.replaceAllOccurrences(url, "FBWX", "https://fb.watch");
                    }
                    else {
                        // Hosts are matched against a lower-cased copy, but the original text is
                        // what gets prefixed, so its case is kept.
                        final String lower = url.toLowerCase(Locale.ROOT);
                        final List hosts = CollectionsKt.listOf(new String[]{"www.facebook.com", "m.facebook.com", "facebook.com",
                                "fb.watch", "fb.com", "www.instagram.com", "instagram.com", "www.youtube.com",
                                "m.youtube.com", "youtube.com", "youtu.be", "www.x.com", "x.com", "twitter.com",
                                "www.tiktok.com", "vm.tiktok.com", "tiktok.com"});
                        // A known host without a scheme only needs "https://" in front.
                        final Iterator iterator = hosts.iterator();
                        while (iterator.hasNext()) {
                            if (StringChecks.startsWithIgnoreCase(lower, (String)iterator.next(), false)) {
                                urlOpener.invoke("https://".concat(url));
                                return;
                            }
                        }
                        // Otherwise build a profile link on the selected network.
                        String handle = StringChecks.trim(url, '/');
                        final String base;
                        // argument selects the base address: 0 to 3 pick four sites and any other
                        // value falls to the last one. Only index 1 also trims '@' from the handle
                        // before the handle is appended to the base.
                        if (this.argument == 0) {
                            base = "https://www.facebook.com/";
                        }
                        else if (this.argument == 1) {
                            handle = StringChecks.trim(handle, '@');
                            base = "https://instagram.com/_u/";
                        }
                        else if (this.argument == 2) {
                            base = "https://youtube.com/";
                        }
                        else if (this.argument == 3) {
                            base = "https://x.com/";
                        }
                        else {
                            base = "https://tiktok.com/";
                        }
                        url = base + handle;
                    }
                }
                // Reached for "http" text, for FBWX expansions and for built profile links; text
                // matching a known host has already been opened and returned.
                urlOpener.invoke(url);
                return;
            }
        }
    }
}
