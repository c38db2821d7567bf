/*
 * Two-value enum that tells string fields from message fields.
 */
package unnamed;

public enum WireFieldType {
    STRING,
    MESSAGE
}
