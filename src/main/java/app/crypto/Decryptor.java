/*
 * Interface for in-place decryption of a byte range, failing with CryptoException.
 */
package app.crypto;

/**
 * Decrypts len bytes of data from off in place and returns the count.
 */
public interface Decryptor {
    int decrypt(byte[] data, int off, int len) throws CryptoException;
}
