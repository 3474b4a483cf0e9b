package app.binary;

import java.util.ArrayList;

import format.Schema;

/**
 * offset starts at -1. clone is shallow: the copy shares children, header, info and index.
 */
public final class Document2 implements Cloneable {
    public String title;
    public ArrayList children;
    public Schema schema;
    public long offset = -1;
    public RecordHeader header;
    public Span info;
    public Marker index;
    public boolean dirty;
    public boolean closed;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
