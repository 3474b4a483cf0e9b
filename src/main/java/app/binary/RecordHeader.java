/*
 * Plain mutable record header: version, kind, flags, name, timestamp, length, offset and payload.
 */
package app.binary;

public final class RecordHeader {
    public int version;
    public int kind;
    public int flags;
    public String name;
    public long timestamp;
    public int length;
    public long offset;
    public byte[] payload;
}
