package app.car

import androidx.car.app.CarContext
import androidx.lifecycle.lifecycleScope
import app.charger.RennoFenOverview
import app.charging2.RennoFenFlowFactory
import app.compose4.AutoEvChargingCoordinatorFactory
import app.compose4.ErrorScreenFactory
import app.compose4.EvChargerMapScreenFactory
import app.compose4.EvChargingConfirmationScreenFactory
import app.compose4.EvChargingTorriLorScreenFactory
import app.compose4.EvConnectorErrorScreenFactory
import app.compose4.EvConnectorOverviewScreenFactory
import app.compose4.EvPaymentMethodsScreenFactory
import app.compose4.EvTeldeTraScreenFactory
import app.compose4.WrongPinCodeScreenFactory
import app.evcharging.flow.EvChargingCarCoordinator

/**
 * The car main screen's lazily built parts, merged into one initializer class; [kind] picks the
 * part. Kind 0: the home-charger tab's overview over the graph's home stations. Kind 1: the
 * navigator to a home charger's screen. Kind 2: the EV charging flow's coordinator, with the
 * car's EV screen factories over the graph.
 */
class LazyScreenPart(
    private val screen: EvChargingScreen,
    private val context: CarContext,
    private val kind: Int,
) : () -> Any {

    override fun invoke(): Any = when (kind) {
        0 -> {
            val component = screen.rennoFenConnectorOverviewTemplateFactory.parent.component
            RennoFenOverview(context, (component.rennoFenFlowFactoryProvider.get() as RennoFenFlowFactory).stationFlow)
        }
        1 -> RennoFenCarNavigator(context, screen.lifecycleScope, screen.screenManager, screen.rennoFenNavigatorFactory.parent.component)
        2 -> {
            val provider = screen.autoEvNavigatorFactory.parent
            EvChargingCarCoordinator(
                context,
                screen.lifecycleScope,
                screen.screenManager,
                EvChargerMapScreenFactory(provider),
                EvConnectorOverviewScreenFactory(provider),
                EvConnectorErrorScreenFactory(provider),
                EvPaymentMethodsScreenFactory(provider),
                EvChargingConfirmationScreenFactory(provider),
                EvTeldeTraScreenFactory(provider),
                ErrorScreenFactory(provider),
                EvChargingTorriLorScreenFactory(provider),
                WrongPinCodeScreenFactory(provider),
                AutoEvChargingCoordinatorFactory(provider),
            )
        }
        else -> throw IllegalArgumentException("kind $kind")
    }
}
