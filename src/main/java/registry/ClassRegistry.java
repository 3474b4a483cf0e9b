package registry;

/**
 * Static helpers shared by the app's classes.
 */
public final class ClassRegistry {
    /**
     * Marks a class as used; nothing is stored.
     */
    public static void register(Class<?> type) {}
}
