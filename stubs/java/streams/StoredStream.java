// Stand-in for zip4j 1.3's PartInputStream: the entry's bytes come from zip4j 2.x's entry stream
// (EntryReader.stream), which reads and decrypts them; closing also closes the file.
package streams;

import engine.EntryReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

public class StoredStream extends InputStream {
    public final RandomAccessFile file;
    public final long length;
    public final EntryReader reader;

    public StoredStream(RandomAccessFile file, long length, EntryReader reader) {
        this.file = file;
        this.length = length;
        this.reader = reader;
    }

    @Override
    public int read() throws IOException {
        return reader.stream.read();
    }

    @Override
    public int read(byte[] buffer, int off, int len) throws IOException {
        // The length is not enforced here, unlike zip4j 1.3, which returns -1 once length bytes
        // are read.
        return reader.stream.read(buffer, off, len);
    }

    @Override
    public void close() throws IOException {
        try {
            reader.stream.close();
        } finally {
            file.close();
        }
    }
}
