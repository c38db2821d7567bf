/*
 * A dispatcher is itself a context element, so get and minusKey treat it as a one-element context.
 * A plain key matches only by identity with DISPATCHER_KEY. A ChainedSource key matches when it
 * is, or delegates to, this element's key, and only if its sink maps this dispatcher to something
 * non-null. Key is such a chained key, with a ValueMapper as its sink. limitedParallelism checks
 * the count and then wraps this dispatcher in a LimitedDispatcher.
 */
package unnamed;

/**
 * Context element stored under DISPATCHER_KEY. Subclasses run blocks through dispatch.
 */
public abstract class CoroutineDispatcher extends AbstractCoroutineContextElement implements ContextElement {
   public static final ChainedSource Key = new ChainedSource(SharedDelegate.DISPATCHER_KEY, new ValueMapper(0));

   public CoroutineDispatcher() {
      super(SharedDelegate.DISPATCHER_KEY);
   }

   public abstract void dispatch(CoroutineContext context, Runnable block);

   @Override
   public final ContextElement get(ContextKey contextKey) {
      // A null key throws here, before any matching is tried.
      contextKey.getClass();
      if (contextKey instanceof ChainedSource) {
         ChainedSource chained = (ChainedSource)contextKey;
         ContextKey ownKey = this.key;
         // A chained key matches when it is this element's key or delegates to it. The sink then
         // decides whether this element qualifies.
         if (ownKey != chained && chained.delegate != ownKey) {
            return null;
         } else {
            // If the sink maps this dispatcher to null, get returns null even though the keys
            // matched.
            ContextElement element = (ContextElement)chained.sink.map(this);
            return element != null ? element : null;
         }
      } else {
         if (SharedDelegate.DISPATCHER_KEY == contextKey) {
            return this;
         }

         return null;
      }
   }

   /**
    * Unconfined subclasses never need a dispatch. Every other dispatcher does unless it
    * overrides this.
    */
   public boolean isDispatchNeeded(CoroutineContext context) {
      return !(this instanceof Unconfined);
   }

   public CoroutineDispatcher limitedParallelism(int parallelism) {
      // The parallelism value is checked before any wrapper is built.
      RuntimeUtils.checkParallelism(parallelism);
      // Every call builds a new wrapper around this dispatcher; nothing is cached.
      return new LimitedDispatcher(this, parallelism);
   }

   @Override
   public final CoroutineContext minusKey(ContextKey contextKey) {
      // A null key throws, as in get.
      contextKey.getClass();
      if (contextKey instanceof ChainedSource) {
         ChainedSource chained = (ChainedSource)contextKey;
         ContextKey ownKey = this.key;
         if (ownKey != chained && chained.delegate != ownKey) {
            // A key for a different element leaves the dispatcher in place.
            return this;
         } else {
            // A matching chained key empties the context only when the sink accepts this element.
            return (CoroutineContext)(chained.sink.map(this) != null ? EmptyCoroutineContext.INSTANCE : this);
         }
      } else {
         CoroutineContext remaining = this;
         // Removing the dispatcher key leaves an empty context. Any other key leaves this
         // unchanged.
         if (SharedDelegate.DISPATCHER_KEY == contextKey) {
            remaining = EmptyCoroutineContext.INSTANCE;
         }

         return remaining;
      }
   }

   @Override
   public String toString() {
      // Subclasses such as DefaultScheduler replace this with a fixed name.
      return this.getClass().getSimpleName() + '@' + CommonUtils.hexIdentity(this);
   }
}
