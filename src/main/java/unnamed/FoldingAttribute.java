/*
 * Type and posture values share one enum, so the compiler cannot tell them apart.
 */
package unnamed;

// Type (FOLD, HINGE) and state (FLAT, HALF_OPENED) of a folding feature.
public enum FoldingAttribute {
    FOLD,
    HINGE,
    FLAT,
    HALF_OPENED
}
