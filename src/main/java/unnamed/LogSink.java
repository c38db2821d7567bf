package unnamed;

/** A logger for the native library search, also the owner of a few suspend frames. */
public abstract class LogSink {
    public Object channel;

    public abstract void log(String format, Object[] args);

    public abstract Object invoke(Continuation continuation);

    public abstract Object process(Continuation continuation);
}
