// Stand-in for androidx.documentfile DocumentFile.
package storage;

public abstract class DocumentFile {
}
