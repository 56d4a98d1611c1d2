/*
 * Turns a preferred payment status into the payment method the flow offers, and records that the
 * preferred payment has loaded. An OK card is kept only if the station permits it. The other card
 * kinds are kept as they are. No preference, or an unmapped kind, gives null.
 */
package evcharging.flow

import dk.brarono.evcharging.remote.entities.EVChargingStation
import dk.brarono.okbilistkit.components.models.payment.PreferredPaymentMethod
import dk.brarono.okbilistkit.components.models.payment.PreferredPaymentMethodStatus
import dk.brarono.okdevicekit.entities.PaymentMethod
import app.logging2.Logger2

internal class PreferredPaymentMethodObserver(
    private val component: EVChargingFlowComponent,
    private val station: EVChargingStation,
) : suspend (PreferredPaymentMethodStatus) -> Unit {
    override suspend fun invoke(status: PreferredPaymentMethodStatus) {
        val backingCard: PaymentMethod?

        when (status) {
            is PreferredPaymentMethodStatus.exists -> {
                when (val preferredPaymentMethod = status.preferredPaymentMethod) {
                    is PreferredPaymentMethod.OkCardPreferredPaymentMethod -> {
                        val okCard = preferredPaymentMethod.backingCard
                        backingCard =
                            if (station.permittedPaymentIds.isEmpty() || station.permittedPaymentIds.contains(
                                    okCard.customerId,
                                )
                            ) {
                                okCard
                            } else {
                                null
                            }
                    }
                    is PreferredPaymentMethod.PaymentCardPreferredPaymentMethod -> {
                        backingCard = preferredPaymentMethod.backingCard
                    }
                    is PreferredPaymentMethod.PSPPaymentCardPreferredPaymentMethod -> {
                        backingCard = preferredPaymentMethod.backingCard
                    }
                    is PreferredPaymentMethod.MobilePayPreferredPaymentMethod -> {
                        backingCard = preferredPaymentMethod.backingCard
                    }
                    else -> {
                        Logger2.logError("failed to map preferredPaymentType to a backing card")
                        backingCard = null
                    }
                }
            }
            is PreferredPaymentMethodStatus.none -> {
                backingCard = null
            }
        }

        // Republishes only on a change, and the later publishState runs either way. A change
        // therefore publishes twice, and on the first status the first of those calls returns
        // early because preferredPaymentLoaded is still false.
        if (component.paymentMethod != backingCard) {
            component.paymentMethod = backingCard
            component.publishState()
        }

        // Setting this after the comparison lets the first status unblock publishState even when
        // the method stays null.
        component.preferredPaymentLoaded = true
        component.publishState()
    }
}
