/*
 * Contract that one implementation per message class fulfils, so generic code can create, parse,
 * merge, size, write, compare and freeze messages without knowing their fields; the unknown-field
 * methods let equality and hashing cover undeclared fields.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads, writes, merges and freezes the messages of one class.
 */
public interface Schema {
    GeneratedMessageLite newInstance();

    boolean unknownFieldsEqual(GeneratedMessageLite a, GeneratedMessageLite b);

    int getUnknownFieldsHashCode(GeneratedMessageLite message);

    void mergeFrom(Object target, Object source);

    void mergeFromReader(Object message, InputStream in, ExtensionRegistryLite registry) throws IOException;

    void writeTo(Object message, CodedOutputStream writer) throws IOException;

    int getSerializedSize(GeneratedMessageLite message);

    void makeImmutable(Object message);

    boolean isInitialized(Object message);
}
