package app.targets;

/**
 * A factory with nothing to provide.
 */
public final class EmptyTargetFactory {
}
