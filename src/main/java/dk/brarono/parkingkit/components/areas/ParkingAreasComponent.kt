/*
 * Serves parking areas to callers and pushes fetch outcomes to registered observer promises. Reads
 * go to the cache or to the request component, depending on a launch-mode check. Successful
 * network results are persisted to the cache before observers are told. Observers live in a weak
 * map keyed by ObserverKey, and registration and removal happen inside async blocks. One flag
 * links parkingAreas to the launch check: after the first successful fetch there, later calls may
 * use the cache again.
 */
package dk.brarono.parkingkit.components.areas

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol
import java.util.WeakHashMap
import app.launch.AppUpdated
import app.launch.LaunchModeProvider
import app.common.ObserverKey

class ParkingAreasComponent(
    private val requestComponent: ParkingAreasRequestComponentProtocol,
    private val cacheComponent: ParkingAreasCacheComponentProtocol,
    private val appLaunchComponent: LaunchModeProvider,
) : Component(), ParkingAreasComponentProtocol {

    /**
     * Keys are weak, so an entry disappears once its ObserverKey is no longer referenced
     * elsewhere. Registering the same key again replaces the earlier promise.
     */
    private val observers = WeakHashMap<ObserverKey, Promise<Any?, Throwable, Any?>>()
    /**
     * Set only by a successful non-null network fetch in parkingAreas. Once true,
     * appNotUpdatedFromPreviousTo7_1_1 always returns true, so the cache is read first.
     */
    private var hasFetchedParkingAreasAfterUpdate = false

    // region ParkingAreasComponentProtocol

    override fun observeChanges(observerKey: ObserverKey): Promise<Any?, Throwable, Any?> {
        val promise = Promise<Any?, Throwable, Any?>()

        async {
            // The promise is returned before this runs, so a notification sent in between does not
            // reach it.
            observers[observerKey] = promise
        }

        return promise
    }

    override fun observeParkingAreas(observerKey: ObserverKey): Promise<Any?, Throwable, Any?> {
        val promise = Promise<Any?, Throwable, Any?>()

        async {
            observers[observerKey] = promise
            // The fetch result is broadcast to every registered observer, not just this key.
            // Cancellation is reported as unavailable.
            when (val parkingAreasResult = parkingAreas().waitForResult()) {
                is Result.Error -> notifyObservers(
                    ParkingAreasObservingResult.failure(
                        parkingAreasResult.error
                    )
                )
                is Result.Cancelled -> {
                    notifyObservers(ParkingAreasObservingResult.failure(ParkingAreasError.unavailable()))
                }
                is Result.Success -> notifyObservers(ParkingAreasObservingResult.success(ArrayList(parkingAreasResult.value)))
            }
        }
        return promise
    }

    override fun parkingAreaWithId(id: String): Promise<ParkingAreaProtocol, ParkingAreasLookupError, Any?> {
        return promiseAsync {
            // Goes through parkingAreas, so the lookup may be answered from the cache. An error or
            // cancellation ends up as notFound, the same as a missing id.
            parkingAreas().waitForResult()
                .valueOrNull
                ?.firstOrNull { parkingArea -> parkingArea.id == id }
                ?.let { success(it) }
                ?: error(ParkingAreasLookupError.notFound())
        }
    }

    override fun parkingAreas(): Promise<List<ParkingAreaProtocol>, ParkingAreasError, Any?> = promiseAsync {
        val shouldReadParkingAreasFromCache = appNotUpdatedFromPreviousTo7_1_1()
        if (shouldReadParkingAreasFromCache) {
            // An empty cache read, or a failed one, falls through to the network request.
            cacheComponent.parkingAreas().waitForResult().valueOrNull?.let { parkingAreas ->
                return@promiseAsync success(parkingAreas)
            }
        }

        when (val parkingAreasResult = requestComponent.parkingAreas(true).waitForResult()) {
            is Result.Success -> {
                val parkingAreas = parkingAreasResult.valueOrNull
                    ?: return@promiseAsync success(ArrayList<ParkingAreaProtocol>())

                cacheComponent.persist(parkingAreas).waitForResult()
                hasFetchedParkingAreasAfterUpdate = true

                success(ArrayList(parkingAreas))
            }
            is Result.Error -> {
                // Both branches map every request error to unavailable.
                return@promiseAsync when (parkingAreasResult.error) {
                    is ParkingAreasRequestError.unknown -> error(
                        ParkingAreasError.unavailable()
                    )
                    else -> error(ParkingAreasError.unavailable())
                }
            }
            is Result.Cancelled -> return@promiseAsync Result.cancelled()
        }
    }

    override fun refreshParkingAreas(): Promise<Unit, Throwable, Any?> {
        val promise = Promise<Unit, Throwable, Any?>()

        async {
            // Skips the launch check and does not set hasFetchedParkingAreasAfterUpdate. The
            // promise is completed only after the cache write and the observer notification.
            requestComponent.parkingAreas(false)
                .onValue({
                    cacheComponent.persist(it).waitForResult()
                    notifyObservers(ParkingAreasObservingResult.success(it))
                    promise.returnValue(Unit)
                }, dispatcher)
                .onError({
                    promise.returnError(it)
                }, dispatcher)
        }

        return promise
    }


    override fun removeParkingAreasObserver(observerKey: ObserverKey) {
        async {
            observers.remove(observerKey)
        }
    }

    /**
     * Fetches parking areas again, caches them and notifies observers of the outcome.
     */
    override fun retryParkingAreasAndNotifyObservers(): Promise<Unit, ParkingAreasError, Any?> {
        return promiseAsync {
            // Unlike parkingAreas, this path never reads the cache and never sets
            // hasFetchedParkingAreasAfterUpdate.
            when (val parkingAreasResult = requestComponent.parkingAreas(true).waitForResult()) {
                is Result.Error -> {
                    notifyObservers(ParkingAreasObservingResult.failure(ParkingAreasError.unavailable()))
                    error(ParkingAreasError.unavailable())
                }
                is Result.Cancelled -> {
                    notifyObservers(ParkingAreasObservingResult.failure(ParkingAreasError.unavailable()))
                    Result.cancelled()
                }
                is Result.Success -> {
                    val parkingAreas = parkingAreasResult.value
                    cacheComponent.persist(parkingAreas).waitForResult()
                    notifyObservers(ParkingAreasObservingResult.success(parkingAreas))
                    success(Unit)
                }
            }
        }
    }

    // endregion

    // region Private state handling

    private fun notifyObservers(result: ParkingAreasObservingResult) {
        observers.entries.forEach {
            it.value.notify(result)
        }
    }

    // region App launch

    /**
     * Returns false when the app was updated from a version older than 7.1.1 and parking areas
     * have not been fetched since, so that cached parking areas are not used. Otherwise returns true.
     */
    private suspend fun appNotUpdatedFromPreviousTo7_1_1(): Boolean {
        // If the launch-mode lookup fails, the value is null and not AppUpdated, so the result is
        // true.
        val launchConstants = appLaunchComponent.appLaunchMode().waitForResult().valueOrNull

        return if (!hasFetchedParkingAreasAfterUpdate && launchConstants is AppUpdated) {
            val minimumVersionExclusive = "7.1.1"
            val current = with(AppUpdated) { minimumVersionExclusive.numericPrefix() }
                .split(".")

            val old = with(AppUpdated) { launchConstants.previousVersion.numericPrefix() }
                .split(".")

            // Compares the previous version with the minimum version part by part
            val isOld = old.withIndex().let {
                for ((i, o) in it) {
                    if (i >= current.size)
                        return@let false
                    val currentVal = o.toIntOrNull() ?: 0
                    val oldVal = current.getOrNull(i)?.toIntOrNull() ?: 0
                    if (currentVal < oldVal)
                        return@let true

                    if (currentVal > oldVal)
                        return@let false
                }

                return@let current.drop(old.size).any { (it.toIntOrNull() ?: 0) > 0 }
            }
            !isOld
        } else {
            true
        }
    }

    // endregion

    // endregion

}
