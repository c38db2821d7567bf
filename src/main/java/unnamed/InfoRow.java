/*
 * All four fields are final and set once by the constructor, with no checks, so null strings pass
 * through.
 */
package unnamed;

/** One row of the profile viewer's Info card: an IconDrawable name, a title, a value and the card colour. */
public final class InfoRow {
    public final String icon;
    public final String title;
    public final String value;
    public final int color;

    public InfoRow(String icon, String title, String value, int color) {
        this.icon = icon;
        this.title = title;
        this.value = value;
        this.color = color;
    }
}
