/*
 * Shared stateless codec that maps Java values to JSON text and back through StringCodec; null
 * converts to null in both directions.
 */
package unnamed;

import java.nio.ByteBuffer;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Messages as JSON text in UTF-8. Text after the first JSON value is rejected.
 */
public final class JSONMessageCodec implements Codec {
    public static final JSONMessageCodec INSTANCE = new JSONMessageCodec();

    @Override
    public final ByteBuffer serialize(Object value) {
        if (value == null) {
            return null;
        }
        // wrap turns maps, collections and arrays into JSON types, so toString yields their JSON
        // text.
        Object wrapped = JSONObject.wrap(value);
        if (wrapped instanceof String) {
            // A wrapped String would print without quotes, so it is quoted and escaped: hi is sent
            // as "hi".
            return StringCodec.encodeToBuffer(JSONObject.quote((String) wrapped));
        }
        return StringCodec.encodeToBuffer(wrapped.toString());
    }

    @Override
    public final Object deserialize(ByteBuffer buffer) {
        if (buffer == null) {
            return null;
        }
        try {
            JSONTokener tokener = new JSONTokener(StringCodec.decodeString(buffer));
            Object value = tokener.nextValue();
            // For input 1 2 the first value is 1 and more() sees the rest, so the message is
            // rejected.
            if (tokener.more()) {
                throw new IllegalArgumentException("Invalid JSON");
            }
            return value;
        } catch (JSONException e) {
            // Parse errors surface as IllegalArgumentException, the same type thrown for trailing
            // text.
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }
}
