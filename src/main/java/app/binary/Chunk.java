/*
 * Plain mutable holder for an id, a size and a byte array, with no behavior.
 */
package app.binary;

public final class Chunk {
    public long id;
    public int size;
    public byte[] data;
}
