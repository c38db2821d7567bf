/*
 * Message codec that, when its type is 0, adds three value kinds on top of the standard codec: a
 * lookup-result enum sent as its numeric code (tag 129), a name and flag pair (130), and a
 * string-list result pairing a JSON string with that enum (131). Composite values are written as a
 * tag followed by a list of their fields, and read back by decoding that list and rebuilding the
 * object. Any other type value, or any other tag, defers entirely to the standard codec.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.List;

public final class RoomMessageCodec extends StandardMessageCodec {
    /**
     * Selects the variant; only 0 has custom tags.
     */
    public final int type;

    public RoomMessageCodec(int i) {
        this.type = i;
    }

    @Override // unnamed.StandardMessageCodec
    public void writeValue(MessageWriter messageWriter, Object obj) {
        switch (this.type) {
            case 0:
                if (obj instanceof StringListLookupResultType) {
                    messageWriter.write(129);
                    // The code is boxed as a Long so the standard codec writes it as a number;
                    // reading casts it back to Long.
                    writeValue(messageWriter, Long.valueOf(((StringListLookupResultType) obj).code));
                    return;
                }
                if (obj instanceof NamedFlag) {
                    messageWriter.write(130);
                    writeValue(messageWriter, CollectionsKt.listOf(((NamedFlag) obj).name, ((NamedFlag) obj).flag));
                    return;
                }
                if (!(obj instanceof StringListResult)) {
                    super.writeValue(messageWriter, obj);
                    return;
                } else {
                    messageWriter.write(131);
                    // The second element goes through tag 129, so it decodes back to a
                    // StringListLookupResultType.
                    writeValue(messageWriter, CollectionsKt.listOf(((StringListResult) obj).jsonEncodedValue, ((StringListResult) obj).type));
                    return;
                }
            default:
                super.writeValue(messageWriter, obj);
                return;
        }
    }

    @Override // unnamed.StandardMessageCodec
    public final Object readValueOfType(byte b, ByteBuffer byteBuffer) {
        switch (this.type) {
            case 0:
                // The tag arrives as a signed byte, so 129, 130 and 131 are compared as -127, -126
                // and -125.
                if (b == -127) {
                    Long number = (Long) readValue(byteBuffer);
                    if (number == null) {
                        return null;
                    }
                    int code = (int) number.longValue();
                    // Linear search by code; an unknown code decodes to null rather than failing.
                    for (StringListLookupResultType valueType : StringListLookupResultType.values()) {
                        if (valueType.code == code) {
                            return valueType;
                        }
                    }
                    return null;
                }
                if (b == -126) {
                    Object value = readValue(byteBuffer);
                    // A non-list payload yields null; a list is read as the fields in the order
                    // they were written.
                    List list = value instanceof List ? (List) value : null;
                    if (list == null) {
                        return null;
                    }
                    return new NamedFlag((String) list.get(0), ((Boolean) list.get(1)).booleanValue());
                }
                if (b == -125) {
                    Object resultValue = readValue(byteBuffer);
                    List resultList = resultValue instanceof List ? (List) resultValue : null;
                    if (resultList == null) {
                        return null;
                    }
                    return new StringListResult((String) resultList.get(0), (StringListLookupResultType) resultList.get(1));
                }
                return super.readValueOfType(b, byteBuffer);
            default:
                return super.readValueOfType(b, byteBuffer);
        }
    }
}
