/*
 * Value holding a JSON-encoded string and a lookup result type. Equality, hashing and text output
 * are all built from these two final fields.
 */
package unnamed;

import java.util.Objects;

public final class StringListResult {
    public final String jsonEncodedValue;
    public final StringListLookupResultType type;

    public StringListResult(String jsonEncodedValue, StringListLookupResultType type) {
        this.jsonEncodedValue = jsonEncodedValue;
        this.type = type;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        // Requires the exact class, not a subclass; the identity check below skips the field
        // comparison for the same object.
        if (obj == null || !obj.getClass().equals(StringListResult.class)) {
            return false;
        }
        if (this != obj) {
            StringListResult other = (StringListResult) obj;
            if (!CommonUtils.areEqual(this.jsonEncodedValue, other.jsonEncodedValue) || !CommonUtils.areEqual(this.type, other.type)) {
                return false;
            }
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        int result = Objects.hashCode(this.jsonEncodedValue);
        // Equals (classHash*31 + hash(json))*31 + hash(type); Objects.hashCode gives 0 for a null
        // field, so null fields hash without error.
        return Objects.hashCode(this.type) + ((StringListResult.class.hashCode() * 31 + result) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("StringListResult(jsonEncodedValue=");
        sb.append(this.jsonEncodedValue);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(')');
        return sb.toString();
    }
}
