/*
 * Contract for one CSV column: its header title and one cell's text.
 */
package csv;

import model.Measurement;

public interface Column {
    String getTitle();

    String getValue(Measurement measurement);
}
