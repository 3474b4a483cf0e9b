/*
 * Mutable settings holder with public fields and no logic: limit and cursor start at -1, depth at
 * 8 and empty at false.
 */
package app.binary;

import java.util.TimeZone;

public final class Formatter implements Cloneable {
    public int mode;
    public char[] buffer;
    public boolean upper;
    public int limit = -1;
    public int depth = 8;
    public boolean empty = false;
    public int cursor = -1;
    public String pattern;

    { TimeZone.getDefault(); }

    /**
     * Object.clone makes a shallow copy, so the copy shares the same buffer array.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
