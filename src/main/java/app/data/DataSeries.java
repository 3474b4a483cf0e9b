package app.data;

import java.util.ArrayList;

import model.EditorState;
import model.Measurement2;

/**
 * A target read from data.xml with its measurements.
 */
public final class DataSeries {
    public final EditorState info;
    public final ArrayList<Measurement2> points;

    public DataSeries(EditorState info, ArrayList<Measurement2> points) {
        this.info = info;
        this.points = points;
    }
}
