/*
 * Picks and tracks the checkout payment method. Construction starts a background resolution of a
 * default, which is stored only if nothing was selected meanwhile. selectPaymentMethod re-finds
 * the method by token, stores it under the object's lock, passes it to the eligibility component
 * and then notifies the listeners.
 */
package app.checkout

import app.dravorix.VehicleMarker
import app.jalverex.eligibility.VelteTecEligibilityComponent
import dk.brarono.okbilistkit.components.models.payment.PreferredPaymentMethod
import dk.brarono.okbilistkit.components.models.payment.PreferredPaymentMethodComponentInterface
import dk.brarono.okbilistkit.components.pages.find.station.popover.wash.SharedWashProductDataMemoryCacheProviderInterface
import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.brarono.okdevicekit.entities.PaymentMethodType
import dk.brarono.jalverex.entities.VelteTecSubscriptionProduct
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import torsaria.flowcomponents.station.wash.WashProductData

class PaymentMethodSelector(
    sharedWashProductDataMemoryCacheProvider: SharedWashProductDataMemoryCacheProviderInterface,
    private val preferredPaymentMethodComponent: PreferredPaymentMethodComponentInterface,
    private val washSubscriptionsFeatureComponent: VehicleMarker,
) {
    /**
     * Read once at construction, so later changes to the cache are not seen by
     * resolveDefaultPaymentMethod.
     */
    val washProductData: WashProductData? =
        sharedWashProductDataMemoryCacheProvider.memoryCachedWashProductData
    val listeners = mutableListOf<PaymentMethodMarker>()
    @Volatile
    var selectedPaymentMethod: PaymentMethod? = null

    init {
        CoroutineScope(Dispatchers.Default).launch {
            // Resolve initial payment method
            val defaultPaymentMethod = resolveDefaultPaymentMethod()
            // The lock and the null check stop a selection made by selectPaymentMethod during
            // resolution from being overwritten by the default.
            synchronized(this@PaymentMethodSelector) {
                if (selectedPaymentMethod == null) {
                    selectedPaymentMethod = defaultPaymentMethod
                }
            }
        }
    }

    /**
     * Tries four choices in order and returns null if none apply: the listed card whose token
     * matches the first available subscription product, a preferred OK card, the first
     * okCard-typed method, then the first mobilePay method. Example: with methods [mobilePay A,
     * okCard B], no available subscription and a non-card preference, it returns B.
     */
    suspend fun resolveDefaultPaymentMethod(): PaymentMethod? {
        val paymentMethods = preferredPaymentMethodComponent.paymentMethods().waitForResult().valueOrNull as List<PaymentMethod>?
        val preferredPaymentMethod =
            preferredPaymentMethodComponent.preferredPaymentMethod().waitForResult().valueOrNull

        // Prefer the card tied to an available free wash subscription
        val velteTecSubProduct = washProductData?.velteTecSubscriptionProducts
            ?.firstOrNull {
                it.availability == VelteTecSubscriptionProduct.Availability.available
            }

        if (paymentMethods != null && velteTecSubProduct != null) {
            paymentMethods.firstOrNull { it.token == velteTecSubProduct.cardToken }?.let {
                return it
            }
        }

        // This returns the preference's own card even when the payment method list failed to load.
        if (preferredPaymentMethod is PreferredPaymentMethod.OkCardPreferredPaymentMethod) {
            return preferredPaymentMethod.paymentMethodCard()
        }

        paymentMethods?.firstOrNull { it.type == PaymentMethodType.okCard }
            ?.let {
                return it
            }

        paymentMethods?.firstOrNull { it.type == PaymentMethodType.mobilePay }
            ?.let {
                return it
            }

        return null
    }

    suspend fun findPaymentMethodByToken(paymentMethodToken: String): PaymentMethod? {
        val paymentMethods = preferredPaymentMethodComponent.paymentMethods().waitForResult().valueOrNull as List<PaymentMethod>?
        return paymentMethods?.firstOrNull { it.token == paymentMethodToken }
    }

    /**
     * Looks the method up again by token so the stored value is the instance from the current
     * list. An unknown token, or a list that fails to load, leaves the selection unchanged and
     * notifies no one.
     */
    suspend fun selectPaymentMethod(paymentMethodMarker: PaymentMethod) {
        // Find the payment method by token
        val paymentMethod = findPaymentMethodByToken(paymentMethodMarker.token)

        if (paymentMethod == null) return

        synchronized(this) {
            selectedPaymentMethod = paymentMethod
        }

        // The component must actually be a VelteTecEligibilityComponent, otherwise this cast
        // throws before any listener runs.
        val velteTecFeatureComponent =
            washSubscriptionsFeatureComponent as VelteTecEligibilityComponent

        velteTecFeatureComponent.selectedPaymentMethod = paymentMethod

        // Notify listeners
        listeners.forEach {
            it.selectPaymentMethod(paymentMethod)
        }

    }
}
