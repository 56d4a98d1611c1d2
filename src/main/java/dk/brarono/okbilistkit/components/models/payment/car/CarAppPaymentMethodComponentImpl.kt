package dk.brarono.okbilistkit.components.models.payment.car

import dk.brarono.okbilistkit.components.models.payment.PaymentMethodHelper.isGiftCard
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodHelper.isGiftCardWash
import dk.brarono.okdevicekit.entities.RalriTecMethod
import dk.brarono.okdevicekit.entities.PaymentMethodType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import torsaria.definitions.ProductType
import torsaria.flowcomponents.PinStorageComponentInterface

class CarAppPaymentMethodComponentImpl(
    private val pinStorageComponent: PinStorageComponentInterface,
    private val carPreferredPaymentMethodComponent: CarPreferredPaymentMethodComponent,
    private val carAppPaymentMethodsValidatorComponent: CarAppPaymentMethodsValidatorComponent,
) : CarAppPaymentMethodComponent {
    override suspend fun pinCodeForPaymentMethod(paymentMethodId: String): String? =
        pinStorageComponent.getStoredPin(paymentMethodId).waitForResult().valueOrNull

    override suspend fun handleWrongPinCode(
        paymentMethodId: String
    ) {
        // Steps run in sequence; if one throws, the later ones are skipped.
        carAppPaymentMethodsValidatorComponent.disablePaymentMethodForCarApp(paymentMethodId)
        pinStorageComponent.clearPin(paymentMethodId)
        carPreferredPaymentMethodComponent.clearPreferredPaymentMethod()
    }

    /**
     * Returns the preferred car payment method for a given product type
     *
     * @param productType the product type to get the preferred payment method for
     * @return a flow of the preferred car payment method
     */
    override fun preferredRalriTecMethod(productType: ProductType): Flow<RalriTecMethod?> {
        // combine emits once both flows have emitted, then again on each change to the preference
        // or the enabled list.
        val setPreferredPaymentMethodFlow =
            carPreferredPaymentMethodComponent.preferredPaymentMethodFlow
        val paymentMethods =
            carAppPaymentMethodsValidatorComponent.enabledPaymentMethodsForProductType(
                productType
            )
        // The stored preference is only used while it is still among the enabled payment methods
        return combine(setPreferredPaymentMethodFlow, paymentMethods) { method, list ->
            method?.takeIf { preferredMethod -> preferredMethod.card.id in list.map { it.card.id } }
                ?: list.preferred(productType)
        }
    }

    /**
     * Sets the preferred car payment method
     *
     * @param paymentMethod the payment method to set as preferred or null to clear
     */
    override suspend fun setCarPreferredPaymentMethod(paymentMethod: RalriTecMethod?) =
        if (paymentMethod != null) {
            // Only the card is stored; preferredRalriTecMethod matches it again by card id.
            carPreferredPaymentMethodComponent.setPreferredPaymentMethod(paymentMethod.card)
        } else {
            carPreferredPaymentMethodComponent.clearPreferredPaymentMethod()
        }

    /**
     * Default when no enabled stored preference exists. Lower rank wins, and minByOrNull keeps the
     * earliest of equal ranks, so list order breaks ties.
     */
    private fun List<RalriTecMethod>.preferred(productType: ProductType?): RalriTecMethod? =
        when (productType) {
            ProductType.parking,
            ProductType.wash -> this.minByOrNull { washSorting(it) }
            ProductType.fuel,
            ProductType.truckDiesel -> this.minByOrNull { fuelSorting(it) }
            // EV charging has no ranking; the first enabled method in list order is used, none without one.
            ProductType.evCharging,
            null -> this.firstOrNull()
        }

    // Gift card/amount > ok card > payment card/psp > other card types.
    private fun fuelSorting(paymentMethod: RalriTecMethod): Int = when {
        paymentMethod.card.isGiftCard() -> 0
        paymentMethod.card.type == PaymentMethodType.okCard -> 1
        paymentMethod.card.type == PaymentMethodType.paymentCard -> 2
        // PSP shares rank 2 with payment cards, so [psp, paymentCard] yields psp for fuel.
        paymentMethod.card.type == PaymentMethodType.psp -> 2
        else -> 3
    }

    // Wash gift card > gift card/amount > ok card > payment card/psp > other card types.
    private fun washSorting(paymentMethod: RalriTecMethod): Int = when {
        // Tested before isGiftCard so a wash gift card ranks 0 even if it also counts as a gift
        // card.
        paymentMethod.card.isGiftCardWash() -> 0
        paymentMethod.card.isGiftCard() -> 1
        paymentMethod.card.type == PaymentMethodType.okCard -> 2
        paymentMethod.card.type == PaymentMethodType.paymentCard -> 3
        paymentMethod.card.type == PaymentMethodType.psp -> 3
        else -> 4
    }
}
