/*
 * Checked exception for zip and crypto failures, carrying a mutable type code that both
 * constructors leave at -1.
 */
package app.crypto;

/**
 * A zip or crypto failure; type says which (4 not a zip file, 5 wrong password, -1 other).
 */
public class CryptoException extends Exception {
    public int type = -1;

    public CryptoException(String message) {
        super(message);
    }

    public CryptoException(Throwable cause) {
        super(cause);
    }
}
