/*
 * Serializable options holder for a CSV export. It carries no fields.
 */
package csv;

import java.io.Serializable;

public final class ExportOptions implements Serializable {
    public ExportOptions() {
    }
}
