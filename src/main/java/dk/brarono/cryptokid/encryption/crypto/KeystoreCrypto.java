/*
 * Encrypts and decrypts with a key held in the Android Keystore under the alias prefix plus
 * postfix, creating the key the first time a cipher is requested. getCipher loads the keystore,
 * generates an AES key or an RSA key pair if the alias is missing, and initializes the Cipher that
 * the encrypter and decrypter wrap. For AES each encrypter gets a fresh random IV, which the
 * caller must read back through getIV and later pass to decrypter.
 */
package dk.brarono.cryptokid.encryption.crypto;

import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import dk.brarono.cryptokid.encryption.CipherDecrypter;
import dk.brarono.cryptokid.encryption.CipherEncrypter;
import dk.brarono.cryptokid.encryption.framework.Crypto;

import java.io.Serializable;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

@RequiresApi(18)
public class KeystoreCrypto implements Crypto {
    /**
     * Each constant pairs a key algorithm with its alias prefix and Cipher transformation; the
     * symmetric flag sends getCipher down the secret-key path, and otherwise down the key-pair
     * path.
     */
    public enum Algorithm {
        RSA("RSA", "SECURE_ENCRYPTION_KEY_RSA_", "RSA/ECB/PKCS1Padding", false),

        /**
         * The AES path builds its key with KeyGenParameterSpec, which needs API 23.
         */
        @RequiresApi(23)
        AES("AES",
            "SECURE_ENCRYPTION_KEY_AES_",
            "AES/GCM/NoPadding",
            true);

        private final String algorithm;
        private final String transformation;
        private final String aliasPrefix;
        private final boolean symmetric;

        Algorithm(String algorithm,
                  String aliasPrefix,
                  String transformation,
                  boolean symmetric) {
            this.algorithm = algorithm;
            this.aliasPrefix = aliasPrefix;
            this.transformation = transformation;
            this.symmetric = symmetric;
        }
    }

    /**
     * Builds the distinguished name string for the key certificate subject; organisation unit and
     * organisation name start with default values.
     */
    public static class DistinguishedNameBuilder {
        private String commonName;
        private String organisationName = "Shape";
        private String organisationUnit = "CryptoStore";
        private String x500DistinguishedName;

        /**
         * The first result is cached, so setters called after build have no effect unless
         * overrideX500DistinguishedName replaces the cached string.
         */
        public String build() {
            if (x500DistinguishedName != null) {
                return x500DistinguishedName;
            }

            // Parts are joined with a comma and a space in CN, OU, O order, and null parts are
            // left out; with common name App and organisation Org the result starts CN=App and
            // ends O=Org, with the default OU in between.
            List<String> nameParts = new ArrayList<>();
            if (commonName != null) {
                nameParts.add("CN=" + commonName);
            }
            if (organisationUnit != null) {
                nameParts.add("OU=" + organisationUnit);
            }
            if (organisationName != null) {
                nameParts.add("O=" + organisationName);
            }
            // With both common name and organisation null only the OU part would remain, which is
            // refused before anything is cached.
            if (organisationName == null && commonName == null) {
                throw new IllegalArgumentException("At least one of the properties commonName and"
                                                   + " organisationName have to have a value");
            }
            x500DistinguishedName = TextUtils.join(", ", nameParts);
            return x500DistinguishedName;
        }

        public DistinguishedNameBuilder setCommonName(String commonName) {
            this.commonName = commonName;
            return this;
        }

        public DistinguishedNameBuilder overrideX500DistinguishedName(String x500DN) {
            x500DistinguishedName = x500DN;
            return this;
        }

        public DistinguishedNameBuilder setOrganisationName(String organisationName) {
            this.organisationName = organisationName;
            return this;
        }
    }

    private final Context context;
    private final Algorithm algorithm;
    private final String x500DistinguishedName;
    /**
     * Appended to the algorithm's alias prefix to form the keystore alias, so different postfixes
     * give separate keys.
     */
    private String aliasPostfix = "";

    public KeystoreCrypto(Context context,
                          Algorithm algorithm,
                          String x500DistinguishedName) {
        this.x500DistinguishedName = x500DistinguishedName;
        this.algorithm = algorithm;
        this.context = context;
    }

    private byte[] generateIV() {
        SecureRandom random = new SecureRandom();

        // Twelve bytes is the standard 96-bit GCM nonce size.
        byte[] iv = new byte[12];
        random.nextBytes(iv);
        return iv;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private SecretKey generateKey(String keyAlias) throws NoSuchAlgorithmException,
                                                          NoSuchProviderException,
                                                          InvalidAlgorithmParameterException {
        KeyGenerator keyGenerator = KeyGenerator.getInstance(algorithm.algorithm, "AndroidKeyStore");

        // The key is 256-bit AES for GCM without padding, matching the AES transformation;
        // randomized encryption is turned off because getCipher supplies its own IV, which the
        // keystore would otherwise refuse in encrypt mode.
        keyGenerator.init(new KeyGenParameterSpec.Builder(keyAlias,
                                                          KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                                  .setCertificateSubject(new X500Principal(x500DistinguishedName))
                                  .setCertificateSerialNumber(BigInteger.ONE)
                                  .setKeySize(256)
                                  .setBlockModes("GCM")
                                  .setEncryptionPaddings(
                                          KeyProperties.ENCRYPTION_PADDING_NONE)
                                  .setRandomizedEncryptionRequired(false)
                                  .build());
        return keyGenerator.generateKey();
    }

    private KeyPair generateKeyPair(String keyAlias, Context context)
            throws NoSuchProviderException, NoSuchAlgorithmException,
                   InvalidAlgorithmParameterException {
        KeyPairGenerator keyPairGenerator =
                KeyPairGenerator.getInstance(algorithm.algorithm, "AndroidKeyStore");

        // The self-signed certificate is valid from now for 25 years, with serial number 1 and the
        // configured subject.
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        end.add(Calendar.YEAR, 25);

        KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context)
                .setAlias(keyAlias)
                .setSubject(new X500Principal(x500DistinguishedName))
                .setStartDate(start.getTime())
                .setEndDate(end.getTime())
                .setSerialNumber(BigInteger.ONE)
                .build();

        keyPairGenerator.initialize(spec);
        return keyPairGenerator.generateKeyPair();
    }

    /**
     * Derives a 256-bit AES key from a password with PBKDF2-HMAC-SHA1 at 100 iterations, without
     * touching the keystore.
     */
    public SecretKey generateSecret(String password) throws NoSuchAlgorithmException,
                                                            InvalidKeySpecException {
        // placeholder salt
        byte[] salt = {0, 0, 0, 0, 0, 0, 0};
        SecretKey secret;
        try {
            SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");

            KeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 100, 256);
            Key key = factory.generateSecret(spec);
            secret = new SecretKeySpec(key.getEncoded(), "AES");
        } catch (Exception e) {
            // The trace is printed and the same exception is rethrown, so callers still see the
            // declared type.
            e.printStackTrace();
            throw e;
        }
        return secret;
    }

    public Cipher getCipher(int mode, byte[] iv) throws CryptoException {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // load(null) must run before the keystore can be queried; for the platform store it
            // takes no password.
            keyStore.load(null);
            // A missing alias triggers creation, so the first cipher request for a postfix also
            // creates its key.
            if (!keyStore.containsAlias(algorithm.aliasPrefix + aliasPostfix)) {
                if (algorithm.symmetric) {
                    generateKey(algorithm.aliasPrefix + aliasPostfix);
                } else {
                    generateKeyPair(algorithm.aliasPrefix + aliasPostfix, context);
                }
            }

            Cipher cipher = Cipher.getInstance(algorithm.transformation);
            if (algorithm.symmetric) {
                // The entry is cast to the type the algorithm implies; a mismatch throws
                // ClassCastException, which the catch turns into CryptoException.
                KeyStore.SecretKeyEntry privateKeyEntry = (KeyStore.SecretKeyEntry)keyStore
                        .getEntry(algorithm.aliasPrefix + aliasPostfix, null);

                // GCM is set up with a 128-bit authentication tag and the caller's IV, so
                // decrypting needs the same IV the encrypter was built with.
                cipher.init(mode,
                            privateKeyEntry.getSecretKey(),
                            new GCMParameterSpec(128, iv));
            } else {
                KeyStore.PrivateKeyEntry keyEntry = (KeyStore.PrivateKeyEntry)keyStore.getEntry(
                        algorithm.aliasPrefix + aliasPostfix, null);

                RSAPublicKey publicKey = (RSAPublicKey)keyEntry.getCertificate().getPublicKey();
                PrivateKey privateKey = keyEntry.getPrivateKey();

                // RSA encrypts with the certificate's public key and decrypts with the private
                // key; the iv argument is not used on this path.
                cipher.init(mode, mode == Cipher.ENCRYPT_MODE ? publicKey : privateKey);
            }

            return cipher;
        } catch (Exception e) {
            // Every failure, from keystore access to cipher init, is wrapped in CryptoException.
            throw new CryptoException(e);
        }
    }

    @Override
    public boolean isInitialized() {
        // True once the alias exists; any keystore error is swallowed and reported as false.
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            if (keyStore.containsAlias(algorithm.aliasPrefix + aliasPostfix)) {
                return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    @Override
    public void setAliasPostfix(String aliasPostfix) {
        // A new postfix points later calls at a different key, while ciphers already built keep
        // the old one.
        this.aliasPostfix = aliasPostfix;
    }

    @Override
    public <T extends Serializable> CipherDecrypter<T> decrypter(byte[] iv) throws CryptoException {
        return new CipherDecrypter<T>(getCipher(Cipher.DECRYPT_MODE, iv));
    }

    @Override
    public <T extends Serializable> CipherEncrypter<T> encrypter() throws CryptoException {
        // Each call builds a cipher with a new random IV, and the returned encrypter's getIV is
        // the only way to recover it for decrypter.
        return new CipherEncrypter<T>(getCipher(Cipher.ENCRYPT_MODE, generateIV()));
    }
}
