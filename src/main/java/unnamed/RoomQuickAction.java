/*
 * Immutable menu-row data: the final fields are set once, so a clicked row carries back the same
 * id, label and icon it was built with.
 */
package unnamed;

/**
 * One row of an action menu. The menu row click hands the whole item back, and the callback reads
 * id. icon is null or a status icon asset name ("s1".."s7").
 */
public final class RoomQuickAction {
    public final int id;
    public final String label;
    public final String icon;

    public RoomQuickAction(int id, String label, String icon) {
        this.id = id;
        this.label = label;
        this.icon = icon;
    }
}
