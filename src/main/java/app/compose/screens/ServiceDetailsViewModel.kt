package app.compose.screens

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.action.EventDispatcher
import app.common.ValueProvider
import app.webview.WebViewComponent
import com.google.android.gms.internal.mlkit_vision_barcode.hb_2
import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodComponentInterface
import dk.brarono.okdevicekit.model.vehicles.VehiclesComponentInterface
import dk.brarono.jalverex.entities.JalveRexProduct
import dk.brarono.jalverex.entities.VelteTecSubscription
import dk.brarono.sharedapplication.BuildFlavor
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import app.evcharging.navigation.WashProductsLoader as ProfileWashDataProvider
import app.dispatch6.PaymentMethodDialogLauncher
import dk.brarono.okdevicekit.entities.OkCard

/**
 * Exposes one combined screen state built from products, payment methods, subscriptions, vehicles
 * and the free-wash edit sheet's visibility flag (fetchingOkCards).
 */
class ServiceDetailsViewModel(
    paymentComponent: RegisteredPaymentMethodComponentInterface,
    profileWashDataProvider: ProfileWashDataProvider,
    vehicleComponent: VehiclesComponentInterface
) : ViewModel() {

    init {
        // Reported once for each view model instance, not on recomposition.
        EventDispatcher.instance.showScreen(AnalyticsTracker.Screen.okServices)
    }

    val fetchingOkCards = MutableStateFlow(false)

    /**
     * Any flavor other than these two throws while the view model is being constructed.
     */
    val flavor: BuildFlavor = when (hb_2.FLAVOR) {
        "consumer" -> BuildFlavor.Consumer
        "business" -> BuildFlavor.Business
        else -> error("Unknown build flavor: ${hb_2.FLAVOR}")
    }

    /**
     * Emits nothing until every source has emitted once, so initialValue shows until then.
     * Upstream stays active for 2 s after the last collector leaves.
     */
    @Suppress("UNCHECKED_CAST")
    val uiState = combine(
        profileWashDataProvider.subscriptionsStream as Flow<List<VelteTecSubscription>?>,
        paymentComponent.allPaymentMethodFlow,
        profileWashDataProvider.productsFlow as Flow<ValueProvider<List<JalveRexProduct>>>,
        fetchingOkCards,
        vehicleComponent.vehiclesFlow.map { it.valueOrNull.orEmpty() },
        ServiceDetailsStateCombiner()::invoke
    ).stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(2000),
        initialValue = ServiceDetailsScreenUIState()
    )

    /** An OK card's edit button: the card's details open. */
    fun onOkCardEditClick(okCard: OkCard) {
        PaymentMethodDialogLauncher.show(okCard)
    }

    /**
     * A free-wash card's edit button: the edit sheet opens (the combine's fourth source is the
     * sheet's visibility).
     */
    fun onVelteTecEditClick() {
        fetchingOkCards.value = true
    }

    /** The edit sheet was dismissed. */
    fun onDismissVelteTecBts() {
        fetchingOkCards.value = false
    }

    /**
     * The edit sheet's "Min OK" button: the sheet closes and the account's web page (Min OK, where
     * the wash subscription is changed) opens from [context].
     */
    fun onManageVelteTecClick(context: Context) {
        fetchingOkCards.value = false
        WebViewComponent().openCustomTab(
            context,
            dk.brarono.okdevicekit.R.color.ok_cvi_red_600,
            "https://www.fuelco.example/my-page/login?r=/my-page&utm_source=fuelco-app&utm_medium=referral&utm_content=fuelco-app#/",
        )
    }
}
