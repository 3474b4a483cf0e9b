/*
 * Plain mutable holder for first, last and step values plus flags.
 */
package app.binary;

public final class Range {
    public long first;
    public long last;
    public long step;
    public int flags;
}
