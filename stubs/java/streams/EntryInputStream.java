// Stand-in for zip4j 1.3's ZipInputStream over an entry's part stream.
package streams;

import java.io.IOException;
import java.io.InputStream;

public class EntryInputStream extends InputStream {
    public final InputStream in;

    public EntryInputStream(InputStream in) {
        this.in = in;
    }

    @Override
    public int read() throws IOException {
        return in.read();
    }

    @Override
    public int read(byte[] buffer, int off, int len) throws IOException {
        return in.read(buffer, off, len);
    }

    @Override
    public void close() throws IOException {
        // Closes without zip4j's CRC check on the entry.
        in.close();
    }
}
