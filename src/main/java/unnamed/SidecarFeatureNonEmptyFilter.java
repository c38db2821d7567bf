/*
 * Predicate over sidecar display features that keeps those whose rectangle is not 0 by 0.
 */
package unnamed;

import androidx.window.sidecar.SidecarDisplayFeature;

public final class SidecarFeatureNonEmptyFilter
        extends LambdaBase
        implements Function1 {
    public static final SidecarFeatureNonEmptyFilter INSTANCE = new SidecarFeatureNonEmptyFilter(1);

    public SidecarFeatureNonEmptyFilter(int arity) {
        super(arity);
    }

    public final Boolean hasNonEmptyBounds(SidecarDisplayFeature feature) {
        // Either dimension being nonzero is enough, so a 0 by 1200 rectangle passes and only 0 by
        // 0 fails.
        return feature.getRect().width() != 0 || feature.getRect().height() != 0;
    }

    @Override
    public final Object invoke(Object arg) {
        return hasNonEmptyBounds((SidecarDisplayFeature)arg);
    }
}
