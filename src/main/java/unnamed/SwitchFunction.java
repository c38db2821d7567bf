/*
 * Two-argument function whose operation is fixed by parameter, grouping small unrelated helpers:
 * an audio call delegated to AudioSwitchManager, joining context elements into text, merging an
 * element into a coroutine context, and null-check, identity and increment steps. Each call runs
 * exactly one branch.
 */
package unnamed;

import com.cloudwebrtc.webrtc.audio.AudioSwitchManager;

import java.util.List;

public final class SwitchFunction implements Function2 {
    public final int parameter;

    public SwitchFunction(int _parameter) {
        parameter = _parameter;
    }

    @Override // unnamed.Function2
    public final Object invoke(Object obj, Object secondArgument) {
        Object result;
        int i = parameter;

        switch (i) {
            case 0:
                return AudioSwitchManager.c((List) obj, (AudioDevice) secondArgument);
            case 1: {
                ContextElement contextElement = (ContextElement) secondArgument;
                String str = (String) obj;
                str.getClass();
                contextElement.getClass();
                // Fold step for text: accumulator "" with element E gives E's text, and "A" with E
                // gives "A, E".
                return str.length() == 0 ? contextElement.toString() : str + ", " + contextElement;
            }
            case 2: {
                ContextElement ctx = (ContextElement) secondArgument;
                CoroutineContext call = (CoroutineContext) obj;
                CoroutineContext combinedContext = ctx;
                call.getClass();
                combinedContext.getClass();
                // Adds ctx after removing any element with the same key, keeping the dispatcher
                // found under DeferredComponentChannel.BINARY_CODEC outermost: [Job, Dispatcher]
                // plus Name becomes [[Job, Name], Dispatcher]; if nothing else remains, the result
                // is ctx alone or [ctx, Dispatcher].
                CoroutineContext minusKey = call.minusKey(ctx.getKey());
                EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
                if (minusKey != emptyContext) {
                    DeferredComponentChannel dispatcherKey = DeferredComponentChannel.BINARY_CODEC;
                    CoroutineDispatcher coroutineDispatcherBase = (CoroutineDispatcher) minusKey.get(dispatcherKey);
                    if (coroutineDispatcherBase == null) {
                        combinedContext = new CombinedContext(minusKey, ctx);
                    } else {
                        CoroutineContext withoutDispatcher = minusKey.minusKey(dispatcherKey);
                        if (withoutDispatcher == emptyContext) {
                            combinedContext = new CombinedContext(combinedContext, coroutineDispatcherBase);
                        } else {
                            combinedContext = new CombinedContext(new CombinedContext(withoutDispatcher, ctx), coroutineDispatcherBase);
                        }
                    }
                }
                return combinedContext;
            }
            case 3: {
                Boolean lastResult = (Boolean) obj;
                result = lastResult;
                // Returns the Boolean unchanged; unboxing makes a null argument throw
                // NullPointerException.
                lastResult.booleanValue();
                break;
            }
            case 4:
                return ((CoroutineContext) obj).plus((ContextElement) secondArgument);
            case 5:
                return ((CoroutineContext) obj).plus((ContextElement) secondArgument);
            case 6: {
                List list = (List) obj;
                // Only checks that the list is non-null.
                list.getClass();
                return Unit.INSTANCE;
            }
            case 7: {
                // Unboxing throws on null, and Integer.MAX_VALUE wraps to Integer.MIN_VALUE.
                int incremented = (Integer) obj;
                incremented++;
                return incremented;
            }
            case 8:
                return obj;
            case 9:
                // Accepts only null; any other argument throws ClassCastException.
                if (obj != null)
                    throw new ClassCastException();
                return null;
            default:
                // Any other parameter returns the argument unchanged.
                result = obj;
                break;
        }

        return result;
    }
}
