/*
 * Wraps Objects.equals, so two nulls count as equal and a single null as different.
 */
package common;

import java.util.Objects;

/**
 * Null-safe comparison.
 */
public final class Equality {
    public static boolean isDifferent(Object first, Object second) {
        return !Objects.equals(first, second);
    }
}
