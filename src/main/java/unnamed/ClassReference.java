/*
 * Wraps a java.lang.Class and derives a Kotlin-style simple name for it: null for anonymous
 * classes, the bare name for local classes, XxxArray or Array for arrays, and Kotlin names for
 * primitives, their wrappers, Object, String and CharSequence. Equality and hashing treat a
 * primitive class and its wrapper as the same key. At class load the static initializer also
 * builds knownClasses, mapping ValueSupplier and Function1 to Function22 to an int index; no
 * method in this class reads it.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Wraps a Class and gives Kotlin-style simple names. equals and hashCode both go through
 * toKey, so they stay consistent.
 */
public final class ClassReference {

    /**
     * Its concrete type depends on the entry count, so it is mutable only in the LinkedHashMap
     * case; with the 23 classes listed, that is the case taken.
     */
    public static final Map knownClasses;
    public final Class jClass;

    static {
        // Maps each interface to its list position from 0: ValueSupplier is 0, Function3 is 3,
        // Function22 is 22. Reordering the list changes every index.
        Iterable sources = CollectionsKt.listOf(new Class[] {
                ValueSupplier.class,
                Function1.class,
                Function2.class,
                Function3.class,
                Function4.class,
                Function5.class,
                Function6.class,
                Function7.class,
                Function8.class,
                Function9.class,
                Function10.class,
                Function11.class,
                Function12.class,
                Function13.class,
                Function14.class,
                Function15.class,
                Function16.class,
                Function17.class,
                Function18.class,
                Function19.class,
                Function20.class,
                Function21.class,
                Function22.class
        });

        // Sized from the source count up front so the list is not regrown while filling.
        ArrayList destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(sources));
        int index = 0;
        for (Object value : sources) {
            // index goes negative only after more than Integer.MAX_VALUE increments, so with 23
            // entries this overflow branch is not reached.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            // Incrementing before add means each pair stores index - 1: the first class gets 0 and
            // the second gets 1.
            index++;
            destination.add(new ValuePair((Class) value, Integer.valueOf(index - 1)));
        }

        int size = destination.size();
        // Zero entries give the shared empty map and one gives a singleton map. More give a
        // LinkedHashMap presized by mapCapacity and filled in list order.
        if (size != 0) {
            if (size != 1) {
                knownClasses = new LinkedHashMap(MapUtils.mapCapacity(destination.size()));
                int count = destination.size();
                for (int position = 0; position < count; position++) {
                    ValuePair pair = (ValuePair) destination.get(position);
                    knownClasses.put(pair.first, pair.second);
                }
            } else {
                ValuePair pair = (ValuePair) destination.get(0);
                pair.getClass();
                knownClasses = Collections.singletonMap(pair.first, pair.second);
                knownClasses.getClass();
            }
        } else {
            knownClasses = Collections.EMPTY_MAP;
        }
    }

    public ClassReference(Class jClass) {
        // Rejects null with a NullPointerException, so jClass is never null afterwards.
        jClass.getClass();
        this.jClass = jClass;
    }

    public final String simpleName() {
        Class jClass = this.jClass;
        jClass.getClass();
        boolean anonymousClass = jClass.isAnonymousClass();

        if (anonymousClass) {
            return null;
        }

        // For a local class the enclosing method or constructor name plus '$' is stripped.
        // Example: simple name run$Helper inside method run becomes Helper. With neither enclosing
        // member, the text after the first '$' is kept, so A$B gives B, and a name without '$' is
        // returned unchanged.
        if (jClass.isLocalClass()) {
            String simpleName = jClass.getSimpleName();

            Method enclosingMethod = jClass.getEnclosingMethod();
            if (enclosingMethod != null) {
                String prefix = enclosingMethod.getName() + '$';
                return StringChecks.removePrefix(simpleName, prefix);
            }

            Constructor enclosingConstructor = jClass.getEnclosingConstructor();
            if (enclosingConstructor != null) {
                String prefix = enclosingConstructor.getName() + '$';
                return StringChecks.removePrefix(simpleName, prefix);
            }
            int dollarIndex = simpleName.indexOf('$');
            if (dollarIndex == -1) {
                return simpleName;
            }
            return simpleName.substring(dollarIndex + 1, simpleName.length());
        }

        // Only primitive component types get a specific name: int[] maps int to Int and returns
        // IntArray, while String[] or int[][] return Array.
        if (jClass.isArray()) {
            Class componentType = jClass.getComponentType();
            String arrayName = null;
            if (componentType.isPrimitive()) {
                String componentName = kotlinNameOf(componentType.getName());
                if (componentName != null) {
                    arrayName = componentName.concat("Array");
                }
            }
            return arrayName != null ? arrayName : "Array";
        }

        // Lookup is by binary name, so int and java.lang.Integer both give Int and
        // java.lang.Object gives Any. Any other class falls back to getSimpleName.
        String builtinName = kotlinNameOf(jClass.getName());
        return builtinName != null ? builtinName : jClass.getSimpleName();
    }

    @Override
    public final boolean equals(Object other) {
        // Because both sides go through toKey, a reference to int.class equals one to
        // Integer.class.
        return other instanceof ClassReference && toKey(this).equals(toKey((ClassReference) other));
    }

    @Override
    public final int hashCode() {
        return toKey(this).hashCode();
    }

    @Override
    public final String toString() {
        return jClass.toString() + " (Kotlin reflection is not available)";
    }

    /**
     * The three arrays are parallel: position i of each describes one type, for example position 4
     * is int, Integer and Int. Reordering one without the others breaks both toKey and
     * kotlinNameOf.
     */
    private static final Class[] PRIMITIVES = {boolean.class, char.class, byte.class, short.class, int.class, float.class, long.class, double.class};
    private static final Class[] WRAPPERS = {Boolean.class, Character.class, Byte.class, Short.class, Integer.class, Float.class, Long.class, Double.class};
    private static final String[] KOTLIN_NAMES = {"Boolean", "Char", "Byte", "Short", "Int", "Float", "Long", "Double"};

    /**
     * A primitive class gives its wrapper, so int and Integer references are equal.
     */
    private static Class toKey(ClassReference reference) {
        for (int i = 0; i < PRIMITIVES.length; i++) {
            if (PRIMITIVES[i] == reference.jClass) {
                return WRAPPERS[i];
            }
        }
        return reference.jClass;
    }

    /**
     * The Kotlin name of a primitive, wrapper, Object, String or CharSequence class, or null.
     */
    private static String kotlinNameOf(String javaName) {
        for (int i = 0; i < PRIMITIVES.length; i++) {
            if (PRIMITIVES[i].getName().equals(javaName) || WRAPPERS[i].getName().equals(javaName)) {
                return KOTLIN_NAMES[i];
            }
        }
        switch (javaName) {
            case "java.lang.Object":
                return "Any";
            case "java.lang.String":
                return "String";
            case "java.lang.CharSequence":
                return "CharSequence";
            default:
                return null;
        }
    }
}
