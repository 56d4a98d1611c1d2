/*
 * Supplies an estimate of the server's current time. It fetches the time from the request
 * component, then extrapolates from the cached value using the local clock. currentTime runs in
 * the component's async scope and either answers from the cache or calls fetchServerTime.
 * fetchServerTime stores the fetched time together with the local moment of fetching. If the fetch
 * gives no value, the device clock is used and isUsingServiceTime records false. diagnostics
 * exposes the stored state without triggering a fetch.
 */
package dk.brarono.okservicetimekit

import com.google.android.gms.internal.mlkit_vision_barcode.nd_2
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import java.util.Date
import unnamed.ComposeHelpers

class OKServiceTimeComponent(
    private val requestComponent: OKServiceTimeRequestProtocol
) : Component(), OKServiceTimeComponentProtocol {

    /**
     * Set together only by fetchServerTime; currentTime extrapolates only when both are non-null.
     */
    private var latestServiceTime: Date? = null
    private var localServiceTimeFetchTime: Date? = null
    private var isUsingServiceTime: Boolean? = null

    override fun currentTime(): Promise<Date, Throwable, Any?> {
        val promise = Promise<Date, Throwable, Any?>()
        async {
            // Read once into locals so the null checks and the arithmetic use one snapshot.
            val latestServiceTime = this.latestServiceTime
            val localServiceTimeFetchedTime = this.localServiceTimeFetchTime

            if (latestServiceTime != null && localServiceTimeFetchedTime != null) {

                val todayDate = Date()
                val serviceTimeIsForToday = nd_2.j(todayDate, localServiceTimeFetchedTime)

                if (serviceTimeIsForToday) {
                    val now = ComposeHelpers.currentTimeMillis()
                    val cachedTime = localServiceTimeFetchedTime.time
                    val millisSinceServiceFetch = now - cachedTime
                    // Example: the server said 12:00:00 at local 11:58:00; at local 11:58:30 the
                    // estimate is 12:00:30.
                    val estimatedServiceTime = latestServiceTime.time + millisSinceServiceFetch

                    promise.returnValue(Date(estimatedServiceTime))

                } else {
                    // When the check is false, the cached fetch is discarded and a fresh fetch
                    // replaces it.
                    fetchServerTime(promise)
                }

            } else {
                fetchServerTime(promise)
            }
        }

        return promise
    }

    override fun diagnostics(): OKServiceTimeDiagnostics {
        return OKServiceTimeDiagnostics(
            isUsingServiceTime = isUsingServiceTime,
            latestDate = latestServiceTime
        )
    }

    private suspend fun fetchServerTime(promise: Promise<Date, Throwable, Any?>) {
        val result = requestComponent.fetchServiceTime().waitForResult()

        val fetchedTime = result.valueOrNull
        val serverTime = if (fetchedTime != null) {
            isUsingServiceTime = true
            fetchedTime
        } else {
            isUsingServiceTime = false
            // The device clock stands in and is cached exactly like a real server time.
            Date()
        }

        latestServiceTime = serverTime
        localServiceTimeFetchTime = Date()
        promise.returnValue(Date(serverTime.time))
    }

}
