/*
 * Immutable value holder: all five fields are final and set only in the constructor, with no
 * validation.
 */
package unnamed;

/**
 * One editable field of the identity profile editor: key names its EditText, labelId is the room
 * text id of its label, profileKey its key in the profile JSON, and color and icon style its badge.
 */
public final class FieldMapping {
    public final String key;
    public final int labelId;
    public final String profileKey;
    public final int color;
    public final String icon;

    public FieldMapping(String key, int labelId, String profileKey, int color, String icon) {
        this.key = key;
        this.labelId = labelId;
        this.profileKey = profileKey;
        this.color = color;
        this.icon = icon;
    }
}
