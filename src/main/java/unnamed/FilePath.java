package unnamed;

/** A suspending call re-entered by its frame. */
public interface FilePath {
    Object invoke(Object arg, Continuation continuation);
}
