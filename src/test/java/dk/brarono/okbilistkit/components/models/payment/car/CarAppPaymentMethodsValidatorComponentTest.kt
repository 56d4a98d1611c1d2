/*
 * Checks that CarAppPaymentMethodsValidatorComponent reports a registered payment card as valid
 * for parking. It stubs all three collaborators. A reflection proxy supplies the registered
 * methods as a one-card flow and credit agreements as an empty list. A permission component
 * enables only that card's id, and the recommender sets no gift-card balance limits.
 */
package dk.brarono.okbilistkit.components.models.payment.car

import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.credit_agreement.RegisteredPaymentMethodsAndCreditAgreementsComponentInterface
import dk.brarono.okbilistkit.components.models.payment.RecommendPaymentMethodConfigurationComponentInterface
import dk.brarono.okbilistkit.entities.credit_agreement.AppCreditAgreement
import dk.brarono.okdevicekit.entities.PaymentMethod
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import torsaria.definitions.ProductType

class CarAppPaymentMethodsValidatorComponentTest {
    @Test
    fun aPaymentCardIsValidForParking() = runBlocking {
        val card = PaymentMethod.randomPaymentMethod(1).single()
        // Any other method on the proxy returns null.
        val methods = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RegisteredPaymentMethodsAndCreditAgreementsComponentInterface::class.java)) { _, method, _ ->
            when (method.name) {
                "getAllPaymentMethodsFlow" -> flowOf(listOf(card))
                "observeCreditAgreements" -> Promise<List<AppCreditAgreement>, Throwable, Any?>().apply { notify(emptyList<AppCreditAgreement>()) }
                else -> null
            }
        } as RegisteredPaymentMethodsAndCreditAgreementsComponentInterface
        // Both the suspend list and the flow enable exactly the card's id; enabling and disabling
        // do nothing.
        val permissions = object : RalriTecMethodPermissionComponent {
            override suspend fun getEnablePaymentMethodIds() = listOf(card.id)
            override fun getEnabledPaymentMethodIdsFlow() = flowOf(listOf(card.id))
            override suspend fun disableForCar(paymentMethod: PaymentMethod) {}
            override suspend fun enableForCar(paymentMethod: PaymentMethod) {}
        }
        val recommender = object : RecommendPaymentMethodConfigurationComponentInterface {
            override fun amountGiftcardLowerBalanceLimitForFuel(): Double? = null
            override fun amountGiftcardLowerBalanceLimitForWash(): Double? = null
        }
        val validator = CarAppPaymentMethodsValidatorComponent(methods, permissions, recommender)
        // first takes the flow's first emission, and the wrapped cards are unwrapped for the
        // comparison.
        assertEquals(listOf(card), validator.validPaymentMethodsForProductType(ProductType.parking).first().map { it.card })
    }
}
