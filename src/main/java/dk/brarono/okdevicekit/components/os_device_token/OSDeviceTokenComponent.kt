/*
 * Keeps one device token per install: it is written to Google Play services Block Store and copied
 * into the persistence component only when the Block Store write fails. Reads try Block Store
 * first, then the cache. Every public call returns a Promise that is resolved later from Block
 * Store task listeners or from the results of other promises. createOrRetrieveToken adds two
 * further sources, a UUID derived from ANDROID_ID and then a random UUID; a token made this way is
 * only returned, and is stored only through persistToken. The companion callbacks receive the
 * component so that listeners attached in instance methods can reach its tag.
 */
package dk.brarono.okdevicekit.components.os_device_token

import android.content.Context
import android.provider.Settings
import com.google.android.gms.auth.blockstore.Blockstore
import com.google.android.gms.auth.blockstore.BlockstoreClient
import com.google.android.gms.auth.blockstore.DeleteBytesRequest
import com.google.android.gms.auth.blockstore.RetrieveBytesRequest
import com.google.android.gms.auth.blockstore.RetrieveBytesResponse
import com.google.android.gms.auth.blockstore.StoreBytesData
import app.logging.AuthInterceptorProvider
import dk.brarono.cachekit.DataPersistenceInterface
import dk.brarono.cachekit.SerializationComponentInterface
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okdevicekit.entities.errors.OSDeviceTokenError
import dk.brarono.okdevicekit.model.os_device_token.OSDeviceTokenComponentInterface
import java.util.UUID
import kotlin.text.Charsets
import kotlinx.coroutines.runBlocking
import app.logging2.Logger2 as Logger

/**
 * keychainCacheComponent holds the fallback copy under the same key that Block Store uses, and
 * serializationComponent converts the token to and from that copy's stored form.
 */
class OSDeviceTokenComponent(
    private val context: Context,
    private val keychainCacheComponent: DataPersistenceInterface,
    private val serializationComponent: SerializationComponentInterface,
    private val firebaseCrashlyticsLogger: AuthInterceptorProvider
) : OSDeviceTokenComponentInterface {

    /**
     * Lazy, so the client is created on the first Block Store call rather than at construction. In
     * retrieveTokenFromBlockStore that first use falls inside the try block.
     */
    private val blockStoreClient: BlockstoreClient by lazy { Blockstore.getClient(context) }
    /**
     * The same key names the Block Store entry and the cache entry, and it is used for store,
     * retrieve and delete. Changing it orphans tokens that were already saved.
     */
    private val key = "os_device_token"
    private val tag = "[OSDeviceToken]"
    // region Private
    private fun persistTokenInBlockStore(token: String): Promise<Boolean, OSDeviceTokenError, Void> {
        val promise = Promise<Boolean, OSDeviceTokenError, Void>()
        // Kotlin's toByteArray defaults to UTF-8, which matches the UTF-8 decoding in
        // onTokenResult, so the token round-trips unchanged.
        val request = StoreBytesData.Builder()
            .setBytes(token.toByteArray())
            .setKey(key)
            .build()
        blockStoreClient.storeBytes(request)
            .addOnSuccessListener {
                // The listener resolves true whatever byte count Block Store reports.
                onIntegerResult(promise, this, it)
            }
            .addOnFailureListener { exception ->
                Logger.log("$tag Failed to store token in BlockStore: $exception")
                // Fall back to the local cache when BlockStore storage fails
                val persistTokenInCacheResult = runBlocking { persistTokenInCache(token) }.blockForResult()

                if (persistTokenInCacheResult is Result.Success) {
                    // When the cache fallback succeeds, the caller sees success even though Block
                    // Store failed. The value is the persistence component's boolean.
                    promise.returnValue(persistTokenInCacheResult.value)
                } else {
                    promise.returnError(OSDeviceTokenError.SavingToken)
                }
            }
            .addOnCanceledListener {
                // A cancelled store is not retried in the cache; the promise is cancelled rather
                // than failed.
                promise.cancel()
                Logger.log("$tag Canceled storing token in BlockStore")
            }
        return promise
    }

    private fun retrieveTokenFromBlockStore(): Promise<String, OSDeviceTokenError, Void> {

        val promise = Promise<String, OSDeviceTokenError, Void>()
        val request = RetrieveBytesRequest.Builder()
            .setKeys(listOf(key))
            .build()

        try {
            blockStoreClient.retrieveBytes(request)
                .addOnSuccessListener { response ->
                    onTokenResult(promise, this, response)
                }
                .addOnFailureListener { exception ->
                    onTokenTaskFailure(promise, this, exception)
                }
                .addOnCanceledListener {
                    onTokenTaskCanceled(promise, this)
                }
        } catch (exception: Exception) {
            // This catches exceptions thrown while the lazy client is created or the request is
            // started, before any listener is attached. This path only logs and does not resolve
            // the promise.
            Logger.log("$tag BlockStore client failed to instantiate: $exception")
        }

        return promise
    }

    private suspend fun persistTokenInCache(token: String): Promise<Boolean, OSDeviceTokenError, Void> {
        val promise = Promise<Boolean, OSDeviceTokenError, Void>()

        // The token is serialized before it is persisted. A failure at either step resolves
        // SavingToken and returns early, so the later steps never run.
        val serialized = serializationComponent.serialize(token).waitForResult()
        if (serialized !is Result.Success) {
            Logger.log("$tag [persistTokenInCache] Failed to serialize token")
            promise.returnError(OSDeviceTokenError.SavingToken)
            return promise
        } else {
            Logger.log("$tag [persistTokenInCache] Serialized token")
        }

        // Serialization has already succeeded here, so valueOrNull holds the serialized form.
        val result = keychainCacheComponent.persist(serialized.valueOrNull, key, context).waitForResult()
        if (result !is Result.Success) {
            Logger.log("$tag [persistTokenInCache] Failed to store token in Cache")
            promise.returnError(OSDeviceTokenError.SavingToken)
            return promise
        } else {
            Logger.log("$tag [persistTokenInCache] Stored token in Cache")
        }

        // The value passed on is whatever the persistence component reported, not a fixed true.
        promise.returnValue(result.value)
        return promise
    }

    private suspend fun retrieveTokenFromCache(): Promise<String, OSDeviceTokenError, Void> {
        val promise = Promise<String, OSDeviceTokenError, Void>()

        // This reverses persistTokenInCache: it reads the raw entry by key, then deserializes it
        // as a String. Either failure resolves RetrievingToken.
        val result = keychainCacheComponent.retrieveData(key, context).waitForResult()
        if (result !is Result.Success) {
            Logger.log("$tag [retrieveTokenFromCache] Failed to retrieve token from Cache")
            promise.returnError(OSDeviceTokenError.RetrievingToken)
            return promise
        } else {
            Logger.log("$tag [retrieveTokenFromCache] Retrieved token from Cache")
        }

        val deserialized = serializationComponent.deserialize(result.value, String::class.java).waitForResult()
        if (deserialized !is Result.Success) {
            Logger.log("$tag [retrieveTokenFromCache] Failed to deserialize token from Cache")
            promise.returnError(OSDeviceTokenError.RetrievingToken)
            return promise
        } else {
            Logger.log("$tag [retrieveTokenFromCache] Deserialized token from Cache")
            promise.returnValue(deserialized.value)
        }

        return promise
    }

    private fun retrieveAndroidIdTokenFromDevice(): Promise<String, OSDeviceTokenError, Void> {
        val promise = Promise<String, OSDeviceTokenError, Void>()

        val contentResolver = context.contentResolver
        // getString can return null when the value is absent, which the check below treats as a
        // failure.
        val androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)

        // A value that is null, empty or only whitespace counts as unavailable. For example, "   "
        // is rejected.
        if (androidId != null && androidId.isNotEmpty() && !androidId.isBlank()) {
            Logger.log("$tag Retrieved AndroidID and generated token")
            // nameUUIDFromBytes is deterministic, so the same ANDROID_ID always yields the same
            // UUID string. The raw ID itself is never returned.
            val uuid = UUID.nameUUIDFromBytes(androidId.toByteArray()).toString()
            promise.returnValue(uuid)
            return promise
        } else {
            Logger.log("$tag Failed to retrieve AndroidID from device")

            // The raw value is quoted so that a null or blank ID is visible in the message, for
            // example "null" or "  ".
            firebaseCrashlyticsLogger.log("Failed to retrieve AndroidID from device: \"$androidId\"")
            promise.returnError(OSDeviceTokenError.RetrievingToken)
            return promise
        }
    }

    private fun retrieveToken(): Promise<String, OSDeviceTokenError, Void> {
        Logger.log("$tag [retrieveToken]")

        // Check BlockStore for token, then fall back to the cache
        val promise = Promise<String, OSDeviceTokenError, Void>()

        // Any Block Store outcome other than success goes to the cache, including failure and an
        // empty map. RetrievingToken is reported only when the cache also fails.
        retrieveTokenFromBlockStore().onMainResult { result ->
            if (result is Result.Success) {
                promise.returnValue(result.value)
            } else {
                // waitForResult blocks inside the callback until the cache read settles, so the
                // outer promise is resolved exactly once on each branch.
                val cacheResult = retrieveTokenFromCache().waitForResult()
                if (cacheResult is Result.Success) {
                    promise.returnValue(cacheResult.value)
                } else {
                    promise.returnError(OSDeviceTokenError.RetrievingToken)
                }
            }
        }

        return promise
    }
    // endregion

    // region Public

    override fun persistToken(token: String): Promise<Boolean, OSDeviceTokenError, Void> {
        val response = Promise<Boolean, OSDeviceTokenError, Void>()

        // Any success maps to true, including a cache fallback that reported false. Any error
        // becomes SavingToken.
        persistTokenInBlockStore(token).onMainResult { result ->
            if (result is Result.Success) {
                response.returnValue(true)
            } else {
                response.returnError(OSDeviceTokenError.SavingToken)
            }
        }

        return response
    }

    override fun clearToken(): Promise<Boolean, OSDeviceTokenError, Void> {
        val promise = Promise<Boolean, OSDeviceTokenError, Void>()
        // The delete request targets only this component's key.
        val request = DeleteBytesRequest.Builder()
            .setKeys(listOf(key))
            .build()

        // The cache holds the token when a BlockStore write failed, and retrieveToken falls back to it.
        keychainCacheComponent.deleteData(key, context)
        // The cache delete above is not awaited, and its result is not checked. The promise
        // reflects only the Block Store delete, through onBooleanResult or onTaskFailure.
        blockStoreClient.deleteBytes(request)
            .addOnSuccessListener { result ->
                onBooleanResult(promise, this, result)
            }
            .addOnFailureListener { exception ->
                onTaskFailure(promise, this, exception)
            }

        return promise
    }

    /**
     * The ordering is retrieveToken, which covers Block Store then the cache, then ANDROID_ID,
     * then a random UUID. This call never resolves an error, and it never persists the value it
     * returns.
     */
    override suspend fun createOrRetrieveToken(): Promise<String, OSDeviceTokenError, Void> {
        // 1. Try to retrieve the token from secure storage
        // 2. If token is not present then try to retrieve the a unique device id
        // 2.1 If a unique device id is not available, then generate a random GUID
        // 3. Return the token to the caller

        val response = Promise<String, OSDeviceTokenError, Void>()

        Logger.log("$tag [createOrRetrieveToken]")

        // valueOrNull is null for any non-success, so every retrieval failure falls through to
        // generating a token.
        retrieveToken().onMainResult { result ->
            val token = result.valueOrNull
            if (token != null) {
                Logger.log("$tag [createOrRetrieveToken] Retrieved token")
                response.returnValue(token)
            } else {
                // The device lookup resolves synchronously inside
                // retrieveAndroidIdTokenFromDevice, so waitForResult returns at once.
                val deviceResult = retrieveAndroidIdTokenFromDevice().waitForResult()
                val value = if (deviceResult is Result.Success) {
                    Logger.log("$tag [createOrRetrieveToken] Generated uuid from AndroidId")
                    deviceResult.value
                } else {
                    Logger.log("$tag [createOrRetrieveToken] Generated random uuid")
                    // A random UUID differs on every call, so later calls return a different token
                    // unless the caller stores this one with persistToken.
                    UUID.randomUUID().toString()
                }
                response.returnValue(value)
            }
        }

        return response
    }

    override suspend fun hasToken(): Promise<Boolean, OSDeviceTokenError, Void> {
        // Check for token
        Logger.log("$tag [hasToken]")
        val response = Promise<Boolean, OSDeviceTokenError, Void>()

        // hasToken never returns an error: any retrieval failure, in both Block Store and the
        // cache, resolves false.
        retrieveToken().onMainResult { result ->
            val hasToken = result.valueOrNull != null
            Logger.log("$tag [hasToken] hasToken: $hasToken")
            response.returnValue(hasToken)
        }

        return response
    }

    // endregion
    companion object {
        /**
         * clearToken's success: whether BlockStore deleted the token.
         */
        @JvmStatic
        fun onBooleanResult(promise: Promise<Boolean, OSDeviceTokenError, Void>, component: OSDeviceTokenComponent, result: Boolean) {
            // A false result from Block Store is still passed on as a successful promise value,
            // not as an error.
            promise.returnValue(result)
            Logger.log("${component.tag} Cleared token from BlockStore? $result")
        }

        /**
         * clearToken's failure: the token counts as not cleared.
         */
        @JvmStatic
        fun onTaskFailure(promise: Promise<Boolean, OSDeviceTokenError, Void>, component: OSDeviceTokenComponent, exception: Exception) {
            // The failure is mapped to a false value, so callers of clearToken never receive an
            // OSDeviceTokenError.
            promise.returnValue(false)
            Logger.log("${component.tag} Failed to clear token from BlockStore: $exception")
        }

        /**
         * persistTokenInBlockStore's success: BlockStore holds the token (the result is the
         * number of bytes stored).
         */
        @JvmStatic
        fun onIntegerResult(promise: Promise<Boolean, OSDeviceTokenError, Void>, component: OSDeviceTokenComponent, storedBytes: Int?) {
            // storedBytes is not inspected; a null count or a zero count both resolve true.
            promise.returnValue(true)
            Logger.log("${component.tag} Stored token in BlockStore")
        }

        /**
         * retrieveTokenFromBlockStore's success: only one key is requested, so the map has at most
         * that entry. An empty map means nothing is stored and resolves RetrievingToken, which
         * sends retrieveToken on to the cache.
         */
        @JvmStatic
        fun onTokenResult(promise: Promise<String, OSDeviceTokenError, Void>, component: OSDeviceTokenComponent, response: RetrieveBytesResponse) {
            // The map is keyed by Block Store key, and only one key was requested in
            // retrieveTokenFromBlockStore.
            val blockstoreDataMap = response.blockstoreDataMap

            // Get first and only item, or return error if no values
            blockstoreDataMap.entries.firstOrNull()?.let {
                // The bytes are decoded as UTF-8, matching the default charset used by toByteArray
                // when the token was stored.
                val value = String(it.value.bytes, Charsets.UTF_8)
                Logger.log("${component.tag} Retrieved token from BlockStore.")
                promise.returnValue(value)
            } ?: promise.returnError(OSDeviceTokenError.RetrievingToken)
        }

        /**
         * retrieveTokenFromBlockStore's failure.
         */
        @JvmStatic
        fun onTokenTaskFailure(promise: Promise<String, OSDeviceTokenError, Void>, component: OSDeviceTokenComponent, exception: Exception) {
            // A failed retrieval resolves RetrievingToken, which is the error that makes
            // retrieveToken fall back to the cache.
            Logger.log("${component.tag} Failed to retrieve token from BlockStore: $exception")
            promise.returnError(OSDeviceTokenError.RetrievingToken)
        }

        /**
         * retrieveTokenFromBlockStore's cancellation: the promise is cancelled, not failed.
         */
        @JvmStatic
        fun onTokenTaskCanceled(promise: Promise<String, OSDeviceTokenError, Void>, component: OSDeviceTokenComponent) {
            // Unlike the failure path, nothing is logged here and no error value is set.
            promise.cancel()
        }
    }
}
