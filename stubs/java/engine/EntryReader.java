// Stand-in for zip4j 1.3's UnzipEngine: zip4j 2.x reads the local header and opens the entry
// stream, which checks the password, decrypts and inflates; localHeader and decryptor carry what
// ZipExtractor reads of them.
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
    public int index;
    public ZipModel model;
    public EntryHeader header;
    public CRC32 crc;
    public ParserState localHeader;
    public Decryptor decryptor;
    /** The entry's plain bytes; opened by prepare. */
    public InputStream stream;
    LocalFileHeader local;

    public RandomAccessFile openFile() throws CryptoException {
        try {
            return new RandomAccessFile(model.zipFile, "r");
        } catch (IOException e) {
            throw new CryptoException(e);
        }
    }

    /**
     * Reads the entry's local header and tells whether it names the same entry.
     */
    public boolean checkHeaders() throws CryptoException {
        try (RandomAccessFile file = openFile()) {
            file.seek(header.header.getOffsetLocalHeader());
            local = new HeaderReader().readLocalFileHeader(Channels.newInputStream(file.getChannel()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new CryptoException(e);
        }
        return local != null && header.fileName.equals(local.getFileName());
    }

    /**
     * Fills localHeader (number = compressed size, count = start of the data, negative = encrypted,
     * radix = encryption method, chars = password) and opens the entry with zip4j, which reads it
     * on its own; a wrong password ends here.
     */
    public void prepare(RandomAccessFile file) throws CryptoException {
        FileHeader fileHeader = header.header;
        ParserState state = new ParserState();
        state.number = fileHeader.getCompressedSize();
        // the data follows the 30 fixed bytes of the local header, its name and its extra field
        state.count = fileHeader.getOffsetLocalHeader() + 30 + local.getFileNameLength() + local.getExtraFieldLength();
        state.negative = fileHeader.isEncrypted();
        state.radix = header.encryptionMethod;
        state.chars = header.password;
        localHeader = state;
        if (header.encryptionMethod == 99) {
            decryptor = new AesDecryptor(fileHeader.getAesExtraDataRecord().getAesKeyStrength().getSaltLength());
        }
        try {
            stream = new ZipFile(model.zipFile, header.password).getInputStream(fileHeader);
        } catch (ZipException e) {
            throw ZipHelper.toCryptoException(e);
        } catch (IOException e) {
            throw new CryptoException(e);
        }
    }
}
