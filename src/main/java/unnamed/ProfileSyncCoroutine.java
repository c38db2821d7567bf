/*
 * Runs as a Kotlin suspend lambda that stores a string under a key. invoke calls create to get a
 * fresh instance bound to the received Preferences, then runs its invokeSuspend directly and
 * returns Unit. invokeSuspend reads the bound Preferences from value and writes newValue under
 * key.
 */
package unnamed;

/**
 * Suspend lambda that writes newValue under key into the Preferences it receives.
 */
public final class ProfileSyncCoroutine extends SuspendLambda implements Function2 {
    public Object value;
    public final NameKey key;
    public final String newValue;

    public ProfileSyncCoroutine(NameKey nameKey, String str, Continuation continuation) {
        // 2 is the lambda's arity: the receiver and the continuation.
        super(2, continuation);
        this.key = nameKey;
        this.newValue = str;
    }

    @Override
    public final Object invoke(Object prefs, Object continuation) {
        Preferences mutablePrefs = (Preferences) prefs;
        // A new instance carries the receiver, so this one's value stays unset and can be invoked
        // again.
        ProfileSyncCoroutine coroutine = (ProfileSyncCoroutine) create((Continuation) continuation, mutablePrefs);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Continuation continuation, Object receiver) {
        ProfileSyncCoroutine coroutine = new ProfileSyncCoroutine(this.key, this.newValue, continuation);
        // value holds the receiver that invokeSuspend later casts to Preferences.
        coroutine.value = receiver;
        return coroutine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Preferences prefs = (Preferences) this.value;
        // The incoming result goes through StreamUtils.checkResult before the write.
        StreamUtils.checkResult(result);
        prefs.set(this.key, this.newValue);
        return Unit.INSTANCE;
    }
}
