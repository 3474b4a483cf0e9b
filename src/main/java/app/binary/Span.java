/*
 * Plain mutable holder for start, end and begin positions and a depth.
 */
package app.binary;

public final class Span {
    public long start;
    public long end;
    public int depth;
    public long begin;
}
