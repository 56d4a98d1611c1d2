/*
 * Turns the stream of valid payment methods into a stream of sponsor club names. Each emitted list
 * is mapped entry by entry: OK cards supply a name directly, while MobilePay and legacy cards hold
 * only an id that is looked up through the sponsor club component. Entries with no resolvable name
 * are dropped, so the output keeps payment method order. It may hold the same name twice when two
 * methods share a club.
 */
package dk.brarono.okbilistkit.components.models.sponsor_club

import dk.brarono.componentkit3.Component
import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodComponentInterface
import dk.brarono.okdevicekit.entities.LegacyPaymentCard
import dk.brarono.okdevicekit.entities.MobilePayCard
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.brarono.okdevicekit.entities.PaymentMethodType
import dk.brarono.okdevicekit.entities.SponsorClub
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kz.y

class SponsorClubSelectedComponent(
    paymentMethodComponent: RegisteredPaymentMethodComponentInterface,
    private val sponsorClubComponent: SponsorClubComponentInterfaceV2,
):  Component(), SponsorClubSelectedComponentInterface{

    /**
     * Each upstream emission re-runs the name lookup before the result is passed to y.m.
     */
    override val selectedSponsorClubsFlow: Flow<List<String>> = y.m(paymentMethodComponent.validPaymentMethodsFlow.map {
        mapToSponsorClubNames(it)
    })

    private suspend fun mapToSponsorClubNames(paymentMethods: List<PaymentMethod>): List<String> {
        return paymentMethods.mapNotNull {
            getSponsorClubName(it)
        }
    }

    /**
     * Dispatches on the type field, then casts; a mismatched class yields null.
     */
    private suspend fun getSponsorClubName(paymentMethod: PaymentMethod): String? {
        return when(paymentMethod.type) {
            PaymentMethodType.okCard -> {
                (paymentMethod as? OkCard)?.sponsorClubName
            }

            PaymentMethodType.mobilePay -> {
                (paymentMethod as? MobilePayCard)?.sponsorClubId?.let {
                    // A null value from the lookup gives a null name, so this method contributes
                    // nothing.
                    val sponsorClub = sponsorClubComponent.sponsorClubWithId(it.toInt()).waitForResult().valueOrNull as SponsorClub?
                    sponsorClub?.name
                }
            }

            PaymentMethodType.paymentCard -> {
                (paymentMethod as? LegacyPaymentCard)?.sponsorClubId?.let {
                    val sponsorClub = sponsorClubComponent.sponsorClubWithId(it.toInt()).waitForResult().valueOrNull as SponsorClub?
                    sponsorClub?.name
                }
            }

            else -> {
                // Other payment method types never carry a sponsor club name.
                null
            }
        }
    }
}
