/*
 * Renders gift card activation dialog items. Each item is placed in a Box padded by topPadding.
 * When the item is a GiftcardActivationViewModel, it is bound to the
 * onboarding_giftcard_activation_view layout. The content sets a transparent card background and
 * then delegates to the base content. A static helper binds an item to a
 * GiftcardActivationBinding.
 */
package shape.dk.okbil.pages.giftcard_campaign

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.google.android.gms.internal.mlkit_vision_barcode.qf_2
import app.databinding2.GiftcardActivationBinding
import dk.ok.android.obrono.R
import dialogs.DaldaTraItem
import dialogs.DaldaTraViewModel
import dialogs.DialogId

class GiftDaldaTraBase : DaldaTraViewModel() {

    override val id: DialogId = DialogId.GiftCardActivation

    @Composable
    override fun CardItemContent(
        item: DaldaTraItem,
        topPadding: Dp,
        modifier: Modifier,
    ) {
        // The Box uses a fresh Modifier with only top padding, and the caller's modifier goes to
        // the inner binding call.
        Box(
            modifier = Modifier.padding(top = topPadding),
            contentAlignment = Alignment.TopStart,
        ) {
            // Items of any other type render an empty Box.
            if (item is GiftcardActivationViewModel) {
                // Inflates the layout and binds the item to it
                qf_2.a(
                    modifier,
                    { binding: GiftcardActivationBinding ->
                        binding.setViewModel(item)
                    },
                    R.layout.onboarding_giftcard_activation_view
                )
            }
        }
    }

    @Composable
    override fun content() {
        // This is set before super.content() so the transparent colour is already in place when
        // the base content runs.
        cardBackgroundColorRes.set(dk.brarono.okbilistkit.R.color.transparent)
        super.content()
    }

    /** The gift card card's binder, as ActionDispatcher selects it. */
    companion object {
        /**
         * The cast throws ClassCastException if the item is not a GiftcardActivationViewModel.
         */
        @JvmStatic
        fun applyCardItem(item: DaldaTraItem, binding: app.databinding2.GiftcardActivationBinding) = binding.setViewModel(item as GiftcardActivationViewModel)
    }
}
