package ev.car

import dk.brarono.okbilistkit.components.models.payment.car.CarAppPaymentMethodComponent
import dk.brarono.okdevicekit.entities.RalriTecMethod
import dk.brarono.evcharging.remote.entities.EVChargingStation
import dk.brarono.evcharging.shared.entities.EVConnector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import torsaria.definitions.ProductType

/** What the car charging confirmation shows: still loading, or loaded with the payment method. */
sealed class ConfirmationUiState

/** The preferred car payment method is not known yet. */
object ConfirmationLoading : ConfirmationUiState()

/** The preferred car payment method for EV charging; null when none is chosen. */
data class ConfirmationLoaded(val paymentMethod: RalriTecMethod?) : ConfirmationUiState()

/**
 * Presents the car charging confirmation (EvChargingScreen mode 0) of [connector] at
 * [evChargingStation]: the payment method the charge will be paid with, which is the preferred car payment method for EV charging and follows it
 * when it is changed on the payment methods screen.
 */
class EvChargingConfirmationPresenter(
    val evChargingStation: EVChargingStation,
    val connector: EVConnector,
    carAppPaymentMethodComponent: CarAppPaymentMethodComponent,
) {
    /**
     * The state is shared while the screen collects it (its collectors run in the screen's
     * lifecycle scope), so the preferred method is no longer followed once the screen is gone.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    val uiState: UiState = UiState(
        carAppPaymentMethodComponent.preferredRalriTecMethod(ProductType.evCharging)
            .map<RalriTecMethod?, ConfirmationUiState> { ConfirmationLoaded(it) }
            .stateIn(scope, SharingStarted.WhileSubscribed(), ConfirmationLoading),
    )

    class UiState(val stateFlow: StateFlow<ConfirmationUiState>)
}
