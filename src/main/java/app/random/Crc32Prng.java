package app.random;

/**
 * A pseudo-random byte generator built from three checksum states that are updated with the
 * CRC32 table.
 */
public final class Crc32Prng {
    /**
     * The CRC table.
     */
    public static final int[] CRC_TABLE;

    static {
        // Allocate a table that maps byte values to CRC values
        CRC_TABLE = new int[256];

        // Walk through all possible byte values
        for (int n = 0; n < 256; n++) {
            int value = n;

            // Shift and XOR through all byte values
            for (int index = 0; index < 8; index++) {
                // Builds the reflected CRC-32 table with polynomial 0xEDB88320, one entry per byte
                // value.
                value = (value & 1) == 1 ? 0xEDB88320 ^ (value >>> 1) : (value >>> 1);
            }

            CRC_TABLE[n] = value;
        }
    }

    /**
     * The 3 32-bit checksum states for the generator.
     */
    public final int[] state = new int[3];

    /**
     * Gets a pseudo-random byte.
     */
    public byte nextByte() {
        // Output depends only on state[2]. OR with 2 keeps the factor nonzero.
        final int entropy = this.state[2] | 0x02;
        // The byte cast keeps bits 8 to 15 of the product.
        return (byte) ((entropy * (entropy ^ 0x01)) >>> 8);
    }

    /**
     * Updates the checksums for the given byte.
     */
    public void update(final byte value) {
        // Update first checksum state
        this.state[0] = CRC_TABLE[(this.state[0] ^ value) & 0xFF] ^ (this.state[0] >>> 8);

        // Update second checksum state
        this.state[1] += this.state[0] & 0xFF;
        // The int multiply-add wraps modulo 2^32.
        this.state[1] = (this.state[1] * 0x8088405) + 1;

        // Update third checksum state
        this.state[2] = CRC_TABLE[(this.state[2] ^ ((byte) (this.state[1] >> 24))) & 0xFF] ^ (this.state[2] >>> 8);
    }
}
