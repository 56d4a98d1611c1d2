package app.coroutines

import app.bindings.AppContext
import dk.brarono.okdevicekit.entities.OkCard
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The recommended payment methods' gift card rows describe what is left on the card. */
@RunWith(RobolectricTestRunner::class)
class PaymentMethodItemViewModel2Test {

    // The row only keeps its listener; the popover itself needs the app's graph to be built.
    private fun listener(): PaymentMethodPopover {
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe")
            .apply { isAccessible = true }.get(null) as sun.misc.Unsafe
        return unsafe.allocateInstance(PaymentMethodPopover::class.java) as PaymentMethodPopover
    }

    @Test
    fun giftCardRowsShowTheAmountOrTheWashesLeft() {
        AppContext.application = RuntimeEnvironment.getApplication()
        val amount = OkCard.testOkCard(1, OkCard.OKCardType.giftcard).single()
        val washes = OkCard.testOkCard(1, OkCard.OKCardType.giftcardWash).single()
        val amountRow = PaymentMethodItemViewModel2(amount, false, listener()).subtitle.get()!!
        val washRow = PaymentMethodItemViewModel2(washes, false, listener()).subtitle.get()!!
        assertTrue(amountRow, amountRow.startsWith("Saldo 50 · udløber "))
        assertTrue(washRow, washRow.startsWith("10 vaske tilbage · udløber "))
    }
}
