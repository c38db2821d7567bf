package unnamed;

/** The step a suspended operation stopped at. */
public final class OperationStep {
}
