package unnamed;

public final class LifecycleEventCompanion {
}
