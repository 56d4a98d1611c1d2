/*
 * Holds one track's sample encryption settings and compares instances by value, so equal mode,
 * block counts and key bytes give equal objects with equal hash codes.
 */
package extractor;

import java.util.Arrays;

/**
 * How the samples of a track are encrypted: the mode, the key and the block pattern.
 */
public final class CryptoData {

    public final int cryptoMode;
    public final byte[] encryptionKey;
    public final int encryptedBlocks;
    public final int clearBlocks;

    public CryptoData(int cryptoMode, byte[] encryptionKey, int encryptedBlocks, int clearBlocks) {
        this.cryptoMode = cryptoMode;
        this.encryptionKey = encryptionKey;
        this.encryptedBlocks = encryptedBlocks;
        this.clearBlocks = clearBlocks;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CryptoData)) {
            return false;
        }
        CryptoData other = (CryptoData) obj;
        // The key is compared by content with Arrays.equals, so two separately built arrays
        // holding the same bytes match.
        return cryptoMode == other.cryptoMode && encryptedBlocks == other.encryptedBlocks
                && clearBlocks == other.clearBlocks && Arrays.equals(encryptionKey, other.encryptionKey);
    }

    @Override
    public int hashCode() {
        int result = cryptoMode;
        // Arrays.hashCode hashes the key's contents, which keeps hashCode consistent with equals.
        result = 31 * result + Arrays.hashCode(encryptionKey);
        result = 31 * result + encryptedBlocks;
        return 31 * result + clearBlocks;
    }
}
