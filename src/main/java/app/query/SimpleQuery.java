/*
 * Wraps a SQL string as a Query with no bind arguments: getSql returns the stored value cast to
 * String.
 */
package app.query;

import app.sqlite.SqliteProgramWrapper;

import org.w3c.dom.Element;

/**
 * A query made of a plain SQL string without bind arguments.
 */
public final class SimpleQuery implements Query {
    public final Object value;

    public SimpleQuery(Object value) {
        this.value = value;
    }

    public SimpleQuery(Element value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.value = value;
    }

    public final String getSql() {
        return (String) this.value;
    }

    /**
     * Left empty because the SQL has no placeholders.
     */
    public final void bind(SqliteProgramWrapper program) {
    }
}
