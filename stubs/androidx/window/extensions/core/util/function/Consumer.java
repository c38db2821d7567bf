// Stand-in for androidx.window.extensions.core.util.function.Consumer (window extensions callback).
package androidx.window.extensions.core.util.function;

public interface Consumer<T> {
    void accept(T t);
}
