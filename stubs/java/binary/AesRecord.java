// Stand-in for zip4j 1.3's AESExtraDataRecord: the real compression method of an AES entry.
package binary;

/**
 * Keeps only the compression method of the library's record.
 */
public class AesRecord {
    public final int compressionMethod;

    public AesRecord(int compressionMethod) {
        this.compressionMethod = compressionMethod;
    }
}
