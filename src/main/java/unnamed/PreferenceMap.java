/*
 * Holds the top-level preferences message as an insertion-ordered map from key to PreferenceValue,
 * read and written in protobuf wire format. parseFrom merges a stream field by field through
 * mergeField and then marks the message immutable. writeFields emits each map entry as a nested
 * length-delimited record. getPreferencesMap gives a read-only view, while mutablePreferencesMap
 * hands out the map itself.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The PreferenceMap message of the preferences file: map<string, Value> preferences = 1. Each
 * entry is a record of key = 1 and value = 2.
 */
public final class PreferenceMap extends GeneratedMessageLite {
    public static final PreferenceMap DEFAULT = new PreferenceMap();
    public final LinkedHashMap preferences = new LinkedHashMap();

    static {
        registerDefaultInstance(PreferenceMap.class, DEFAULT);
    }

    public static AbstractBuilder newBuilder() {
        return (AbstractBuilder) DEFAULT.dynamicMethod(5);
    }

    public static Map mutablePreferencesMap(PreferenceMap message) {
        return message.preferences;
    }

    public static PreferenceMap parseFrom(InputStream in) throws IOException {
        PreferenceMap message = new PreferenceMap();
        message.mergeFrom(in);
        message.markImmutable();
        return message;
    }

    public final Map getPreferencesMap() {
        return Collections.unmodifiableMap(this.preferences);
    }

    private static void writeEntry(CodedOutputStream writer, String key, PreferenceValue value) throws IOException {
        writer.writeTag(1, 2);
        writer.writeString(key);
        writer.writeMessage(2, value);
    }

    @Override
    public final GeneratedMessageLite newMutableInstance() {
        return new PreferenceMap();
    }

    @Override
    public final void writeFields(CodedOutputStream writer) throws IOException {
        for (Map.Entry entry : (Iterable<Map.Entry>) this.preferences.entrySet()) {
            // The entry's byte length must come before the entry, so it is first written to a
            // stream with no target and the resulting position is taken as that length.
            CodedOutputStream counter = new CodedOutputStream(null, 0);
            writeEntry(counter, (String) entry.getKey(), (PreferenceValue) entry.getValue());
            writer.writeTag(1, 2);
            writer.writeVarint(counter.position);
            writeEntry(writer, (String) entry.getKey(), (PreferenceValue) entry.getValue());
        }
    }

    @Override
    public final boolean mergeField(int tag, InputStream in) throws IOException {
        // Tag 10 is field 1 with wire type 2, a length-delimited entry; any other tag returns
        // false and is left to the caller.
        if (tag != ((1 << 3) | 2)) {
            return false;
        }
        InputStream entry = new ByteArrayInputStream(readLengthDelimited(in));
        // An entry without a key is stored under the empty string; one without a value gets the
        // shared default instance.
        String key = "";
        PreferenceValue value = PreferenceValue.defaultInstance();
        int entryTag;
        while ((entryTag = readTag(entry)) != 0) {
            if (entryTag == ((1 << 3) | 2)) {
                key = readString(entry);
            } else if (entryTag == ((2 << 3) | 2)) {
                value = (PreferenceValue) readMessage(entry, new PreferenceValue());
            } else {
                skipField(entryTag, entry);
            }
        }
        // A repeated key replaces the earlier value, and the LinkedHashMap keeps the key at its
        // first position.
        this.preferences.put(key, value);
        return true;
    }

    @Override
    public final void mergeFromMessage(GeneratedMessageLite other) {
        // Keys present in both maps take other's value.
        this.preferences.putAll(((PreferenceMap) other).preferences);
    }
}
