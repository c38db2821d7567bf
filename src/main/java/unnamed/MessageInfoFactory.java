package unnamed;

/**
 * kind 0 serves Lite message classes. Any other kind supports nothing and throws if asked for
 * info.
 */
public final class MessageInfoFactory implements MessageInfoProvider {
    public static final MessageInfoFactory INSTANCE = new MessageInfoFactory(0);
    public final int kind;

    public MessageInfoFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean supportsMessageType(Class messageType) {
        switch (this.kind) {
            case 0:
                return Lite.class.isAssignableFrom(messageType);
            default:
                return false;
        }
    }

    @Override
    public final MessageDescriptorInfo messageInfoFor(Class messageType) {
        MessageDescriptorInfo messageInfo = null;
        switch (this.kind) {
            case 0:
                if (Lite.class.isAssignableFrom(messageType)) {
                    try {
                        // The info comes from the type's default instance. Any failure is wrapped
                        // with the type name.
                        messageInfo = (MessageDescriptorInfo) Lite.defaultInstanceOf(messageType.asSubclass(Lite.class)).dynamicMethod(3);
                        break;
                    } catch (Exception e) {
                        throw new RuntimeException("Unable to get message info for ".concat(messageType.getName()), e);
                    }
                }
                // For a non-Lite type this fails with the type name. null is returned only if that
                // call returns.
                CommonUtils.failIllegalArgumentMessage("Unsupported message type: ".concat(messageType.getName()));
                break;
            default:
                throw new IllegalStateException("This should never be called.");
        }
        return messageInfo;
    }
}
