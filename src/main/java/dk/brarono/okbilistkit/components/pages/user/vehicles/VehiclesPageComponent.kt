/*
 * Combines a vehicle list, an undercarriage-rinse flag and the parking feature's enabled state
 * into VehiclesPage snapshots. On construction it publishes a page from default state, then
 * subscribes to the vehicles component's two observations, and each notification updates its
 * cached field and republishes a full page. Pages reach collectors of a replaying shared flow and
 * promises registered through the deprecated observePage. observePage also refreshes the cache
 * from one-shot queries, so all these paths share the same cached fields.
 */
package dk.brarono.okbilistkit.components.pages.user.vehicles

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.features.ModelFeature
import dk.brarono.okbilistkit.features.features.ParkingFeature
import dk.brarono.okdevicekit.entities.Vehicle
import dk.brarono.okdevicekit.model.vehicles.VehiclesComponentInterface
import featurekit.FeatureHolder
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.common.ObserverKey
import java.util.WeakHashMap

class VehiclesPageComponent(
    private val vehiclesComponent: VehiclesComponentInterface,
    private val mModelFeature: FeatureHolder<ModelFeature>,
) : Component(), VehiclesPageComponentInterface {

    /**
     * Promises registered by observePage, with weakly held keys, so an entry drops once its key is
     * no longer strongly referenced elsewhere.
     */
    private val observers = WeakHashMap<ObserverKey, Promise<Any?, Throwable, Any?>>()

    private val vehiclesObserverKey = ObserverKey()
    private val undercarriageRinseObserverKey = ObserverKey()

    private var vehicles: List<Vehicle> = emptyList()
    private var undercarriageRinseDisabled = true

    /**
     * With a replay of 1, each new collector gets the latest page. The extra buffer slot lets one
     * emit complete without suspending while a collector lags.
     */
    private val _vehiclePageSharedFlow = MutableSharedFlow<VehiclesPage>(replay = 1, extraBufferCapacity = 1)
    override val vehiclePageSharedFlow: SharedFlow<VehiclesPage> = _vehiclePageSharedFlow.asSharedFlow()

    /**
     * Read once at construction and not reassigned here, so every page carries the value from that
     * moment.
     */
    private var isParkingFeatureEnabled: Boolean = with(mModelFeature.get().parking.get()) {
        isEnabled
    }

    init {
        // Publishes the default page, with an empty list and rinse disabled, before any
        // observation result arrives.
        async {
            handleUpdatedFeature()
            setupObserving()
        }
    }

    private fun handleUpdatedFeature() {
        notifyObservers(
            VehiclesPage(
                canAddVehicles = isParkingFeatureEnabled,
                vehicles = vehicles,
                undercarriageRinseDisabled = undercarriageRinseDisabled,
            )
        )
    }

    private fun notifyObservers(page: VehiclesPage) {
        // Emission runs in its own coroutine so the caller never suspends. The promise observers
        // below may therefore be notified before the flow emits.
        coroutineScope.launch {
            _vehiclePageSharedFlow.emit(page)
        }

        observers.keys.forEach { key: ObserverKey ->
            observers[key]?.notify(page)
        }
    }

    private fun setupObserving() {
        vehiclesComponent.observeVehicles(vehiclesObserverKey).onNotification(dispatcher) { vehicles ->
            // The observation notifies with the vehicle list.
            this@VehiclesPageComponent.vehicles = vehicles as List<Vehicle>
            notifyObservers(
                VehiclesPage(
                    canAddVehicles = isParkingFeatureEnabled,
                    vehicles = vehicles,
                    undercarriageRinseDisabled = undercarriageRinseDisabled,
                )
            )
        }

        vehiclesComponent.observeUndercarriageRinse(undercarriageRinseObserverKey).onNotification(dispatcher) { disabled ->
            undercarriageRinseDisabled = disabled as Boolean
            notifyObservers(
                VehiclesPage(
                    canAddVehicles = isParkingFeatureEnabled,
                    vehicles = vehicles,
                    undercarriageRinseDisabled = disabled,
                )
            )
        }
    }

    @Deprecated("Use vehiclePageSharedFlow")
    override fun observePage(observerKey: ObserverKey): Promise<Any?, Throwable, Any?> {
        val promise = Promise<Any?, Throwable, Any?>()

        // Registers the promise, then loads the current state and delivers the first page
        async {
            // Registered before loading, so observation updates that arrive during the two queries
            // also reach this promise.
            observers[observerKey] = promise

            // A missing result falls back to an empty list and rinse disabled, matching the
            // initial defaults. Both results also overwrite the cache shared with the observation
            // handlers.
            vehicles = vehiclesComponent.vehicles().waitForResult().valueOrNull ?: emptyList()
            undercarriageRinseDisabled = vehiclesComponent.undercarriageRinse().waitForResult().valueOrNull ?: true

            promise.notify(
                VehiclesPage(
                    canAddVehicles = isParkingFeatureEnabled,
                    vehicles = vehicles,
                    undercarriageRinseDisabled = undercarriageRinseDisabled,
                )
            )
        }

        return promise
    }

    override fun setUndercarriageRinse(disabled: Boolean) {
        // Only forwards the request; no page is published here.
        async {
            vehiclesComponent.setUndercarriageRinse(disabled)
        }
    }
}
