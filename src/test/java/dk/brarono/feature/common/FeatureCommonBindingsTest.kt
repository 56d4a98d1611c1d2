package dk.brarono.feature.common

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding3.ActivityReceiptsDetailsTransactionBinding
import app.databinding3.DividerBinding
import app.databinding3.PromptCardBinding
import app.databinding3.ReceiptDetailsBinding
import app.databinding3.ReceiptPaymentBinding
import app.databinding3.ShareSectionBinding
import app.databinding3.TitleTextBinding
import app.databinding3.WashProgressBinding2
import dk.ok.android.obrono.R
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The feature.common module's layouts bind through its mapper, which the app's mapper collects:
 * each inflates to its binding, with the included sections bound too.
 */
@RunWith(RobolectricTestRunner::class)
class FeatureCommonBindingsTest {

    /** Inflates [layout] through DataBindingUtil; with [bind], its bindings run once without a view model. */
    private fun inflate(layout: Int, bind: Boolean = true): ViewDataBinding {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.MainTheme)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), layout, null, false)
        if (bind) binding.executePendingBindings()
        return binding
    }

    @Test
    fun theModulesLayoutsInflateToTheirBindings() {
        assertTrue(inflate(R.layout.divider_settings) is DividerBinding)
        assertTrue(inflate(R.layout.item_receipt_header) is TitleTextBinding)
        assertTrue(inflate(R.layout.view_page_card_stay_in_car) is PromptCardBinding)
        assertTrue(inflate(R.layout.view_share_receipt) is ShareSectionBinding)
        assertTrue(inflate(R.layout.activity_receipts_details_payment) is ReceiptPaymentBinding)
        assertTrue(inflate(R.layout.view_page_navigation_step_wash_progress) is WashProgressBinding2)
        assertTrue(inflate(R.layout.view_page_navigation_step_taktwash_progress, bind = false) is app.databinding3.WashProgressBinding)
    }

    /**
     * Every layout the module's mapper names inflates to its binding: the binding finds each view
     * it reads, of its type. Left out: the legacy wash confirmation, whose slider loads its font
     * through AndroidX core's TypefaceCompat, which needs androidx.tracing (not on the class path).
     */
    @Test
    fun everyLayoutOfTheMapperBinds() {
        val app = RuntimeEnvironment.getApplication()
        val failures = mutableListOf<String>()
        for (index in 0 until DataBinderMapperImpl.layoutIds.size()) {
            val layout = DataBinderMapperImpl.layoutIds.keyAt(index)
            val name = app.resources.getResourceEntryName(layout)
            if (name == "view_page_navigation_step_wash_confirmation_legacy") continue
            try {
                inflate(layout, bind = false)
            } catch (e: Throwable) {
                failures += "$name: $e" + generateSequence(e.cause) { it.cause }.lastOrNull()?.let { " <- $it at ${it.stackTrace.take(3).joinToString()}" }.orEmpty()
            }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }

    @Test
    fun theReceiptDetailsBindTheirSectionsAndTheTransactionItsTimeDetails() {
        val details = inflate(R.layout.activity_receipts_details_content) as ReceiptDetailsBinding
        val transaction = details.transaction as ActivityReceiptsDetailsTransactionBinding
        assertSame(details.payment.javaClass, ReceiptPaymentBinding::class.java)
        assertTrue(transaction.timeDetails.root.parent === transaction.root)
    }

    /** The address search card's header is the address_search_header layout's binding, the search field. */
    @Test
    fun theAddressSearchCardsHeaderIsTheSearchField() {
        val card = inflate(R.layout.address_search_card, bind = false) as app.databinding4.AddressSearchBaseBinding
        val search = card.addressSearchBinding as app.address.binding.AddressSearchBinding
        assertTrue(search.header is app.address.binding.WashInputBinding)
    }
}
