/*
 * Builds messages by editing a mutable working instance made from an immutable default.
 * buildPartial freezes the working instance and returns it, so builder and result then share one
 * object; copyOnWrite must run before any later edit to swap in a mutable copy. build adds a full
 * initialization check, and clone returns a fresh builder sharing the frozen instance.
 */
package unnamed;

public abstract class AbstractBuilder implements Cloneable {

    public final GeneratedMessageLite defaultInstance;

    public GeneratedMessageLite instance;

    public AbstractBuilder(GeneratedMessageLite lite) {
        this.defaultInstance = lite;
        if (lite.isMutable()) {
            CommonUtils.failIllegalArgumentMessage("Default instance must be immutable.");
            throw null;
        }
        this.instance = lite.newMutableInstance();
    }

    public final GeneratedMessageLite build() {
        GeneratedMessageLite result = buildPartial();
        result.getClass();
        if (GeneratedMessageLite.isInitialized(result, true)) {
            return result;
        }
        throw new IllegalStateException();
    }

    public final GeneratedMessageLite buildPartial() {
        boolean mutable = this.instance.isMutable();
        GeneratedMessageLite lite = this.instance;
        if (!mutable) {
            return lite;
        }
        lite.getClass();
        SchemaRegistry.instance.getClass();
        // The schema's makeImmutable runs before markImmutable; a later call finds the instance
        // immutable and returns early with the same object.
        SchemaRegistry.instance.schemaFor(lite.getClass()).makeImmutable(lite);
        lite.markImmutable();
        return this.instance;
    }

    // Replaces an immutable instance with a mutable copy before modification.
    public final void copyOnWrite() {
        if (!this.instance.isMutable()) {
            GeneratedMessageLite newInstance = this.defaultInstance.newMutableInstance();
            GeneratedMessageLite lite = this.instance;
            SchemaRegistry.instance.getClass();
            // Merging into a fresh instance leaves the frozen one, which an earlier buildPartial
            // may have returned, unchanged.
            SchemaRegistry.instance.schemaFor(newInstance.getClass()).mergeFrom(newInstance, lite);
            this.instance = newInstance;
        }
    }

    @Override // java.lang.Object
    public final Object clone() {
        AbstractBuilder builder = (AbstractBuilder) this.defaultInstance.dynamicMethod(5);
        builder.instance = buildPartial();
        return builder;
    }
}
