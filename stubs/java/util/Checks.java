// Stand-in for Play services Preconditions.
package util;

public final class Checks {
    public static void checkState(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
