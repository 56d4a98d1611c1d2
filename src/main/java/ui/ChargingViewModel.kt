package ui

import analytics2.DelegatingHomeChargingTracker
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.charging2.RennoFenFlowFactory
import app.compose.PriceDetailsDialog
import app.ui.fragments.InfoScreenTitles
import app.ui.fragments.MarketingDialog
import com.google.android.gms.internal.mlkit_vision_barcode.ue_2
import dk.brarono.evcharging.pricing.ElectricalAgreement
import dk.brarono.evcharging.pricing.EVPricingId
import dk.brarono.evcharging.pricing.RennoFenElectricityHourPrice
import app.evcharging.model.EVIdentifier
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import evcharging.ui.EVActionSuspendLambda

/**
 * ViewModel for price information screens.
 */
class ChargingViewModel(
    savedStateHandle: SavedStateHandle,
    val homeChargingTracker: DelegatingHomeChargingTracker,
    val rennoFenChargingComponent: RennoFenFlowFactory
) : ViewModel(),
    PriceCheckActions {
    /**
     * A missing "stationId" entry does not throw. The identifier is built once here and reused for
     * every pricing lookup in this ViewModel.
     */
    val homeChargingRepository = EVIdentifier(savedStateHandle.get<String>("stationId") ?: "")

    val pricesFlow = FlowAdapter(
        rennoFenChargingComponent.observePricing(EVPricingId.ChargingStationId(homeChargingRepository.value)),
        0
    )
    /**
     * Starts as Loading so the screen has a state before the first pricing emission arrives.
     */
    val uiState: MutableState<PriceDetailsPage> = mutableStateOf(PriceDetailsPage(PriceLoading))

    /** The running pricing collection; retry replaces it. */
    private var pricesJob: Job

    init {
        // Collection runs in viewModelScope, so it stops when the ViewModel is cleared.
        pricesJob = viewModelScope.launch { collectPrices() }
    }

    internal suspend fun collectPrices() {
        // Each emitted container replaces the whole page state; earlier values are not kept.
        rennoFenChargingComponent.observePricing(EVPricingId.ChargingStationId(homeChargingRepository.value)).collect { container ->
            uiState.value =
                PriceDetailsPage(status = container.toPriceStatus())
        }
    }

    /**
     * Launched in viewModelScope, so an unfinished check is cancelled when the ViewModel is
     * cleared.
     */
    override fun launchPriceCheck(context: Context, options: ue_2, electricalAgreement: ElectricalAgreement) {
        viewModelScope.launch(block = EVActionSuspendLambda(context, options, electricalAgreement, this, 7))
    }

    fun loadPriceDetails(context: Context, electricalAgreement: ElectricalAgreement) {
        viewModelScope.launch { PriceDetailsDialog.show(context, electricalAgreement, homeChargingTracker) }
    }

    /** Drops the failed collection and reads the prices again, from the loading state. */
    fun retry() {
        pricesJob.cancel()
        uiState.value = PriceDetailsPage(PriceLoading)
        pricesJob = viewModelScope.launch { collectPrices() }
    }

    /** Shows the tapped hour's price composition; only loaded content has hours to select. */
    fun selectHourPrice(hourPrice: RennoFenElectricityHourPrice) {
        val content = uiState.value.status as? Content ?: return
        uiState.value = PriceDetailsPage(content.copy(selectedPrice = hourPrice))
    }

    fun openSolarCellInfo(context: Context) {
        launchPriceCheck(context, InfoScreenTitles.solarCell)
    }

    fun openElectricalHeatingInfo(context: Context) {
        launchPriceCheck(context, InfoScreenTitles.electricalHeating)
    }

    /** The general price info, for the agreement the shown prices come under. */
    fun openPriceInfo(context: Context, data: Content) {
        launchPriceCheck(context, InfoScreenTitles.general, data.electricalAgreement)
    }

    /** The marketing of a subscription for a user whose product is variable. */
    fun openOkElMarketing(context: Context) {
        MarketingDialog.show(context, ElectricalAgreement.OKSubscription, homeChargingTracker)
    }

    /** The marketing of a change of subscription for a user without an electrical agreement. */
    fun openChangeToOkEl(context: Context, data: Content) {
        MarketingDialog.show(context, data.electricalAgreement, homeChargingTracker)
    }

    /** The change-of-subscription marketing where no prices are shown to say the agreement. */
    fun showMarketingAsSelfservice(context: Context) {
        MarketingDialog.show(context, ElectricalAgreement.None, homeChargingTracker)
    }
}
