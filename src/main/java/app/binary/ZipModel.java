/*
 * Mutable description of one zip archive: its path, children list, central directory, header,
 * info, index, split length and the dirty and closed flags.
 */
package app.binary;

import java.util.ArrayList;

import format.Schema;

/**
 * splitLength starts at -1. clone is shallow: the copy shares children, header, info and index.
 */
public final class ZipModel implements Cloneable {
    public String zipFile;
    public ArrayList children;
    public Schema centralDirectory;
    public long splitLength = -1;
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
