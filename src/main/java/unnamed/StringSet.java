/*
 * Holds a list of strings within the GeneratedMessageLite machinery. writeFields emits each string
 * as field 1, mergeField appends strings read back, and mergeFromMessage appends another set's
 * strings. The shared DEFAULT instance is registered when the class loads.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The StringSet message of the preferences file: repeated string strings = 1.
 */
public final class StringSet extends GeneratedMessageLite {
    public static final StringSet DEFAULT = new StringSet();
    public final ArrayList strings = new ArrayList();

    static {
        registerDefaultInstance(StringSet.class, DEFAULT);
    }

    public static AbstractBuilder newBuilder() {
        return (AbstractBuilder) DEFAULT.dynamicMethod(5);
    }

    public static void addAllStrings(StringSet stringSet, Iterable values) {
        for (Object value : values) {
            // A null element throws NullPointerException here, after the earlier elements have
            // already been added.
            value.getClass();
            stringSet.strings.add(value);
        }
    }

    public final List getStringsList() {
        // The view is read-only but reflects later additions to strings.
        return Collections.unmodifiableList(this.strings);
    }

    @Override
    public final GeneratedMessageLite newMutableInstance() {
        return new StringSet();
    }

    @Override
    public final void writeFields(CodedOutputStream writer) throws IOException {
        for (Object value : this.strings) {
            writer.writeTag(1, 2);
            writer.writeString((String) value);
        }
    }

    @Override
    public final boolean mergeField(int tag, InputStream in) throws IOException {
        // (1 << 3) | 2 is 10: field 1 with wire type 2, length-delimited. Any other tag returns
        // false for the caller to handle.
        if (tag != ((1 << 3) | 2)) {
            return false;
        }
        this.strings.add(readString(in));
        return true;
    }

    @Override
    public final void mergeFromMessage(GeneratedMessageLite other) {
        // Appends after this set's own strings and keeps duplicates.
        this.strings.addAll(((StringSet) other).strings);
    }
}
