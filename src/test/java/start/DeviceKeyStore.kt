/*
 * Registers a security provider named AndroidKeyStore whose key store and AES key generator share
 * one in-process map from alias to secret key. A key generated from a KeyGenParameterSpec is
 * stored under the spec's alias, and the store's lookups then find it there. Call install before
 * the app asks for the provider; it replaces any provider already registered under that name.
 * Nothing reaches disk, since store and load do nothing.
 */
package start

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/**
 * The device's key store, which Robolectric lacks ("AndroidKeyStore not found"): a security
 * provider under the device's name that keeps the secret keys that the app generates for an alias
 * (AES, from a KeyGenParameterSpec) in this process, as a device keeps them in its key store.
 */
object DeviceKeyStore : Provider("AndroidKeyStore", "1.0", "the device's key store under Robolectric") {
    /**
     * A LinkedHashMap keeps insertion order, so the aliases are listed in the order each was first
     * stored.
     */
    private val aliasKeys = Collections.synchronizedMap(LinkedHashMap<String, SecretKey>())

    init {
        // The security framework creates these classes reflectively by name when the app asks this
        // provider for an AndroidKeyStore key store or an AES key generator.
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
        put("KeyGenerator.AES", AesGenerator::class.java.name)
    }

    /** Puts the key store in place of the one that an earlier test's classes registered. */
    fun install() {
        // Removing first is needed because addProvider adds nothing while a provider of the same
        // name is installed.
        Security.removeProvider(name)
        Security.addProvider(this)
    }

    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = aliasKeys[alias]
        override fun engineGetEntry(alias: String, protection: KeyStore.ProtectionParameter?): KeyStore.Entry? =
            aliasKeys[alias]?.let { KeyStore.SecretKeyEntry(it) }
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            // A key that is not a SecretKey fails here with a ClassCastException.
            aliasKeys[alias] = key as SecretKey
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) {
            aliasKeys.remove(alias)
        }
        /**
         * The alias list is a snapshot copy, so later changes to the map do not affect an
         * enumeration already handed out.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(aliasKeys.keys.toList())
        override fun engineContainsAlias(alias: String): Boolean = alias in aliasKeys
        override fun engineSize(): Int = aliasKeys.size
        override fun engineIsKeyEntry(alias: String): Boolean = alias in aliasKeys
        override fun engineIsCertificateEntry(alias: String): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    class AesGenerator : KeyGeneratorSpi() {
        private lateinit var spec: KeyGenParameterSpec

        /**
         * Only the spec form of init is supported, because the alias comes from the spec.
         */
        override fun engineInit(random: SecureRandom?) = throw UnsupportedOperationException("the key store generates keys for an alias")
        override fun engineInit(keysize: Int, random: SecureRandom?) = throw UnsupportedOperationException("the key store generates keys for an alias")
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // If engineGenerateKey runs before this, the lateinit spec throws.
            spec = params as KeyGenParameterSpec
        }

        override fun engineGenerateKey(): SecretKey {
            // Naming SunJCE keeps this request from reaching this provider's own AES generator.
            val generator = KeyGenerator.getInstance("AES", "SunJCE")
            generator.init(spec.keySize)
            // A new key replaces any earlier key stored under the same alias.
            return generator.generateKey().also { aliasKeys[spec.keystoreAlias] = it }
        }
    }
}
