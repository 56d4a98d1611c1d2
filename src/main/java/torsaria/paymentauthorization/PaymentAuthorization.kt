/*
 * Models the ways a customer can authorise a payment as a closed set of variants: OK card, OK gift
 * card, payment card and MobilePay. Each variant carries its own token, payment method ID and card
 * or order details. The accessors at the bottom switch over the variant to expose the shared token
 * and method ID and to map it to a PaymentMethodType, so callers need not check the subtype
 * themselves.
 */
package torsaria.paymentauthorization

import com.google.android.gms.internal.mlkit_vision_barcode.qd_2
import torsaria.flowcomponents.PaymentCardType
import torsaria.flowcomponents.mobilepay.order.MobilePayOrderAuthorisation
import torsaria.flowcomponents.station.pump.PaymentMethodType
import torsaria.paymentauthorization.okcard.OKCardType

sealed class PaymentAuthorization{

    data class OKCard(
        val paymentToken:String,
        val paymentMethodID:String,
        val okCardType: OKCardType,
        val pinCode:String,
        @Deprecated("No longer used")
        val odometer:Int?,
        @Deprecated("No longer used")
        val vehicle:String?,
        val coopMembershipID:Int?,
        val sponsorClubID:Int?): PaymentAuthorization()

    /**
     * Unlike OKCard it has no PIN or sponsor club, yet it maps to the same
     * PaymentMethodType.OKCard.
     */
    data class OKGiftCard(
        val paymentToken:String,
        val paymentMethodID:String,
        val okCardType: OKCardType,
        val coopMembershipID:Int?): PaymentAuthorization()

    /**
     * Stores pinCodeHash rather than a raw PIN as OKCard does; only this variant has the optional
     * pspPaymentToken.
     */
    data class PaymentCard(
        val paymentToken:String,
        val paymentMethodID:String,
        val paymentCardType: PaymentCardType,
        val pinCodeHash:String,
        val coopMembershipID:Int?,
        val sponsorClubID:Int?,
        val pspPaymentToken: String?): PaymentAuthorization() {

        companion object{
            /**
             * Returns qd_2.a's result for the given PIN unchanged.
             */
            fun hashPinCode(pinCode: String): String {
                return qd_2.a(pinCode)
            }
        }
    }

    data class MobilePay(
        val paymentToken:String,
        val paymentMethodID:String,
        val orderAuthorisation: MobilePayOrderAuthorisation,
        val appRedirectUrl:String,
        val coopMembershipID:Int?,
        val sponsorClubID:Int?): PaymentAuthorization()


    /**
     * Computed on every read, so each access builds a new PaymentMethodType instance.
     */
    val paymentMethodType: PaymentMethodType
        get() = when (this) {
            is MobilePay -> PaymentMethodType.MobilePay()
            is OKCard -> PaymentMethodType.OKCard(this.okCardType)
            is OKGiftCard -> PaymentMethodType.OKCard(this.okCardType)
            is PaymentCard -> PaymentMethodType.PaymentCard(this.paymentCardType)
        }

    /**
     * A when is needed because the base class declares no paymentMethodID field of its own.
     */
    fun paymentMethodID(): String {
        return when(this){
            is MobilePay -> this.paymentMethodID
            is OKCard -> this.paymentMethodID
            is OKGiftCard -> this.paymentMethodID
            is PaymentCard -> this.paymentMethodID
        }
    }

    fun paymentToken(): String {
        return when(this){
            is MobilePay -> this.paymentToken
            is OKCard -> this.paymentToken
            is OKGiftCard -> this.paymentToken
            is PaymentCard -> this.paymentToken
        }
    }
}
