// Stand-in for zip4j 1.3's FileHeader: the fields ZipExtractor reads, taken from zip4j 2.x's
// FileHeader, which is kept for opening the entry; password is set by ZipArchive.setPassword.
package binary;

import net.lingala.zip4j.model.AESExtraDataRecord;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.model.enums.EncryptionMethod;

public class EntryHeader {
    public final FileHeader header;
    public final String fileName;
    public final boolean isDirectory;
    public final int compressionMethod;
    /** -1 not encrypted, 0 standard (PKWARE), 99 AES. */
    public final int encryptionMethod;
    public final AesRecord aesExtraDataRecord;
    public char[] password;

    public EntryHeader(FileHeader header) {
        this.header = header;
        this.fileName = header.getFileName();
        this.isDirectory = header.isDirectory();
        this.compressionMethod = header.getCompressionMethod().getCode();
        if (header.getEncryptionMethod() == EncryptionMethod.AES) {
            this.encryptionMethod = 99;
        } else {
            this.encryptionMethod = header.isEncrypted() ? 0 : -1;
        }
        AESExtraDataRecord record = header.getAesExtraDataRecord();
        this.aesExtraDataRecord = record == null ? null : new AesRecord(record.getCompressionMethod().getCode());
    }
}
