package app.calsalio

import app.common.ChargerLoaded
import app.common.ErrorState
import dk.brarono.componentkit3.Result
import dk.brarono.componentkit3.Result2
import dk.brarono.evcharging.remote_sessions.EVChargingSession
import dk.brarono.evcharging.shared.entities.EVChargingStatus
import kotlinx.coroutines.flow.FlowCollector

/**
 * A collector shared by several flow adapters: each value is handed on to [downstream] in the form
 * that [kind] selects; [owner] is the object the adapter was built for, where it takes one.
 *
 * Kind 12 (HomeChargingRepository.observeCharger through SwitchingFlow): a charger lookup result
 * reaches the collector as the charger itself; a failed lookup hands nothing on, so the collector
 * keeps the last charger it was given.
 *
 * Kind 29 (the car's nearby tab, NearbyStateHolder): a session update reaches the collector as
 * the updated EV charging session while it runs, and as null once it has finished or failed (its
 * station is then no longer in progress); a failed or cancelled update hands nothing on, so the tab
 * keeps the last session it was given.
 *
 * Kinds 8 (HomeChargingRepository.electricityPrices, the charger lookup through FlowAdapter) and 13
 * (the station lookup through SwitchingFlow, EventHolder.collectChargerFlow): a lookup result
 * reaches the collector as its load state, the found charger or station loaded, a failure as
 * the error.
 *
 * Kind 16 (the home charger start in RennoFenFlowFactory.createFlow, BraleTorUpdateJob): the start
 * request's load states are handed on as they are.
 *
 * Kind 7 (ChargingViewModel.pricesFlow, the price details dialog's close flag): each pricing
 * emission of the dialog's station becomes whether the station has no pricing any more (null).
 */
class TransformingCollector(
    private val downstream: FlowCollector<Any?>,
    private val owner: Any?,
    private val kind: Int,
) : FlowCollector<Any?> {

    constructor(downstream: FlowCollector<Any?>, kind: Int) : this(downstream, null, kind)

    override suspend fun emit(value: Any?) {
        when (kind) {
            12 -> {
                val result = value as Result2<*, *>
                if (result.errorOrNull == null) {
                    downstream.emit(result.valueOrNull)
                }
            }
            29 -> {
                val result = value as Result<*, *>
                if (result is Result.Success<*>) {
                    val session = result.value as EVChargingSession
                    val running = session.status !is EVChargingStatus.SessionStatus.finished &&
                        session.status !is EVChargingStatus.SessionStatus.error
                    downstream.emit(session.takeIf { running })
                }
            }
            8, 13 -> {
                // A charger (8) or station (13) lookup result as its load state.
                val result = value as Result2<*, *>
                downstream.emit(
                    if (result is Result.Success<*>) ChargerLoaded(result.value)
                    else ErrorState(result.errorOrNull!!)
                )
            }
            7 -> {
                // The price dialog closes once its station's pricing is gone from the shared map.
                downstream.emit(value == null)
            }
            16 -> {
                // The charge start's load states, handed on unchanged.
                downstream.emit(value)
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
