/*
 * Keeps one pin per payment authorization ID in an encrypted key-value store, under a key built
 * from that ID. A read first moves any pin still stored under the bare ID to the new key, so
 * migration happens only in getStoredPin. Storing and clearing touch only the new key and run in
 * the background without reporting an outcome. Crypto failures make reads give null and make
 * writes do nothing.
 */
package dk.brarono.okbilistkit.components.models.user.pin_storage

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.cryptokid.CryptoKeyValue
import dk.brarono.cryptokid.CryptoStore
import dk.brarono.cryptokid.encryption.framework.Crypto
import app.logging2.Logger2
import app.bindings.AppContext
import dagger.Lazy
import torsaria.flowcomponents.PinStorageComponentInterface

class PinStorageComponent(
    private val cryptoStore: Lazy<CryptoStore>
): Component(), PinStorageComponentInterface {

    /**
     * For ID "abc" the key is "pinStorageComponent.json_abc"; the old key was the bare ID itself.
     */
    private fun getCacheKey(paymentAuthorizationID: String) = "pinStorageComponent.json_${paymentAuthorizationID}"

    /**
     * Returns the old pin when it was found and is numeric, else null. An unreadable or
     * non-numeric old entry is deleted.
     */
    private fun migrateAnyStoredPin(paymentAuthorizationID: String) : String? {
        // Moves a pin stored under the old caching key over to the new caching key

        val cryptoValue = CryptoKeyValue<String>(AppContext.context(), paymentAuthorizationID, cryptoStore.get())
        if(cryptoValue.exists()) {
            return try {
                val value = cryptoValue.get()
                // Parsing only checks that the value is numeric; the stored string itself is kept,
                // so "0123" migrates as "0123". Values such as "12a4", or "9999999999" outside Int
                // range, throw NumberFormatException and are deleted below.
                Integer.valueOf(value)?.let {
                    Logger2.log("[PinStorageComponent] We found some valid pincode data in the old pincode cache we will migrate to the new cache key")
                    val newValue = CryptoKeyValue<String>(AppContext.context(), getCacheKey(paymentAuthorizationID), cryptoStore.get())
                    try {
                        newValue.put(value!!)
                    } catch (e: Crypto.CryptoException) {
                        // Keep the old entry so the move is tried again on the next read
                        return value
                    }
                    // The old entry is cleared only after the new write succeeds, so a failed
                    // write never loses the pin.
                    cryptoValue.clear(AppContext.context())
                    value
                } ?: run {
                    Logger2.log("[PinStorageComponent] We found some INVALID pincode data in the old pincode cache and which we will delete")
                    cryptoValue.clear(AppContext.context())
                    null
                }

            } catch (e: NumberFormatException) {
                // The old stored pin isnt a number
                cryptoValue.clear(AppContext.context())
                null
            } catch (e: Crypto.CryptoException) {
                // The old stored pin is not here
                cryptoValue.clear(AppContext.context())
                null
            }
        } else {
            Logger2.log("[PinStorageComponent] We have nothing to migrate")
            return null
        }
    }

    override fun clearPin(paymentAuthorizationID: String) {
        // Only the new key is cleared; an entry still under the bare ID would be moved back by the
        // next getStoredPin.
        async {
            val cryptoValue = CryptoKeyValue<String>(
                AppContext.context(),
                getCacheKey(paymentAuthorizationID),
                cryptoStore.get()
            )
            cryptoValue.clear(AppContext.context())
        }
    }

    override fun getStoredPin(paymentAuthorizationID: String): Promise<String?, Exception, Any?> = promiseAsync {

        // The migrated value is returned directly, as the write to the new key may not have
        // succeeded.
        when(val migratedValue = migrateAnyStoredPin(paymentAuthorizationID)) {
            null -> {

                val cryptoValue = CryptoKeyValue<String>(AppContext.context(), getCacheKey(paymentAuthorizationID), cryptoStore.get())
                try {
                    val value = cryptoValue.get()
                    success(value)
                } catch (e: Crypto.CryptoException) {
                    // A crypto failure on read is reported as no pin, null, rather than as an
                    // error.
                    success(null)
                }
            }
            else -> {
                success(migratedValue)
            }
        }


    }

    override fun storePin(pin: String, paymentAuthorizationID: String) {
        async {
            val cryptoValue = CryptoKeyValue<String>(
                AppContext.context(),
                getCacheKey(paymentAuthorizationID),
                cryptoStore.get()
            )
            try {
                // A failed write is dropped without telling the caller, so a later read may not
                // return this pin.
                cryptoValue.put(pin)
            } catch (e: Crypto.CryptoException) {}
        }
    }
}
