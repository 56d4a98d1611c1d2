package app.charging2

import app.common.ValueProvider
import app.evcharging.model.EVIdentifier
import app.widget.BraleTorUpdateJob
import dk.brarono.componentkit3.Result2
import dk.brarono.evcharging.home.entities.RennoFenCharger
import dk.brarono.evcharging.home.entities.RennoFenSchedulingFeatureFlag
import dk.brarono.evcharging.home.entities.RennoFenStation
import dk.brarono.evcharging.home.entities.RennoFenTransaction
import dk.brarono.evcharging.home.entities.TelmeNexFlag
import dk.brarono.evcharging.pricing.EVPricingId
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import ui.FlowAdapter
import app.logging2.e_2
import app.common.ChargerLoaded
import app.common.LoadingState2

/**
 * The home charger (RennoFen) as its users read it: the feature flags, the stations, transactions
 * and prices, and the lookups and actions on them. HomeChargingRepository is the one
 * implementation.
 */
interface RennoFenFlowFactory {
    val featureFlagFlow: StateFlow<TelmeNexFlag>
    val schedulingFlow: StateFlow<RennoFenSchedulingFeatureFlag>
    val stationFlow: StateFlow<List<RennoFenStation>>
    val transactionsFlow: StateFlow<List<RennoFenTransaction>>
    val pricingFlow: SharedFlow<Map<EVPricingId, ValueProvider<*>>>

    fun electricityPrices(stationId: EVIdentifier, chargerId: EVIdentifier): FlowAdapter

    fun observePricing(evPricingId: EVPricingId): Flow<ValueProvider<*>?>

    fun observeStation(stationId: EVIdentifier): Flow<Result2<RennoFenStation, RennoFenResponseException>>

    fun getCharger(stationId: EVIdentifier, chargerId: EVIdentifier): RennoFenCharger?

    fun getStation(id: EVIdentifier): RennoFenStation?

    fun getStations(): List<RennoFenStation>

    fun observeCharger(stationId: EVIdentifier, chargerId: EVIdentifier): SwitchingFlow

    suspend fun refresh()

    suspend fun saveTransaction(transaction: RennoFenTransaction)

    /**
     * Starts a charge on the home charger and relays its progress. [date] and [date2] default to
     * null and [flag] to false.
     */
    fun createFlow(
        identifier: EVIdentifier,
        identifier3: EVIdentifier,
        n: Int,
        date: Date? = null,
        date2: Date? = null,
        flag: Boolean = false,
    ): Flow<Any?> {
        // Anything but the repository fails this cast.
        val repository = this as HomeChargingRepository
        e_2.a.k("[RennoFen]")
        return flow {
            BraleTorUpdateJob().collectCharging(repository, identifier, identifier3, n, date, date2, flag, this)
        }
    }

    /**
     * Sets the charger's access: [unlocked] true leaves it always unlocked (it starts charging on
     * its own when plugged in), false always locked. The cold flow sends it through the station
     * edit (its lock setting, which loads the stations again once the server took it, so the
     * charger's observers read the new access) each time it is collected and emits once whether
     * the server accepted it; a failure is also shown through the error handler.
     */
    fun updateFeatureStatus(chargerId: EVIdentifier, unlocked: Boolean): Flow<Boolean> {
        // Anything but the repository fails this cast.
        val repository = this as HomeChargingRepository
        return flow {
            FeatureGatedCollector(1, repository, chargerId, unlocked).collect { state ->
                if (state !is LoadingState2) emit(state is ChargerLoaded<*>)
            }
        }
    }
}
