/*
 * Holds one long id, set once in the constructor and never changed.
 */
package unnamed;

public final class DecoderConfig {
    // The Flutter image generator the decoded header size is reported to.
    public final long textureId;

    public DecoderConfig(long textureId) {
        this.textureId = textureId;
    }
}
