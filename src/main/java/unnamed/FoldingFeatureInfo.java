/*
 * Immutable description of a folding feature, holding its bounds, type and state, with value
 * equality. The constructor rejects empty bounds and bounds that touch neither the left nor the
 * top window edge.
 */
package unnamed;

public final class FoldingFeatureInfo {
   public final FoldingAttribute state;
   public final Bounds bounds;
   public final FoldingAttribute type;

   public FoldingFeatureInfo(Bounds bounds, FoldingAttribute type, FoldingAttribute state) {
      int top = bounds.top;
      this.bounds = bounds;
      this.type = type;
      this.state = state;
      int right = bounds.right;
      int left = bounds.left;
      if (right - left == 0 && bounds.bottom - top == 0) {
         CommonUtils.failIllegalArgumentMessage("Bounds must be non zero");
         throw null;
      }

      // Left 0 with top 40 passes; left 20 with top 40 fails.
      if (left != 0 && top != 0) {
         CommonUtils.failIllegalArgumentMessage("Bounding rectangle must start at the top or left window edge for folding features");
         throw null;
      }
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         Class otherClass;
         if (other != null) {
            otherClass = other.getClass();
         } else {
            otherClass = null;
         }

         // Requires the exact class and equal bounds, then compares type and state by reference.
         if (FoldingFeatureInfo.class.equals(otherClass)) {
            FoldingFeatureInfo info = (FoldingFeatureInfo)other;
            if (this.bounds.equals(info.bounds)) {
               if (this.type != info.type) {
                  return false;
               }

               return this.state == info.state;
            }
         }

         return false;
      }
   }

   @Override
   public int hashCode() {
      return (this.bounds.hashCode() * 31 + this.type.hashCode()) * 31 + this.state.hashCode();
   }

   @Override
   public String toString() {
      return FoldingFeatureInfo.class.getSimpleName() + " { " + this.bounds + ", type=" + this.type + ", state=" + this.state + " }";
   }
}
