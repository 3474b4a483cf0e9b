// Stand-in for Guava Throwables.throwIfUnchecked.
package errors;

public class Failures {
    /**
     * Empty here; Guava rethrows a RuntimeException or Error.
     */
    public static void throwIfUnchecked(Throwable error) {
    }
}
