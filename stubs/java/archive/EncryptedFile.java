// Stand-in for zip4j 1.3's ZipFile (addStream): hands the work to zip4j 2.x, with the
// app's Formatter (zip4j 1.3's ZipParameters) mapped onto zip4j's ZipParameters.
package archive;

import app.binary.Formatter;
import app.crypto.CryptoException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.AesKeyStrength;
import net.lingala.zip4j.model.enums.CompressionLevel;
import net.lingala.zip4j.model.enums.CompressionMethod;
import net.lingala.zip4j.model.enums.EncryptionMethod;

public class EncryptedFile {
    public final File file;

    /**
     * Declares zip4j 1.3's ZipException for its callers; nothing is opened yet.
     */
    public EncryptedFile(File file) throws CryptoException {
        this.file = file;
    }

    /**
     * Adds one entry read from the stream: depth is the compression method, mode the level, empty
     * turns encryption on, limit is the encryption method (0 standard, 99 AES), cursor the AES key
     * strength, buffer the password and pattern the entry name.
     */
    public void addStream(InputStream in, Formatter format) throws CryptoException {
        ZipParameters parameters = new ZipParameters();
        try {
            parameters.setCompressionMethod(CompressionMethod.getCompressionMethodFromCode(format.depth));
        } catch (ZipException e) {
            throw new CryptoException(e);
        }
        // A mode that no CompressionLevel value matches keeps zip4j's default level, where zip4j
        // 1.3 gave the number to the deflater as is.
        for (CompressionLevel level : CompressionLevel.values()) {
            if (level.getLevel() == format.mode) {
                parameters.setCompressionLevel(level);
            }
        }
        if (format.empty) {
            parameters.setEncryptFiles(true);
            parameters.setEncryptionMethod(format.limit == 99 ? EncryptionMethod.AES : EncryptionMethod.ZIP_STANDARD);
            if (format.limit == 99) {
                parameters.setAesKeyStrength(AesKeyStrength.getAesKeyStrengthFromRawCode(format.cursor));
            }
        }
        parameters.setFileNameInZip(format.pattern);

        ZipFile zip = new ZipFile(file, format.empty ? format.buffer : null);
        try {
            zip.addStream(in, parameters);
        } catch (ZipException e) {
            throw new CryptoException(e);
        } finally {
            try {
                zip.close();
            } catch (IOException e) {
            }
        }
    }
}
