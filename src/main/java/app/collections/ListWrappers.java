/*
 * Returns a list unchanged, with no copy or wrapping.
 */
package app.collections;

import java.util.List;

public final class ListWrappers {
    /**
     * Hands the list back as it is.
     */
    public static List wrap(List list) {
        return list;
    }
}
