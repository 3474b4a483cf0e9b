// Stand-in for zip4j 1.3's UnzipEngine: zip4j 2.x reads the local header and opens the entry
// stream, which checks the password, decrypts and inflates; localFileHeader and decrypter carry
// what ZipExtractor reads of them.
package engine;

import app.binary.ZipModel;
import app.binary.ParserState;
import app.crypto.CryptoException;
import app.crypto.Decryptor;

import binary.EntryHeader;

import crypto.AesDecryptor;

import helpers.ZipHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.channels.Channels;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.headers.HeaderReader;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.model.LocalFileHeader;

public class EntryReader {
    public int currSplitFileCounter;
    public ZipModel zipModel;
    public EntryHeader fileHeader;
    public CRC32 crc;
    public ParserState localFileHeader;
    public Decryptor decrypter;
    /** The entry's plain bytes; opened by init. */
    public InputStream stream;
    LocalFileHeader local;

    public RandomAccessFile createFileHandler() throws CryptoException {
        try {
            // Always opens the one archive file read-only, whatever currSplitFileCounter holds;
            // zip4j 1.3 switches to the current part of a split archive.
            return new RandomAccessFile(zipModel.zipFile, "r");
        } catch (IOException e) {
            throw new CryptoException(e);
        }
    }

    /**
     * Reads the entry's local header and tells whether it names the same entry.
     */
    public boolean checkLocalHeader() throws CryptoException {
        try (RandomAccessFile file = createFileHandler()) {
            file.seek(fileHeader.header.getOffsetLocalHeader());
            local = new HeaderReader().readLocalFileHeader(Channels.newInputStream(file.getChannel()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new CryptoException(e);
        }
        return local != null && fileHeader.fileName.equals(local.getFileName());
    }

    /**
     * Fills localFileHeader (number = compressed size, count = start of the data, negative =
     * encrypted, radix = encryption method, chars = password) and opens the entry with zip4j, which
     * reads it on its own; a wrong password ends here.
     */
    public void init(RandomAccessFile file) throws CryptoException {
        FileHeader header = fileHeader.header;
        ParserState state = new ParserState();
        state.number = header.getCompressedSize();
        // the data follows the 30 fixed bytes of the local header, its name and its extra field
        state.count = header.getOffsetLocalHeader() + 30 + local.getFileNameLength() + local.getExtraFieldLength();
        state.negative = header.isEncrypted();
        state.radix = fileHeader.encryptionMethod;
        state.chars = fileHeader.password;
        localFileHeader = state;
        if (fileHeader.encryptionMethod == 99) {
            decrypter = new AesDecryptor(header.getAesExtraDataRecord().getAesKeyStrength().getSaltLength());
        }
        // The file passed to init is not used, because zip4j 2.x's ZipFile opens the archive
        // again; zip4j 1.3 read the encryption header from it.
        try {
            stream = new ZipFile(zipModel.zipFile, fileHeader.password).getInputStream(header);
        } catch (ZipException e) {
            throw ZipHelper.toCryptoException(e);
        } catch (IOException e) {
            throw new CryptoException(e);
        }
    }
}
