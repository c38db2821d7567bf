package unnamed;

/**
 * Suspend lambda that writes newValue under key into the MutablePrefs it receives.
 */
public final class ProfileSyncCoroutine extends SuspendLambdaBase implements TwoArgFunction {
    public Object value;
    public final NameKey key;
    public final String newValue;

    public ProfileSyncCoroutine(NameKey nameKey, String str, CoroutineContinuation continuation) {
        super(2, continuation);
        this.key = nameKey;
        this.newValue = str;
    }

    @Override
    public final Object invoke(Object prefs, Object continuation) {
        MutablePrefs mutablePrefs = (MutablePrefs) prefs;
        // Each call builds a fresh copy with the prefs bound as receiver, so this instance's value
        // is not reused.
        ProfileSyncCoroutine coroutine = (ProfileSyncCoroutine) create((CoroutineContinuation) continuation, mutablePrefs);
        UnitValue unit = UnitValue.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final CoroutineContinuation create(CoroutineContinuation continuation, Object receiver) {
        ProfileSyncCoroutine coroutine = new ProfileSyncCoroutine(this.key, this.newValue, continuation);
        coroutine.value = receiver;
        return coroutine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        MutablePrefs prefs = (MutablePrefs) this.value;
        // A failed result throws here, before prefs is touched.
        ResultUtils.throwOnFailure(result);
        prefs.set(this.key, this.newValue);
        return UnitValue.INSTANCE;
    }
}
