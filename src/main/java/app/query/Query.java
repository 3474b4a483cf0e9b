package app.query;

import app.sqlite.SqliteProgramWrapper;

/**
 * A SQL query that can be run on a database.
 */
public interface Query {
    /**
     * Returns the query in SQL form.
     * <p>
     * This returned query might contain bind arguments.
     *
     * @return The SQL representation of the query.
     */
    String getSql();

    /**
     * Called before the query is run. You can use the given SqlProgram to bind values to the
     * statement.
     *
     * @param statement The wrapper around SQLiteProgram that can bound to.
     */
    void bind(SqliteProgramWrapper statement);
}
