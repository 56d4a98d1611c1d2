/*
 * Selects, at construction, the first Crypto in list order whose Compatibility check passes, and
 * hands encryption and decryption to it, while status queries and the alias postfix cover the
 * whole list. The selection is fixed for the object's life, so later changes in compatibility are
 * not seen.
 */
package dk.brarono.cryptokid.encryption.crypto;

import dk.brarono.cryptokid.encryption.framework.Crypto;
import dk.brarono.cryptokid.encryption.framework.Decrypter;
import dk.brarono.cryptokid.encryption.framework.Encrypter;

import java.io.Serializable;
import java.util.List;

public class CompatibilityCrypto implements Crypto {
    /**
     * Decides whether its paired Crypto can run; the constructor checks entries in list order
     * until one passes.
     */
    public interface Compatibility {
        boolean isCompatible();
    }

    public static class CryptoCompatibility {
        private final Crypto crypto;
        private final Compatibility compatibility;

        public CryptoCompatibility(Compatibility compatibility, Crypto crypto) {
            this.crypto = crypto;
            this.compatibility = compatibility;
        }
    }

    private Crypto crypto;
    private final List<CryptoCompatibility> cryptoCompatibilities;

    public CompatibilityCrypto(List<CryptoCompatibility> cryptoCompatibilities) {
        for (CryptoCompatibility cryptoCompatibility : cryptoCompatibilities) {
            if (cryptoCompatibility.compatibility.isCompatible()) {
                crypto = cryptoCompatibility.crypto;
                break;
            }
        }
        this.cryptoCompatibilities = cryptoCompatibilities;
        // An empty list, or one with no compatible entry, leaves crypto null and fails
        // construction.
        if (crypto == null) {
            throw new IllegalStateException("No compatible cryptos");
        }
    }

    @Override
    public <T extends Serializable> Decrypter<T> decrypter(byte[] iv) throws CryptoException {
        return crypto.decrypter(iv);
    }

    @Override
    public <T extends Serializable> Encrypter<T> encrypter() throws CryptoException {
        return crypto.encrypter();
    }

    public Crypto getLatestCompatible() {
        return crypto;
    }

    public Crypto getLatestInitialized() {
        // Returns the first initialized entry in list order, whether compatible or not, or null
        // when none is initialized, so it can differ from getLatestCompatible.
        for (CryptoCompatibility cryptoCompatibility : cryptoCompatibilities) {
            if (cryptoCompatibility.crypto.isInitialized()) {
                return cryptoCompatibility.crypto;
            }
        }
        return null;
    }

    @Override
    public boolean isInitialized() {
        // One initialized entry is enough here, whereas ChainCrypto needs all of its members.
        for (CryptoCompatibility cryptoCompatibility : cryptoCompatibilities) {
            if (cryptoCompatibility.crypto.isInitialized()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setAliasPostfix(String aliasPostfix) {
        for (CryptoCompatibility cryptoCompatibility : cryptoCompatibilities) {
            cryptoCompatibility.crypto.setAliasPostfix(aliasPostfix);
        }
    }
}
