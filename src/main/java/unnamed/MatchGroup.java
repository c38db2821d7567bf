/*
 * Value pairing a matched substring with its index range; equality and hashing both use the text
 * and the range.
 */
package unnamed;

public final class MatchGroup
{
    public final String value;
    public final IntRange range;
    
    public MatchGroup(final String value, final IntRange range) {
        this.value = value;
        this.range = range;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof MatchGroup) {
                final MatchGroup matchGroup = (MatchGroup)o;
                // Both value and range must be non-null, because equals and hashCode call methods
                // on them.
                if (!this.value.equals(matchGroup.value) || !this.range.equals(matchGroup.range)) {
                    return false;
                }
            }
            else {
                return false;
            }
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        // The value's hash times 31 plus the range's hash, so groups with equal text and range
        // hash alike.
        return this.range.hashCode() + this.value.hashCode() * 31;
    }
    
    @Override
    public final String toString() {
        return "MatchGroup(value=" + this.value + ", range=" + this.range + ")";
    }
}
