// Stand-in for androidx.sqlite SupportSQLiteOpenHelper.Callback.
package storage;

public abstract class DatabaseCallback {
}
