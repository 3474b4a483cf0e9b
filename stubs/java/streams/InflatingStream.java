// Stand-in for zip4j 1.3's InflaterInputStream: zip4j 2.x's entry stream inflates as it reads.
package streams;

import engine.EntryReader;

import java.io.RandomAccessFile;

public class InflatingStream extends StoredStream {
    public InflatingStream(RandomAccessFile file, long offset, long length, EntryReader reader) {
        super(file, length, reader);
    }
}
