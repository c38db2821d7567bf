package unnamed;

public interface MessageInfoProvider {
    boolean supportsMessageType(Class messageType);

    MessageDescriptorInfo messageInfoFor(Class messageType);
}
