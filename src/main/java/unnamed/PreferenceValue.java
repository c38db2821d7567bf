/*
 * Holds one preference value as a protobuf oneof. valueCase is the field number that is set, and
 * value holds the boxed primitive, String, StringSet or ByteString. The static setters, mergeField
 * and mergeFromMessage all go through set, so a new value replaces whatever case was set before;
 * string sets merge instead. The getters return their type's default when another case is set, and
 * writeFields writes only the set case, or nothing when valueCase is 0.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * The Value message of the preferences file: a oneof of bool boolean = 1, float float = 2,
 * int32 integer = 3, int64 long = 4, string string = 5, StringSet string_set = 6,
 * double double = 7, bytes bytes = 8. valueCase is the field number set, 0 for none.
 */
public final class PreferenceValue extends GeneratedMessageLite {
    public static final PreferenceValue DEFAULT = new PreferenceValue();
    /**
     * Stays 0 until a setter or a parsed field sets it; after that it is 1 to 8.
     */
    public int valueCase;
    public Object value;

    static {
        registerDefaultInstance(PreferenceValue.class, DEFAULT);
    }

    public static AbstractBuilder newBuilder() {
        return (AbstractBuilder) DEFAULT.dynamicMethod(5);
    }

    public static PreferenceValue defaultInstance() {
        return DEFAULT;
    }

    public static void setBoolean(PreferenceValue message, boolean value) {
        message.set(1, Boolean.valueOf(value));
    }

    public static void setFloat(PreferenceValue message, float value) {
        message.set(2, Float.valueOf(value));
    }

    public static void setInteger(PreferenceValue message, int value) {
        message.set(3, Integer.valueOf(value));
    }

    public static void setLong(PreferenceValue message, long value) {
        message.set(4, Long.valueOf(value));
    }

    public static void setString(PreferenceValue message, String value) {
        // getClass throws on a null string before anything is changed, so null is never stored.
        value.getClass();
        message.set(5, value);
    }

    public static void setStringSet(PreferenceValue message, StringSet value) {
        value.getClass();
        message.set(6, value);
    }

    public static void setDouble(PreferenceValue message, double value) {
        message.set(7, Double.valueOf(value));
    }

    public static void setBytes(PreferenceValue message, ByteString value) {
        value.getClass();
        message.set(8, value);
    }

    /**
     * Sets case and value together, so value's type always matches the cast that the getters and
     * writeFields apply for that case.
     */
    private void set(int valueCase, Object value) {
        this.valueCase = valueCase;
        this.value = value;
    }

    /** A second string set for the same value adds its strings to the first, as protobuf merges. */
    private void mergeStringSet(StringSet stringSet) {
        // A set already stored is combined with the new one into a fresh immutable set, and the
        // stored set itself is not modified. When another case is set, the new set simply replaces
        // it.
        if (this.valueCase == 6) {
            StringSet merged = new StringSet();
            merged.mergeFromMessage((StringSet) this.value);
            merged.mergeFromMessage(stringSet);
            merged.markImmutable();
            stringSet = merged;
        }
        set(6, stringSet);
    }

    /** The ValueCase as ordinal + 1: the field number, or 9 when no value is set. */
    public final int getValueCase() {
        // For example, valueCase 5 gives 5 and the unset 0 gives 9.
        return this.valueCase == 0 ? 9 : this.valueCase;
    }

    public final boolean getBoolean() {
        // Gives false both for a stored false and when case 1 is not set.
        return this.valueCase == 1 && ((Boolean) this.value).booleanValue();
    }

    public final float getFloat() {
        return this.valueCase == 2 ? ((Float) this.value).floatValue() : 0f;
    }

    public final int getInteger() {
        return this.valueCase == 3 ? ((Integer) this.value).intValue() : 0;
    }

    public final long getLong() {
        return this.valueCase == 4 ? ((Long) this.value).longValue() : 0L;
    }

    public final String getString() {
        return this.valueCase == 5 ? (String) this.value : "";
    }

    public final StringSet getStringSet() {
        return this.valueCase == 6 ? (StringSet) this.value : StringSet.DEFAULT;
    }

    public final double getDouble() {
        return this.valueCase == 7 ? ((Double) this.value).doubleValue() : 0d;
    }

    public final ByteString getBytes() {
        // When another case is set, each call builds a fresh empty ByteString.
        return this.valueCase == 8 ? (ByteString) this.value : new ByteString(new byte[0]);
    }

    @Override
    public final GeneratedMessageLite newMutableInstance() {
        return new PreferenceValue();
    }

    @Override
    public final void writeFields(CodedOutputStream writer) throws IOException {
        // A oneof member is written even when it holds its type's default.
        switch (this.valueCase) {
            // Wire type 0 is a varint, 5 is four fixed bytes, 1 is eight fixed bytes and 2 is
            // length-delimited data.
            case 1:
                writer.writeTag(1, 0);
                writer.writeVarint(((Boolean) this.value).booleanValue() ? 1 : 0);
                break;
            case 2:
                writer.writeTag(2, 5);
                writer.writeFixed32(Float.floatToRawIntBits(((Float) this.value).floatValue()));
                break;
            case 3:
                writer.writeTag(3, 0);
                writer.writeVarint(((Integer) this.value).intValue());
                break;
            case 4:
                writer.writeTag(4, 0);
                writer.writeVarint(((Long) this.value).longValue());
                break;
            case 5:
                writer.writeTag(5, 2);
                writer.writeString((String) this.value);
                break;
            case 6:
                writer.writeMessage(6, (StringSet) this.value);
                break;
            case 7:
                writer.writeTag(7, 1);
                writer.writeFixed64(Double.doubleToRawLongBits(((Double) this.value).doubleValue()));
                break;
            case 8:
                writer.writeTag(8, 2);
                writer.writeBytes((ByteString) this.value);
                break;
        }
    }

    @Override
    public final boolean mergeField(int tag, InputStream in) throws IOException {
        switch (tag) {
            // Each tag is the field number shifted left by 3 plus the wire type: (2 << 3) | 5 is
            // 21, a four-byte float. A tag that matches none of these, including a known field
            // with another wire type, returns false.
            case (1 << 3) | 0:
                set(1, Boolean.valueOf(readVarint(in) != 0));
                return true;
            case (2 << 3) | 5:
                set(2, Float.valueOf(Float.intBitsToFloat((int) readFixed(in, 4))));
                return true;
            // An int32 is read as a varint and cast to int, keeping its low 32 bits.
            case (3 << 3) | 0:
                set(3, Integer.valueOf((int) readVarint(in)));
                return true;
            case (4 << 3) | 0:
                set(4, Long.valueOf(readVarint(in)));
                return true;
            case (5 << 3) | 2:
                set(5, readString(in));
                return true;
            // A second string_set field merges with the set already stored instead of replacing
            // it.
            case (6 << 3) | 2:
                mergeStringSet((StringSet) readMessage(in, new StringSet()));
                return true;
            case (7 << 3) | 1:
                set(7, Double.valueOf(Double.longBitsToDouble(readFixed(in, 8))));
                return true;
            case (8 << 3) | 2:
                set(8, new ByteString(readLengthDelimited(in)));
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void mergeFromMessage(GeneratedMessageLite other) {
        PreferenceValue source = (PreferenceValue) other;
        // A source with no case set leaves this value unchanged; any other case replaces it.
        if (source.valueCase == 6) {
            mergeStringSet((StringSet) source.value);
        } else if (source.valueCase != 0) {
            set(source.valueCase, source.value);
        }
    }
}
