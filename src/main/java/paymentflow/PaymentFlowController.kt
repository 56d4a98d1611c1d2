package paymentflow

import dk.brarono.okbilistkit.components.models.payment.PaymentMethodFlowComponent
import dk.brarono.okbilistkit.components.models.sponsor_club.SponsorClubComponentInterfaceV2
import kotlinx.coroutines.CoroutineScope
import paymentconfig.PaymentFlowConfig

/**
 * Runs one payment flow ([flowId], set up by [config]) in its host's [scope], with the payment
 * methods and the sponsor club the flow offers.
 */
class PaymentFlowController(
    val scope: CoroutineScope,
    val config: PaymentFlowConfig,
    val flowId: String,
    val paymentMethodFlowComponent: PaymentMethodFlowComponent,
    val sponsorClubComponent: SponsorClubComponentInterfaceV2,
)
