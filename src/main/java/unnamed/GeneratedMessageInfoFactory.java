/*
 * Supplies the schema information of generated lite messages. A caller can check a class with
 * supportsMessageType first. messageInfoFor then asks that class's default instance for its info
 * through dynamicMethod(3) and casts the result to RawMessageInfo.
 */
package unnamed;

/**
 * kind 0 serves GeneratedMessageLite message classes. Any other kind supports nothing and throws
 * if asked for info.
 */
public final class GeneratedMessageInfoFactory implements MessageInfoProvider {
    /**
     * The shared instance is kind 0, the only kind that serves messages.
     */
    public static final GeneratedMessageInfoFactory INSTANCE = new GeneratedMessageInfoFactory(0);
    public final int kind;

    public GeneratedMessageInfoFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean supportsMessageType(Class messageType) {
        switch (this.kind) {
            case 0:
                // isAssignableFrom accepts GeneratedMessageLite itself and every subclass of it.
                return GeneratedMessageLite.class.isAssignableFrom(messageType);
            default:
                return false;
        }
    }

    @Override
    public final RawMessageInfo messageInfoFor(Class messageType) {
        RawMessageInfo messageInfo = null;
        switch (this.kind) {
            case 0:
                if (GeneratedMessageLite.class.isAssignableFrom(messageType)) {
                    try {
                        // The info comes from the type's default instance. Any failure is wrapped
                        // with the type name.
                        messageInfo = (RawMessageInfo) GeneratedMessageLite.defaultInstanceOf(messageType.asSubclass(GeneratedMessageLite.class)).dynamicMethod(3);
                        break;
                    } catch (Exception e) {
                        throw new RuntimeException("Unable to get message info for ".concat(messageType.getName()), e);
                    }
                }
                // For a non-GeneratedMessageLite type this fails with the type name. null is returned
                // only if that call returns.
                CommonUtils.failIllegalArgumentMessage("Unsupported message type: ".concat(messageType.getName()));
                break;
            default:
                // Reached for any kind other than 0, for which supportsMessageType already answers
                // false.
                throw new IllegalStateException("This should never be called.");
        }
        return messageInfo;
    }
}
