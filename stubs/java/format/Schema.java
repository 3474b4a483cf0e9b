// Stand-in for zip4j 1.3's CentralDirectory: the entry headers of a zip file.
package format;

import binary.EntryHeader;

import java.util.ArrayList;

public class Schema {
    public final ArrayList<EntryHeader> fileHeaders = new ArrayList<>();
}
