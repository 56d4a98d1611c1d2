/*
 * Reacts to two kinds of events from the wash product selection view model. When the preferred
 * payment method changes to a card with a different token, it clears the error and reloads the
 * products with the selection reset. When a list item is tapped, it selects the matching loaded
 * product, but only if that product can be selected. It reads and changes state held in the shared
 * view model.
 */
package actions2

import dk.brarono.okbilistkit.components.models.payment.PreferredPaymentMethod
import dk.brarono.okbilistkit.components.models.payment.PreferredPaymentMethodStatus

import torsaria.flowcomponents.station.wash.WashProductSelection

/**
 * Callback shared by [WashProductSelectionViewModel]: [handlerType] 0 reacts to a changed preferred
 * payment method status, any other value to a tapped wash product list item.
 */
class WashStateChangeHandler(
    private val bullet: WashProductSelectionViewModel,
    private val handlerType: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (handlerType) {
            // The unchecked cast throws a ClassCastException if a value of the other type reaches
            // this handler. The same happens for a null value, because neither target type is
            // nullable.
            0 -> onPreferredPaymentMethodStatus(value as PreferredPaymentMethodStatus)
            else -> onWashProductListItem(value as WashProgramInfo)
        }
    }

    private fun onPreferredPaymentMethodStatus(status: PreferredPaymentMethodStatus) {
        when (status) {
            is PreferredPaymentMethodStatus.exists -> {
                val preferredPaymentMethod = status.preferredPaymentMethod
                // Every branch takes the backing card, so each preferred method is treated as its
                // card.
                val paymentMethod = when(preferredPaymentMethod) {
                    is PreferredPaymentMethod.OkCardPreferredPaymentMethod -> {
                        preferredPaymentMethod.backingCard
                    }
                    is PreferredPaymentMethod.MobilePayPreferredPaymentMethod -> {
                        preferredPaymentMethod.backingCard
                    }
                    is PreferredPaymentMethod.PaymentCardPreferredPaymentMethod -> {
                        preferredPaymentMethod.backingCard
                    }
                    is PreferredPaymentMethod.PSPPaymentCardPreferredPaymentMethod -> {
                        preferredPaymentMethod.backingCard
                    }
                }
                // When nothing has been selected yet, the right side is null. A first card with a
                // non-null token therefore counts as a change and causes a reload.
                if (paymentMethod.token != bullet.selectedPaymentMethod?.token) {
                    val request = bullet.washRequest

                    bullet.clearError()

                    // Without a stored wash request there is nothing to reload, so only the error
                    // is cleared.
                    if (request != null) {
                        bullet.fetchWashProducts(request, isResetSelection = true)
                    }
                }
                // The card is stored even when its token is unchanged, so the newest object always
                // replaces the old one.
                bullet.selectedPaymentMethod = paymentMethod
            }
            else -> {

            }
        }
    }

    private fun onWashProductListItem(washProductListItem: WashProgramInfo) {
        // The match is by product id against the loaded products. If ids repeat, the first one
        // wins. If none matches, the tap is ignored.
        val matchingProduct = bullet.products.firstOrNull { product ->
            product.id == washProductListItem.product.id
        }
        when {
            matchingProduct != null && matchingProduct.isSelectable -> {
                bullet.onProductSelected(WashProductSelection(matchingProduct))
            }
            else -> {

            }
        }
    }
}
