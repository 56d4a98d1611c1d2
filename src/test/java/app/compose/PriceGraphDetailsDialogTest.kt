package app.compose

import androidx.fragment.app.FragmentFactory
import app.ui.fragments.MarketingDialog
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A dialog shown over a rotation or a process restart is re-created by the fragment manager's factory. */
@RunWith(RobolectricTestRunner::class)
class PriceGraphDetailsDialogTest {

    @Test
    fun theFragmentManagerRecreatesThePriceDialogs() {
        val loader = javaClass.classLoader!!
        assertTrue(FragmentFactory().instantiate(loader, PriceGraphDetailsDialog::class.java.name) is PriceGraphDetailsDialog)
        assertTrue(FragmentFactory().instantiate(loader, MarketingDialog::class.java.name) is MarketingDialog)
    }
}
