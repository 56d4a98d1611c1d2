/*
 * Tracks whether the app's demo mode is available and enabled, keeping the enabled flag both in
 * memory and in a persistent Boolean cache. On construction it restores the cached flag, decides
 * availability from the registered payment methods, then tells the observer whether demo mode is
 * enabled. Enable, disable and availability changes each run inside async and update the flag or
 * notify the observer or activation informer. Losing availability also disables an enabled demo
 * mode, and disabling stops location replay.
 */
package dk.brarono.okbilistkit.components.models.application.demo

import dk.brarono.cachekit.data_store.OkCacheDataStore
import dk.brarono.cachekit.data_store.OkCacheDataStoreFactory
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.location.LocationComponentInterface
import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodComponentInterface
import dk.brarono.okdevicekit.entities.PaymentMethod
import app.location2.GeoLocation
import app.location2.PointProviderComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.builtins.serializer
import app.logging2.Logger2 as Logger

class AppDemoComponent(
    private val locationComponent: LocationComponentInterface,
    private val paymentMethodsComponent: RegisteredPaymentMethodComponentInterface,
    private val appDemoModeAvailableObserver: AppDemoModeAvailableObserverInterface,
    private val appDemoActivationInformer: AppDemoActivationInformerInterface,
    cacheFactory: OkCacheDataStoreFactory
) : Component(),
    AppDemoComponentInterface {

    private var isDemoModeAvailable = false
    /**
     * In-memory copy of the cached flag; it stays false until the init block's async read of the
     * cache completes, so isDemoMode reports false until then.
     */
    private var isDemoModeEnabled = false
    private val isDemoModeCache: OkCacheDataStore<Boolean>
    private val isDemoModeEnabledFlow: Flow<Boolean>

    init {
        isDemoModeCache = cacheFactory.makeCacheFor(Boolean.serializer(), "AppDemoComponent-isDemoModeEnabledKey")
        // Missing or null cache values map to false, so collectors always get a Boolean; this flow
        // follows the cache, not the in-memory field.
        isDemoModeEnabledFlow = isDemoModeCache.cacheFlow.map { it == true }

        async {
            // An absent cache entry counts as disabled.
            isDemoModeEnabled = isDemoModeCache.readCache() ?: false

            setupDemoModeFromPreviousState()

            if (isDemoModeEnabled) {
                appDemoModeAvailableObserver.appDemoModeEnabled()
            } else {
                appDemoModeAvailableObserver.appDemoModeDisabled()
            }
        }
    }

    override fun disableAppDemoMode() {
        async {
            Logger.log("[AppDemoComponent] [disableAppDemoMode]")

            // Clears the flag in memory and in the cache before stopping replay, so the next
            // construction restores the disabled state.
            setIsDemoModeEnabled(false)
            stopLocationReplay()
            appDemoActivationInformer.informWillDeactivate()
        }
    }

    override fun enableAppDemoMode() {
        async {
            Logger.log("[AppDemoComponent] [enableAppDemoMode]")

            setIsDemoModeEnabled(true)
            appDemoActivationInformer.informWillActivate()
        }
    }

    override val isDemoMode: Boolean
        get() = isDemoModeEnabled

    /**
     * The promise resolves with the flag's value when the async block runs, not when this method
     * is called.
     */
    override fun isDemoModeEnabled(): Promise<Boolean, Throwable, Any?> = Promise<Boolean, Throwable, Any?>().also {
        async {
            Logger.log("[AppDemoComponent] [isDemoModeEnabled] $isDemoModeEnabled")
            it.returnValue(isDemoModeEnabled)
        }
    }

    override fun isDemoModeEnabledFlow(): Flow<Boolean> = isDemoModeEnabledFlow

    override fun setDemoModeAvailable() {
        async {
            Logger.log("[AppDemoComponent] [setDemoModeAvailable]")

            isDemoModeAvailable = true
            appDemoModeAvailableObserver.appDemoModeBecameAvailable()
        }
    }

    override fun setDemoModeUnavailable() {
        async {
            Logger.log("[AppDemoComponent] [setDemoModeUnavailable]")

            isDemoModeAvailable = false
            appDemoModeAvailableObserver.appDemoModeBecameUnavailable()

            // Losing availability forces an enabled demo mode off; disableAppDemoMode schedules
            // its own async block rather than running inline.
            if (isDemoModeEnabled) {
                this@AppDemoComponent.disableAppDemoMode()
            }
        }
    }

    override fun setLocation(location: GeoLocation?) {
        async {
            if (location != null) {
                replayWithLocation(location)
            } else {
                stopLocationReplay()
            }
        }
    }

    /**
     * Memory is updated first, then the persistent cache, which also drives isDemoModeEnabledFlow.
     */
    private suspend fun setIsDemoModeEnabled(enabled: Boolean) {
        isDemoModeEnabled = enabled
        isDemoModeCache.cache(enabled)
    }

    private fun replayWithLocation(location: GeoLocation) {
        // The location is wrapped as a point provider and handed to the location component to
        // replay from.
        val replayPoint = PointProviderComponent(location)

        this@AppDemoComponent.locationComponent.startLocationReplayFrom(
            replayPoint,
            1.0
        )
    }

    private suspend fun setupDemoModeFromPreviousState() {
        val paymentMethodsResult = paymentMethodsComponent.allPaymentMethods().waitForResult()

        val paymentMethods: List<PaymentMethod>? = paymentMethodsResult.valueOrNull

        // When the payment-method result carries no value, demo mode is marked unavailable and the
        // card check is skipped.
        if (paymentMethods == null) {
            this.setDemoModeUnavailable()
            return
        }

        // Demo mode is only available when the demo card is registered
        val hasDemoCard = paymentMethods.find { it.number == "7071260426386024" } != null

        // A registered method matching the fixed demo card number makes demo mode available;
        // otherwise it is marked unavailable, which also disables it if currently enabled.
        if (hasDemoCard) {
            this.setDemoModeAvailable()
        } else {
            this.setDemoModeUnavailable()
        }
    }

    private fun stopLocationReplay() {
        this.locationComponent.stopReplaying()
    }
}
