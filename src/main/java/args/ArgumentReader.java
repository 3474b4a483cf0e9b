/*
 * Bundle lookups that fall back to a default value.
 */
package args;

import android.os.Bundle;

/**
 * Reads arguments and saved state; a null Bundle or a missing key gives the default.
 */
public final class ArgumentReader {
    public static Object get(Bundle bundle, String key) {
        return get(bundle, key, null);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Bundle bundle, String key, T defaultValue) {
        if (bundle == null || !bundle.containsKey(key)) {
            return defaultValue;
        }
        // Unchecked cast: a value of another type fails only where the caller uses it as T; a key
        // stored with null returns null, not the default.
        return (T) bundle.get(key);
    }
}
