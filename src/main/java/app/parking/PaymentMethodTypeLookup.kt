/*
 * Finds the PaymentMethodType of a stored payment method by its token or number. It loads the
 * cached device through the component's delegate, picks the first matching payment method and maps
 * its concrete card class and subtype. A lookup failure, no match, or a subtype with no mapping
 * each produce an error result instead of a value.
 */
package app.parking

import dk.brarono.componentkit3.Result
import dk.brarono.okdevicekit.entities.LegacyPaymentCard
import dk.brarono.okdevicekit.entities.MobilePayCard
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.okdevicekit.entities.PaymentCard
import dk.brarono.okdevicekit.model.cache.DeviceCacheComponentInterface
import torsaria.flowcomponents.PaymentCardType
import torsaria.flowcomponents.station.pump.PaymentMethodType
import torsaria.paymentauthorization.okcard.OKCardType

class PaymentMethodTypeLookup(component: UserTrackingComponent, private val tokenOrNumber: String?) : Lambda1<PaymentMethodType?, UserTrackingComponent>(component) {
    override suspend fun invoke(): Result<PaymentMethodType?, Throwable> {
        // The delegate must implement DeviceCacheComponentInterface, because the as cast throws
        // instead of returning an error result.
        val lookup = (component.delegate as DeviceCacheComponentInterface).device().waitForResult()


        return if(lookup is Result.Success) {

            // A method matches on either field, so a number can stand in for a token; with a null
            // argument, a method whose token or number is null matches.
            val match = lookup.value.allPaymentMethods().firstOrNull { it.token == tokenOrNumber || it.number == tokenOrNumber }

            // For example, an OkCard of type business becomes OKCard(Business) and a PaymentCard
            // of type Visa becomes PaymentCard(Visa). A legacy card maps only when it is Dankort.
            // Every unlisted subtype, and a null match, gives null, and the elvis then returns an
            // error early.
            val type = when (match) {
                is OkCard -> when (match.cardType) {
                    OkCard.OKCardType.consumer -> PaymentMethodType.OKCard(OKCardType.Consumer)
                    OkCard.OKCardType.business -> PaymentMethodType.OKCard(OKCardType.Business)
                    OkCard.OKCardType.truck -> PaymentMethodType.OKCard(OKCardType.Truck)
                    OkCard.OKCardType.digitalOKCard -> PaymentMethodType.OKCard(OKCardType.Digital)
                    OkCard.OKCardType.giftcard -> PaymentMethodType.OKCard(OKCardType.Giftcard)
                    OkCard.OKCardType.giftcardWash -> PaymentMethodType.OKCard(OKCardType.GiftcardWash)
                    else -> null
                }
                is LegacyPaymentCard -> {
                    when (match.paymentCardType) {
                        LegacyPaymentCard.PaymentCardType.Dankort -> PaymentMethodType.PaymentCard(PaymentCardType.DanCard)
                        else -> null
                    }
                }
                is PaymentCard -> {
                    when (match.paymentCardType) {
                        PaymentCard.PaymentCardType.Visa -> PaymentMethodType.PaymentCard(PaymentCardType.Visa)
                        PaymentCard.PaymentCardType.MasterCard -> PaymentMethodType.PaymentCard(PaymentCardType.MasterCard)
                        else -> null
                    }
                }
                is MobilePayCard -> PaymentMethodType.MobilePay()
                else -> null
            } ?: return component.error(Exception("PaymentMethod.type was null"))
            component.success(type)
        } else {
            // A failed result with no error still gets an exception, so the caller always sees an
            // error.
            component.error(lookup.errorOrNull ?: Exception("Device lookup was cancelled"))
        }
    }
}
