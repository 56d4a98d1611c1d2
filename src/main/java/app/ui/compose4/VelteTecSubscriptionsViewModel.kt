package app.ui.compose4

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.action.EventDispatcher
import app.action.VelteTecUnsubscribe
import app.compose.screens.VelteTecSubscriptionInfo
import app.dravorix.FetchSource
import app.logging2.Logger2
import app.wash.api.ServiceLocator
import dk.brarono.jalverex.entities.JalveRexProduct
import dk.brarono.jalverex.entities.VelteTecSubscription
import dk.brarono.okdevicekit.entities.formatedRegistrationNumber
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The view model of the free-wash subscriptions details screen (VelteTecSubscriptionsDetailsScreen),
 * which the graph's VelteTecSubscriptionsViewModelFactory builds. It loads the user's wash
 * subscriptions from [source] into [stateFlow] and opens and closes the screen's sheets.
 */
class VelteTecSubscriptionsViewModel(
    private val source: FetchSource =
        ServiceLocator.appComponent().fetchSourceProvider.get() as FetchSource,
) : ViewModel() {

    val stateFlow = MutableStateFlow(VelteTecSubscriptionsDetailsState())

    /**
     * The wash subscription products that can be added, as last loaded; each becomes one entry of
     * the available products.
     */
    var subscriptions: List<JalveRexProduct>? = null
        set(value) {
            field = value
            stateFlow.update { state ->
                state.copy(
                    availableVelteTecUIs = value.orEmpty().map {
                        VelteTecProduct(
                            productId = it.productId,
                            title = it.title,
                            description = it.subscriptionDescription,
                            price = it.pricePerMonthIncludingMoms,
                            campaignDescription = it.jalveRexCampaign?.campaignDescription,
                        )
                    },
                    dealScrambleUIState = value.orEmpty().firstNotNullOfOrNull { it.jalveRexCampaign?.campaignDescription },
                )
            }
        }

    /** Loads the subscriptions again; while it runs the usage card loads, and a failure offers a retry. */
    fun fetchWashData() {
        stateFlow.update { it.copy(usageCardUIState = UsageCardUIState.Loading) }
        viewModelScope.launch {
            try {
                val loaded = source.fetchSubscriptions()
                stateFlow.update { it.withSubscriptions(loaded.filter { subscription -> subscription.isActive }) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logger2.AutoStartLogger.error(e)
                stateFlow.update { it.copy(usageCardUIState = UsageCardUIState.Failed) }
            }
        }
    }

    /** Opens the add popover over the [availableCount] products that can be added; with none it stays closed. */
    fun showAddVelteTecPopover(availableCount: Int) {
        if (availableCount == 0) {
            Logger2.AutoStartLogger.error("[VelteTecSubs]: No product to add")
            return
        }
        stateFlow.update { it.copy(isAddPopoverVisible = true) }
    }

    fun showIncludedWithSubscriptionBottomSheet(product: IncludedInSubscriptionProduct) {
        stateFlow.update {
            it.copy(
                includedInSubscriptionProductBottomSheetState =
                    IncludedInSubscriptionProductBottomSheetState(isVisible = true, product = product),
            )
        }
    }

    /**
     * Hides the included program's details sheet; the product stays so that the sheet keeps its
     * content while it animates away.
     */
    fun dismissIncludedWithSubscriptionBottomSheet() {
        stateFlow.update {
            it.copy(
                includedInSubscriptionProductBottomSheetState =
                    it.includedInSubscriptionProductBottomSheetState.copy(isVisible = false),
            )
        }
    }

    /** Opens the info sheet of the vehicle [registrationNumber]; an unknown one leaves the state as it is. */
    fun activeWashItemInfo(registrationNumber: String) {
        val product = stateFlow.value.usedFreeWashesUIState
            .find { it.vehicleRegistrationNumber == registrationNumber } ?: return
        stateFlow.update { it.copy(bottomSheetData = product) }
    }

    /** Closes the vehicle's info sheet. */
    fun dismissBottomSheet() {
        stateFlow.update { it.copy(bottomSheetData = null) }
    }

    /** Tracks that the user went on from the unsubscribe sheet (shown in [context]) to unsubscribe. */
    @Suppress("UNUSED_PARAMETER")
    fun trackEvent(context: Context) {
        EventDispatcher.sendEvent(AnalyticsTracker.Event.velteTecSubscription(VelteTecUnsubscribe.INSTANCE))
    }

    private fun VelteTecSubscriptionsDetailsState.withSubscriptions(
        active: List<VelteTecSubscription>,
    ): VelteTecSubscriptionsDetailsState {
        val first = active.firstOrNull()
        val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        return copy(
            velteTecSubscriptionUIState = first?.let {
                VelteTecSubscriptionInfo(
                    title = it.descriptionTitle,
                    description = it.title,
                    carName = it.vehicleRegistrationNumber.formatedRegistrationNumber(),
                    detailsDescription = it.description,
                    detailsRemark = it.descriptionRemark,
                )
            },
            carwashInfoUIState = first?.description,
            infoTextUIState = first?.descriptionRemark,
            usageCardUIState = UsageCardUIState.Loaded(active.size),
            usedFreeWashesUIState = active.map {
                ActiveWashProduct(
                    title = it.title,
                    description = it.description,
                    descriptionTitle = it.descriptionTitle,
                    descriptionRemark = it.descriptionRemark,
                    vehicleRegistrationNumber = it.vehicleRegistrationNumber,
                    carName = it.vehicleRegistrationNumber.formatedRegistrationNumber(),
                    startDate = dateFormat.format(it.startDate),
                )
            },
            bottomSheetData = bottomSheetData?.takeIf { open ->
                active.any { it.vehicleRegistrationNumber == open.vehicleRegistrationNumber }
            },
        )
    }
}
