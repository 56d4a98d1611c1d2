package lazyinit

import androidx.lifecycle.lifecycleScope
import app.bindingadapters.ReceiptState
import app.car3.EvChargingReceiptPresenter
import app.carplay.evcharging.EvChargerScreen
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodFlowComponent
import dk.brarono.okbilistkit.components.models.sponsor_club.SponsorClubComponentInterfaceV2
import factories.EvReceiptPresenterFactory

/**
 * Builds the receipt screen's presenter (kind 4) on first use: the screen's receipt and payment
 * method id, its lifecycle scope, and the payment-method and sponsor-club components of the graph
 * its presenter factory holds. The casts throw if the screen was not built in receipt mode.
 */
class ReceiptLazyLambda(
    private val screen: EvChargerScreen,
    private val kind: Int,
) : () -> EvChargingReceiptPresenter {

    override fun invoke(): EvChargingReceiptPresenter {
        val component = (screen.presenterFactory as EvReceiptPresenterFactory).provider.component
        return EvChargingReceiptPresenter(
            screen.lifecycleScope,
            screen.payload as ReceiptState,
            screen.extra as String,
            component.paymentMethodFlowComponentProvider.get() as PaymentMethodFlowComponent,
            component.sponsorClubComponentProvider.get() as SponsorClubComponentInterfaceV2,
        )
    }
}
