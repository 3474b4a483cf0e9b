/*
 * Wraps a BufferedWriter in a Commons CSV printer. It uses the default format (comma delimiter,
 * CRLF records) with every field quoted.
 */
package csv;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVPrinter;
import org.apache.commons.csv.QuoteMode;

import registry.ClassRegistry;

import java.io.BufferedWriter;
import java.io.IOException;

public final class CsvWriterHolder {
    public final CSVPrinter csvWriter;

    public CsvWriterHolder(BufferedWriter writer) throws IOException {
        final CSVFormat.Builder builder = CSVFormat.Builder.create(CSVFormat.DEFAULT);
        builder.setQuoteMode(QuoteMode.ALL);
        this.csvWriter = new CSVPrinter(writer, builder.get());
    }

    static {
        ClassRegistry.register(CsvWriterHolder.class);
    }
}
