/*
 * Stores serialized Data under string keys through CryptoKeyValue objects backed by a CryptoStore
 * taken from the lazy provider on each call, with every operation run inside promiseAsync and
 * settled by success or error. persist writes a value and keeps its CryptoKeyValue in a map.
 * retrieveData and deleteData reuse that instance when present and otherwise build a new one for
 * the same key. Crypto.CryptoException from a write or read is logged and passed on as an
 * IOException.
 */
package dk.brarono.cachekit

import android.content.Context

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.cryptokid.CryptoKeyValue
import dk.brarono.cryptokid.CryptoStore
import dk.brarono.cryptokid.encryption.framework.Crypto

import app.logging2.Logger2

import java.io.IOException

import dagger.Lazy

class KeychainCacheComponent(private val cryptoStore : Lazy<*>) : Component(), DataPersistenceInterface {

    /**
     * Holds only instances whose put succeeded in persist; deleteData takes an entry out, and
     * retrieveData reads it without removing it.
     */
    private val cryptoKeyValueMap : MutableMap<String, CryptoKeyValue<String>> = HashMap()

    override fun deleteData(key: String, context: Context?): Promise<Boolean, IOException, Void> =
            promiseAsync({
                // remove both returns and drops the cached instance, so a later persist for this
                // key starts fresh; without a cached entry a new instance for the key is cleared
                // instead.
                val item = cryptoKeyValueMap.remove(key) ?: CryptoKeyValue(context, key, cryptoStore.get() as CryptoStore)
                item.clear(context)
                success(true)
            })


    override fun persist(data: Data?, key: String, context: Context?): Promise<Boolean, IOException, Void> =
        promiseAsync({
            val cryptoKeyValue = CryptoKeyValue<String>(context, key, cryptoStore.get() as CryptoStore)
            try {
                cryptoKeyValue.put(data?.serializedData)
                // The map is updated only after put returns, so a failed write leaves any earlier
                // entry for the key in place.
                cryptoKeyValueMap[key] = cryptoKeyValue
                success(true)
            } catch (e: Crypto.CryptoException) {
                Logger2.e(e, "[KeychainCacheComponent] persist failed")
                error(IOException(e))
            }


        })

    override fun retrieveData(key: String, context: Context): Promise<Data, IOException, Void> =
            promiseAsync({
                val item = cryptoKeyValueMap[key] ?: CryptoKeyValue<String>(
                        context,
                        key,
                        cryptoStore.get() as CryptoStore
                )
                try {
                    val value = item.get()
                    // A null read is reported as an error, so callers never get a Data holding
                    // null.
                    if (value == null) error(IOException("No data stored for key")) else success(Data(value))
                } catch (e: Crypto.CryptoException) {
                    Logger2.e(e, "[KeychainCacheComponent] retrieve failed")
                    error(IOException(e))
                }

            })


}
