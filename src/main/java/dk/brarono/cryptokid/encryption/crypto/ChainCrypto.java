/*
 * Combines several Crypto instances into one layered scheme: status checks and the alias postfix
 * go to every member, and decryption runs the members from last to first. Index 0 converts between
 * bytes and the object, while the other members only transform byte arrays.
 */
package dk.brarono.cryptokid.encryption.crypto;

import dk.brarono.cryptokid.encryption.ChainDecrypter;
import dk.brarono.cryptokid.encryption.framework.Crypto;
import dk.brarono.cryptokid.encryption.framework.Decrypter;
import dk.brarono.cryptokid.encryption.framework.Encrypter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChainCrypto implements Crypto {
    private final Crypto[] cryptos;

    public ChainCrypto(Crypto... cryptos) {
        // An empty array is rejected because decrypter always reads cryptos[0].
        if (cryptos.length == 0) {
            throw new IllegalArgumentException("ChainCrypto cannot be instantiated with an empty array");
        }
        this.cryptos = cryptos;
    }

    @Override
    public <T extends Serializable> Decrypter<T> decrypter(byte[] iv) throws CryptoException {
        Decrypter<T> finalDecrypter = cryptos[0].decrypter(iv);
        List<Decrypter<byte[]>> decrypters = new ArrayList<>();
        // With three members the chain decrypts with member 2, then member 1, and member 0 finally
        // yields the object; every member gets the same iv.
        for (int i = cryptos.length - 1; i > 0; --i) {
            decrypters.add(cryptos[i].<byte[]>decrypter(iv));
        }
        return new ChainDecrypter<T>(decrypters, finalDecrypter);
    }

    @Override
    public <T extends Serializable> Encrypter<T> encrypter() throws CryptoException {
        Encrypter<T> firstEncrypter = cryptos[0].encrypter();
        List<Encrypter<byte[]>> encrypters = new ArrayList<>();
        for (int i = 1; i < cryptos.length; ++i) {
            // Chaining of the remaining encrypters is not implemented
        }

        return null;
    }

    @Override
    public boolean isInitialized() {
        // True only when every member reports initialized; the first member that does not ends the
        // loop.
        for (Crypto crypto : cryptos) {
            if (!crypto.isInitialized()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void setAliasPostfix(String aliasPostfix) {
        for (Crypto crypto : cryptos) {
            crypto.setAliasPostfix(aliasPostfix);
        }
    }
}
