/*
 * Fills a Bundle through chained put calls that each return this builder.
 */
package args;

import android.os.Bundle;

import java.io.Serializable;

/**
 * Puts values into a fragment's arguments.
 */
public final class ArgumentsBuilder {
    /**
     * Kept as Object and cast back to Bundle in put, so the constructor's Bundle is the one
     * filled.
     */
    public final Object bundle;

    public ArgumentsBuilder(Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * A Long or Integer is put as a number so that getLong and getInt read it; null is kept too.
     */
    public ArgumentsBuilder put(Serializable value, String key) {
        Bundle args = (Bundle) bundle;
        if (value instanceof Long) {
            args.putLong(key, (Long) value);
        } else if (value instanceof Integer) {
            args.putInt(key, (Integer) value);
        } else {
            // Example: put(5L, "id") stores a long for getLong, while a String value goes through
            // putSerializable.
            args.putSerializable(key, value);
        }
        return this;
    }
}
