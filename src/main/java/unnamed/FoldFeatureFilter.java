/*
 * Predicate over sidecar display features, exposed as a Function1 so it can be passed where a
 * one-argument function is expected; FOLD_FEATURE_FILTER is the shared instance.
 */
package unnamed;

import androidx.window.sidecar.SidecarDisplayFeature;

public final class FoldFeatureFilter extends LambdaBase implements Function1 {
    public static final FoldFeatureFilter FOLD_FEATURE_FILTER = new FoldFeatureFilter(1);

    public FoldFeatureFilter(int i) {
        super(i);
    }

    // Accepts features of type 1 or 2 (fold or hinge).
    public final Boolean isFoldOrHinge(SidecarDisplayFeature sidecarDisplayFeature) {
        return sidecarDisplayFeature.getType() == 1
                || sidecarDisplayFeature.getType() == 2;
    }

    @Override
    public final Object invoke(Object obj) {
        // An argument that is not a feature fails with ClassCastException.
        return isFoldOrHinge((SidecarDisplayFeature) obj);
    }
}
