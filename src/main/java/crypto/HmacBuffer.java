/*
 * Holds, in one Cloneable field, either a 256-slot entry array (kind 1) or an HMAC-SHA1 Mac (any
 * other kind). add needs the array kind and setKey needs the Mac kind, since each casts the field.
 */
package crypto;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import entries.Entry;

public final class HmacBuffer {

    public final Cloneable buffer;
    public int position;

    public HmacBuffer(int kind) {
        switch (kind) {
            case 1: {
                this.buffer = new Object[256];
            }
            break;
            default: {
                try {
                    Mac instance = Mac.getInstance("HmacSHA1");
                    this.buffer = instance;
                    // In Mac mode, position holds the MAC output length rather than a fill index.
                    this.position = instance.getMacLength();
                } catch (NoSuchAlgorithmException e) {
                    throw new RuntimeException(e);
                }
            }
            break;
        }
    }

    public void setKey(byte[] key) {
        try {
            ((Mac) this.buffer).init(new SecretKeySpec(key, "HmacSHA1"));
        } catch (InvalidKeyException e) {
            throw new RuntimeException(e);
        }
    }

    public void add(Entry entry) {
        // Fills from slot 0 and silently drops entries once all 256 slots are used.
        if (this.position < ((Object[]) this.buffer).length) {
            ((Object[]) this.buffer)[this.position++] = entry;
        }
    }
}
