/*
 * Shares one immutable empty list; adding to it throws UnsupportedOperationException.
 */
package app.shared;

import java.util.Collections;
import java.util.List;

public final class ListHolder {
    public static final List list = Collections.emptyList();
}
