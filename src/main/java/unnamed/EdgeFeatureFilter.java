/*
 * A shared one-argument function that reports whether a sidecar display feature's bounding rect
 * starts at x 0 or y 0.
 */
package unnamed;

import androidx.window.sidecar.SidecarDisplayFeature;

public final class EdgeFeatureFilter extends LambdaBase implements Function1 {
    public static final EdgeFeatureFilter INSTANCE;
    
    static {
        INSTANCE = new EdgeFeatureFilter(1);
    }
    
    public EdgeFeatureFilter(final int arity) {
        super(arity);
    }
    
    public final Boolean isAtEdge(final SidecarDisplayFeature sidecarDisplayFeature) {
        return sidecarDisplayFeature.getRect().left == 0 || sidecarDisplayFeature.getRect().top == 0;
    }
    
    @Override
    public final Object invoke(final Object o) {
        // The argument is cast, so any other type throws ClassCastException.
        return this.isAtEdge((SidecarDisplayFeature)o);
    }
}
