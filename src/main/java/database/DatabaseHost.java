package database;

/**
 * Marks the owner of the measurement database schema.
 */
public interface DatabaseHost {
}
