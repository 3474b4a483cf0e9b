// Stand-in for zip4j 1.3's AESDecrypter: carries the salt length of an AES entry; the decrypting
// itself is done by zip4j 2.x's entry stream (see engine.EntryReader).
package crypto;

import app.crypto.CryptoException;
import app.crypto.Decryptor;

public class AesDecryptor implements Decryptor {
    public final int saltLength;

    public AesDecryptor(int saltLength) {
        this.saltLength = saltLength;
    }

    @Override
    public int decrypt(byte[] data, int off, int len) throws CryptoException {
        // Always throws here; zip4j 1.3's AESDecrypter decrypts the bytes in place.
        throw new CryptoException("AES data is decrypted by the entry stream");
    }
}
