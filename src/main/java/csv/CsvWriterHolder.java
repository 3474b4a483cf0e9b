package csv;

import csvio.CsvFormat;
import csvio.CsvWriter;
import csvio.QuoteMode;

import registry.ClassRegistry;

import java.io.BufferedWriter;
import java.io.IOException;

public final class CsvWriterHolder {
    public final CsvWriter csvWriter;

    public CsvWriterHolder(BufferedWriter writer) throws IOException {
        // Starts from a copy of the default format and quotes every field, so separators or line
        // breaks inside notes and names stay within one cell.
        final CsvFormat.Builder builder = CsvFormat.Builder.create(CsvFormat.DEFAULT);
        builder.quoteMode = QuoteMode.ALL;
        this.csvWriter = new CsvWriter(writer, new CsvFormat(builder));
    }

    static {
        ClassRegistry.register(CsvWriterHolder.class);
    }
}
