/*
 * Models a wash product offered at a station, whose shown price and text colour depend on how the
 * customer pays. isWashFree and displayPrice both branch on the OK card type: consumer, business,
 * truck and digital cards turn isVelteTec into a free wash, while gift cards, other payment
 * methods and no payment method show the normal price. An optional add-on can be marked selected
 * or deselected by reassigning the mutable addOnProduct, and selectedProductId then reports which
 * id is chosen.
 */
package torsaria.flowcomponents.station.wash

import dk.brarono.okbilistkit.R

import app.bindings.AppContext

import torsaria.definitions.ProductType
import torsaria.definitions.StationProduct
import torsaria.flowcomponents.station.pump.PaymentMethodType
import torsaria.paymentauthorization.okcard.OKCardType

data class WashProduct(
    override val id: Int,
    override val stationID: Int,
    override val displayID: Int,
    override val type: ProductType = ProductType.wash,
    val name: String,
    val secondaryName: String,
    val longDescription: String,
    val price: String,
    val isVelteTec: Boolean,
    val isSelectable: Boolean,
    var requiresLicensePlateVerification: Boolean = true,
    var addOnProduct: AddOnProduct?
) : StationProduct,
    WashProductProtocol {

    /**
     * Only consumer, business, truck and digital OK cards honour isVelteTec; gift cards, other
     * payment methods and null are never free.
     */
    fun isWashFree(paymentMethod: PaymentMethodType?): Boolean {
        return when (paymentMethod) {
            is PaymentMethodType.OKCard -> when (paymentMethod.okCardType) {
                is OKCardType.Consumer, is OKCardType.Business, is OKCardType.Truck, is OKCardType.Digital -> isVelteTec
                is OKCardType.Giftcard, OKCardType.GiftcardWash -> false
            }
            null -> false
            else -> false
        }
    }

    /**
     * Gives the add-on's id only when an add-on exists and its isSelected is true, and otherwise
     * the wash's own id. Because addOnProduct is a var, it is read again with ?. and falls back to
     * id if that read gives null.
     */
    val selectedProductId: Int
        get() = if (addOnProduct?.isSelected == true) (addOnProduct?.id ?: id) else id

    /**
     * Does nothing when there is no add-on; selectedProductId reflects the add-on only after this
     * has run.
     */
    fun selectedAddOnProduct() {
        addOnProduct = addOnProduct?.withIsSelectedAddOnProduct(true)
    }

    /**
     * Also a no-op without an add-on, which returns selectedProductId to the wash's own id.
     */
    fun deselectedAddOnProduct() {
        addOnProduct = addOnProduct?.withIsSelectedAddOnProduct(false)
    }

    /**
     * Unselectable products always show an empty string. For example, a selectable VelteTec
     * product paid with a consumer card shows the free_wash_text resource, while the same product
     * paid with a gift card, or with no payment method, shows price.withKroner().
     */
    fun displayPrice(paymentMethod: PaymentMethodType?): String {
        return if (!isSelectable) {
            ""
        } else {
            when (paymentMethod) {
                null -> price.withKroner()
                is PaymentMethodType.OKCard -> when (paymentMethod.okCardType) {
                    is OKCardType.Consumer,
                    is OKCardType.Business,
                    is OKCardType.Truck,
                    is OKCardType.Digital -> when {
                        isVelteTec -> AppContext.context().getString(R.string.free_wash_text)
                        else -> price.withKroner()
                    }
                    is OKCardType.Giftcard,
                    is OKCardType.GiftcardWash -> price.withKroner()
                }
                else -> price.withKroner()
            }
        }
    }

    /**
     * The colour follows isWashFree alone and comes from the device kit's resources, so text shown
     * as free uses the wash card colour.
     */
    fun textColor(paymentMethod: PaymentMethodType?): Int {
        return when {
            isWashFree(paymentMethod) -> dk.brarono.okdevicekit.R.color.wash_card_color
            else -> R.color.receipt_detail_price_color
        }
    }


    /**
     * An add-on starts unselected unless isSelected is passed.
     */
    data class AddOnProduct(
        val id: Int,
        val type: AddOnProductType,
        val name: String,
        val price: String,
        val isSelected: Boolean = false
    ) {
        enum class AddOnProductType(val value: Int) {
            unknown(0),
            extraFoam(1),
            bugCleaning(2),
            ;

            companion object {
                private val map = entries.associateBy(AddOnProductType::value)
                /**
                 * Looks up by raw value and returns null for an integer without an entry; for
                 * example, fromInt(3) is null, not unknown.
                 */
                fun fromInt(type: Int) = map[type]
            }
        }
    }

}
