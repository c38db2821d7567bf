/*
 * Builds a new DialogTheme on every getValue call from the host's context, text direction, accent
 * colour and asset loader. getValue does not consult kind.
 */
package unnamed;

// Kind 2: the theme of the identity album dialog.
public final class SwitchSupplier implements ValueSupplier {
    public final int kind;
    public final DialogHost host;

    public SwitchSupplier(int kind, DialogHost host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final Object getValue() {
        DialogHost host = this.host;
        return new DialogTheme(host.context, host.rightToLeft, host.accentColor, host.assetLoader);
    }
}
