/*
 * Hosts a Compose screen inside a classic view. Content casts the view model to
 * NetsPaymentDaldaTra, collects its dialogStateFlowView with lifecycle awareness and renders
 * visaMasterCardWebPage with each value.
 */
package dk.brarono.profile.payment.payment_card.add.web.visa_master_card

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import composeview.ViewModelComposeView
import app.coroutines2.NetsPaymentDaldaTra
import app.channel.visaMasterCardWebPage

class VisaMasterCardWebPageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewModelComposeView(context, attrs, 0) {
    /**
     * Draws nothing when the view model, its flow or the current value is null.
     */
    @Composable
    override fun Content() {
        (getViewModel() as NetsPaymentDaldaTra?)?.dialogStateFlowView?.collectAsStateWithLifecycle()?.value
            ?.let { visaMasterCardWebPage(it) }
    }
}
