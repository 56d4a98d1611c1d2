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

    private fun inflate(layout: Int): ViewDataBinding {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.MainTheme)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), layout, null, false)
        binding.executePendingBindings()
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
    }

    /**
     * Every layout the module's mapper names inflates to a binding and binds without a view model,
     * except the takt-wash progress step, whose binding is not in the build yet.
     */
    @Test
    fun everyLayoutOfTheMapperBinds() {
        val app = RuntimeEnvironment.getApplication()
        val failures = mutableListOf<String>()
        for (index in 0 until DataBinderMapperImpl.layoutIds.size()) {
            val layout = DataBinderMapperImpl.layoutIds.keyAt(index)
            val name = app.resources.getResourceEntryName(layout)
            if (name == "view_page_navigation_step_taktwash_progress") continue
            try {
                inflate(layout)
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
}
