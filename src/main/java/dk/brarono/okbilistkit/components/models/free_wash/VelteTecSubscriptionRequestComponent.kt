/*
 * Loads the wash subscriptions for the current device over OkWrapper and keeps the response etag
 * in a persistent OKCache. velteTecSubscriptions first resolves the device id and sends it with
 * the cached etag. On success it stores the new etag and resolves its promise with the inner list;
 * otherwise it rejects the promise with the returned error. clearEtagCache drops the persisted
 * etag.
 */
package dk.brarono.okbilistkit.components.models.free_wash

import api.ApiComponent
import dk.brarono.cachekit.OKCache
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.entities.device.DeviceIdProviderComponentProtocol
import dk.brarono.okbilistkit.network.OkWrapper
import dk.brarono.oknetwork.error.APIDictionaryComponentError
import dk.brarono.jalverex.entities.VelteTecSubscription
import app.logging2.Logger2
import app.network.retrofit.RetroPromise
import app.dravorix.SessionCache as FreeWashSubscriptionRequestComponentProtocol
import kotlinx.serialization.builtins.serializer
import kotlin.text.replace as replaceLiteral

class VelteTecSubscriptionRequestComponent(
    private val service: OkWrapper,
    private val deviceIdProvider: DeviceIdProviderComponentProtocol
) : FreeWashSubscriptionRequestComponentProtocol,
    ApiComponent() {

    interface WashSubscriptions {
        fun getWashSubscriptions(etag: String?, request: VelteTecSubscriptionsRequest): RetroPromise
    }

    init {
        String.serializer()
    }

    private var etag: String? = null

    private val eTagKey = "ok_free_wash_subscriptions_etag"
    private val etagCache = OKCache<String>(eTagKey, false, String.serializer())

    /**
     * Any failure reading the cache yields null, so the request goes out without an etag.
     */
    private fun getEtag(): String? {
        return try {
            etagCache.readCache()
        } catch (t: Exception) {
            null
        }
    }

    /**
     * A null etag leaves both the field and the cache untouched.
     */
    private fun setEtag(t: String?) {
        t?.let {
            // the in-memory etag is kept without quotes, the cache stores it as received
            etag = it.replaceLiteral("\"","")
            etagCache.cache(t)
        }
    }

    /***
     * flush etag Cache
     */
    override fun clearEtagCache() = promiseAsync<Unit, Throwable, Any?> {
        // Only the persisted copy is removed; the etag field keeps its last value.
        etagCache.removeCache()
        success(Unit)
    }

    /**
     * Returns the promise at once; the work runs in the async block and completes the promise
     * later.
     */
    override fun velteTecSubscriptions(): Promise<List<VelteTecSubscription>, Exception, Any?> {
        val promise = Promise<List<VelteTecSubscription>, Exception, Any?>()
        async {
            // logs the name of the enclosing function
            Logger2.debugEvent(object {}.javaClass.enclosingMethod?.name.toString())
            val deviceId = deviceIdProvider.deviceId().waitForResult().valueOrNull as String? ?: throw AssertionError("Getting deviceId should never fail")

            val deviceInfo = VelteTecSubscriptionsRequest(deviceId)
            // The etag sent is read from the cache on each call, not from the etag field.
            val result = requestWithEtag<VelteTecSubscriptionsResponse>(service.getWashSubscriptions(getEtag(), deviceInfo))
            val maybeQuestionList = result.result.valueOrNull
            // A success with a null body takes the error branch and, with no error attached,
            // rejects with "Unknown error".
            if(result.result is Result.Success<*> && maybeQuestionList != null){
                Logger2.debugEvent("${object {}.javaClass.enclosingMethod?.name} success: ${ result.result.valueOrNull}")
                // Stored only after a successful response, so failures keep the previous etag.
                setEtag(result.etag)
                promise.returnValue(maybeQuestionList.velteTecSubscriptions.velteTecSubscriptions)
            }else{
                val error:APIDictionaryComponentError? = result.result.let { it.errorOrNull as APIDictionaryComponentError? }
                promise.returnError(error ?:  Exception("Unknown error"))
            }
        }
        return promise
    }
}
