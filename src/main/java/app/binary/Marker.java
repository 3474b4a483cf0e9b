/*
 * Plain mutable record of a position, a kind and a length, with no behavior.
 */
package app.binary;

public final class Marker {
    public long position;
    public int kind;
    public int length;
}
