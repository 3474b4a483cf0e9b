/*
 * Bit-mask check in which a zero flag always passes and a flag of several bits needs all of them.
 */
package app.flags;

public final class FlagHelper {
    /**
     * True when every bit of flag is set in flags.
     */
    public static boolean hasFlag(int flags, int flag) {
        return (flags & flag) == flag;
    }
}
