package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads, writes, merges and freezes the messages of one class.
 */
public interface SerializationSchema {
    Lite newInstance();

    boolean unknownFieldsEqual(Lite a, Lite b);

    int getUnknownFieldsHashCode(Lite message);

    void mergeFrom(Object target, Object source);

    void mergeFromReader(Object message, InputStream in, ExtensionRegistryLite registry) throws IOException;

    void writeTo(Object message, CodedWriter writer) throws IOException;

    int getSerializedSize(Lite message);

    void makeImmutable(Object message);

    boolean isInitialized(Object message);
}
