/*
 * Forwards every setting-change state downstream unchanged and runs per-state side effects before
 * each value is forwarded. Name and Lock override the hooks to log, record their analytics event
 * through owner.tracker, and call owner.ensureRefreshJob on success. Loading states trigger no
 * hook. Because the hooks run first, an exception thrown inside a hook stops that value from
 * reaching downstream.
 */
package dk.brarono.evcharging.home.model.home_charging_station

import dk.brarono.evcharging.home.entities.RennoFenCharger
import dk.brarono.evcharging.home.model.analytics.RennoFenAnalyticsTracker
import kotlinx.coroutines.flow.FlowCollector
import app.logging2.Logger2
import app.common.ChargerLoaded
import app.common.ErrorState
import app.common.LoadingState2 as LoadingState
import app.common.ValueProvider
import dk.brarono.evcharging.home.model.home_charging_station.HomeChargingStationRepository as BaseHomeChargingStationRepository

abstract class SettingChangeCollector(
    protected val owner: BaseHomeChargingStationRepository,
    private val downstream: FlowCollector<ValueProvider<RennoFenCharger>>,
) : FlowCollector<ValueProvider<RennoFenCharger>> {

    class Name(
        owner: BaseHomeChargingStationRepository,
        downstream: FlowCollector<ValueProvider<RennoFenCharger>>,
    ) : SettingChangeCollector(owner, downstream) {

        override suspend fun onChargerLoaded() {
            Logger2.log("[RennoFenStationEdit] success")
            owner.tracker.trackEvent(RennoFenAnalyticsTracker.Event.editChargerName)
            owner.ensureRefreshJob()
        }

        override fun onError() {
            owner.tracker.trackEvent(RennoFenAnalyticsTracker.Event.editChargerNameFailure)
            Logger2.log("[RennoFenStationEdit] failure")
        }
    }

    class Lock(
        owner: BaseHomeChargingStationRepository,
        downstream: FlowCollector<ValueProvider<RennoFenCharger>>,
    ) : SettingChangeCollector(owner, downstream) {

        /**
         * Does the same work as Name.onChargerLoaded, but the refresh job is ensured before the
         * event is tracked.
         */
        override suspend fun onChargerLoaded() {
            Logger2.log("[RennoFenStationEdit] success")
            owner.ensureRefreshJob()
            owner.tracker.trackEvent(RennoFenAnalyticsTracker.Event.lockSettingChange)
        }

        override fun onError() {
            owner.tracker.trackEvent(RennoFenAnalyticsTracker.Event.lockSettingChangeFailure)
            Logger2.log("[RennoFenStationEdit] failure")
        }
    }

    override suspend fun emit(value: ValueProvider<RennoFenCharger>) {
        // A value of any other type skips the hooks but is still forwarded.
        when (value) {
            is LoadingState -> {
            }
            is ChargerLoaded -> {
                onChargerLoaded()
            }
            is ErrorState -> {
                onError()
            }
        }

        downstream.emit(value)
    }

    /**
     * The default hooks do nothing. Only onChargerLoaded is suspend, so only the success hook can
     * call suspending code.
     */
    open suspend fun onChargerLoaded() {
    }

    open fun onError() {
    }
}
