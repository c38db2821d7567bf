/*
 * Immutable value holding audio-session settings: whether to manage audio focus, the audio mode,
 * the focus mode, the stream type, the audio attribute usage and content types, and whether to
 * force audio routing handling. equals, hashCode and toString cover all seven fields. Two configs
 * built with the same arguments are therefore equal and hash the same.
 */
package unnamed;

public final class SessionConfig {
    public final boolean forceHandleAudioRouting;
    public final int audioAttributeContentType;
    public final int audioAttributeUsageType;
    public final int audioMode;
    public final int audioStreamType;
    public final int focusMode;
    public final boolean manageAudioFocus;

    /**
     * Arguments are stored as given, with no range checks on the integer values.
     */
    public SessionConfig(boolean manageAudioFocus, int audioMode, int focusMode, int audioStreamType, int audioAttributeUsageType, int audioAttributeContentType, boolean forceHandleAudioRouting) {
        this.manageAudioFocus = manageAudioFocus;
        this.audioMode = audioMode;
        this.focusMode = focusMode;
        this.audioStreamType = audioStreamType;
        this.audioAttributeUsageType = audioAttributeUsageType;
        this.audioAttributeContentType = audioAttributeContentType;
        this.forceHandleAudioRouting = forceHandleAudioRouting;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof SessionConfig)) {
            return false;
        } else {
            SessionConfig other = (SessionConfig)o;
            // Fields are compared in declaration order, and the first mismatch returns false; all
            // seven must match for true.
            if (this.manageAudioFocus != other.manageAudioFocus) {
                return false;
            } else if (this.audioMode != other.audioMode) {
                return false;
            } else if (this.focusMode != other.focusMode) {
                return false;
            } else if (this.audioStreamType != other.audioStreamType) {
                return false;
            } else if (this.audioAttributeUsageType != other.audioAttributeUsageType) {
                return false;
            } else if (this.audioAttributeContentType != other.audioAttributeContentType) {
                return false;
            } else {
                return this.forceHandleAudioRouting == other.forceHandleAudioRouting;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Folds the seven fields with multiplier 31 in the same order equals uses. Overflow wraps
        // silently, which only affects the hash value. A false boolean contributes 1237 and a true
        // one 1231.
        return (((((Boolean.hashCode(this.manageAudioFocus) * 31 + Integer.hashCode(this.audioMode)) * 31
                + Integer.hashCode(this.focusMode)) * 31 + Integer.hashCode(this.audioStreamType)) * 31
                + Integer.hashCode(this.audioAttributeUsageType)) * 31
                + Integer.hashCode(this.audioAttributeContentType)) * 31 + Boolean.hashCode(this.forceHandleAudioRouting);
    }

    @Override
    public final String toString() {
        // Prints every field by name, for example "SessionConfig(manageAudioFocus=true,
        // audioMode=3, ...)".
        return "SessionConfig(manageAudioFocus=" + this.manageAudioFocus + ", audioMode="
                + this.audioMode + ", focusMode=" + this.focusMode + ", audioStreamType="
                + this.audioStreamType + ", audioAttributeUsageType="
                + this.audioAttributeUsageType + ", audioAttributeContentType="
                + this.audioAttributeContentType + ", forceHandleAudioRouting="
                + this.forceHandleAudioRouting + ')';
    }
}
