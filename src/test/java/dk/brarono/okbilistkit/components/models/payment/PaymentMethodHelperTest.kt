package dk.brarono.okbilistkit.components.models.payment

import org.robolectric.RuntimeEnvironment
import android.content.Context
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodHelper.displayNameAndSubtitle
import dk.brarono.okdevicekit.entities.LegacyPaymentCard
import dk.brarono.okdevicekit.entities.MobilePayCard
import dk.brarono.okdevicekit.entities.OkCard
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** How a payment method is titled in the payment method list: custom name, type name, masked number or balance. */
@RunWith(RobolectricTestRunner::class)
class PaymentMethodHelperTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun okCardsShowTheirNameOrTypeAndTheMaskedNumberOrBalance() {
        val consumer = OkCard.testOkCard(1)[0]
        assertEquals("Demo Kort 0" to "•••• 1000", consumer.displayNameAndSubtitle(context))
        // Without a custom name the type name is the title.
        val unnamed = consumer.copy(name = " ")
        assertEquals("OK-kort" to "•••• 1000", unnamed.displayNameAndSubtitle(context))

        // A gift card's subtitle is its balance, or "used up" once the amount is empty; named, the type name moves down.
        val gift = OkCard.testOkCard(1, OkCard.OKCardType.giftcard)[0].copy(name = "")
        gift.remainingAmount = ""
        assertEquals(gift.typeName(context) to "Hele beløbet er brugt", gift.displayNameAndSubtitle(context))
        val namedGift = gift.copy(name = "Gave")
        assertEquals(namedGift.getName(context) to namedGift.typeName(context), namedGift.displayNameAndSubtitle(context))
    }

    @Test
    fun otherMethodsUseTheirBrandAndMobilePayHasNoSubtitle() {
        val legacy = LegacyPaymentCard(token = "t", name = "", cardType = 1, number = "457199******4242")
        assertEquals("Dankort" to "•••• 4242", legacy.displayNameAndSubtitle(context))
        assertEquals("MobilePay" to null, MobilePayCard("mp-token").displayNameAndSubtitle(context))
    }
}
