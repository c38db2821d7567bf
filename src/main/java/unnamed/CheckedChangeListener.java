/*
 * Handles one option's checkbox: each change adds or removes that option's key in a shared
 * selection set, then calls RoomPanel.populateAccountRows with the updated set. The other fields
 * are only carried through to that call, so the listener shares the rows, maps, refs and tab state
 * held by whoever built it.
 */
package unnamed;

import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

import org.json.JSONObject;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final List options;

    /**
     * Index into options for this listener's entry; an out-of-range value makes get throw when the
     * box changes.
     */
    public final int position;

    /**
     * Mutated in place, so every holder of the same set sees each toggle, kept in insertion order.
     */
    public final LinkedHashSet selectedIds;

    public final LinearLayout rowContainer;

    public final JSONObject roomInfo;

    public final RoomPanel panel;

    public final ValueRef popupRef;

    public final float firstSize;

    public final float secondSize;

    public final ArrayList rowList;

    public final HashMap rowMap;

    public final BooleanRef reloadFlag;

    public final IntRef firstChoice;

    public final int[] tabState;

    public final IntRef secondChoice;

    public final FrameLayout contentFrame;

    public final ValueRef dialogRef;

    public CheckedChangeListener(List options, int position, LinkedHashSet selectedIds, LinearLayout rowContainer, JSONObject roomInfo, RoomPanel panel, ValueRef popupRef, float firstSize, float secondSize, ArrayList rowList, HashMap rowMap, BooleanRef reloadFlag, IntRef firstChoice, int[] tabState, IntRef secondChoice, FrameLayout contentFrame, ValueRef dialogRef) {
        this.options = options;
        this.position = position;
        this.selectedIds = selectedIds;
        this.rowContainer = rowContainer;
        this.roomInfo = roomInfo;
        this.panel = panel;
        this.popupRef = popupRef;
        this.firstSize = firstSize;
        this.secondSize = secondSize;
        this.rowList = rowList;
        this.rowMap = rowMap;
        this.reloadFlag = reloadFlag;
        this.firstChoice = firstChoice;
        this.tabState = tabState;
        this.secondChoice = secondChoice;
        this.contentFrame = contentFrame;
        this.dialogRef = dialogRef;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        compoundButton.getClass();
        List list = this.options;
        // The key is the first value of the ValuePair at position and must be a String or the cast
        // fails.
        String key = (String) ((ValuePair) list.get(this.position)).first;
        LinkedHashSet linkedHashSet = this.selectedIds;
        // Adding a present key or removing an absent one leaves the set as it was, so repeated
        // events change nothing.
        if (z) {
            linkedHashSet.add(key);
        } else {
            linkedHashSet.remove(key);
        }
        // Called after every toggle, even one that left the set unchanged.
        RoomPanel.populateAccountRows(this.rowContainer, linkedHashSet, list, this.roomInfo, this.panel, this.popupRef, this.firstSize, this.secondSize, this.rowList, this.rowMap, this.reloadFlag, this.firstChoice, this.tabState, this.secondChoice, this.contentFrame, this.dialogRef);
    }
}
