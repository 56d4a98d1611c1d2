/*
 * Embeds a Compose screen in a View-based layout. It reads the title and subtitle from a gift card
 * activation view model, binds its dismiss and go-to-gift-card methods as callbacks, and hands all
 * of them to ScreenContent.
 */
package shape.dk.okbil.pages.giftcard_campaign.screens

import android.content.Context
import android.util.AttributeSet

import androidx.compose.runtime.Composable

import composeview.ViewModelComposeView

import shape.dk.okbil.pages.giftcard_campaign.GiftcardActivationViewModel

class GiftCardActivationScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewModelComposeView(context, attrs, defStyleAttr) {

    @Composable
    override fun Content() {
        // A null view model makes Content return and draw nothing, while a non-null view model of
        // another type throws ClassCastException.
        val giftcardActivationViewModel =
            viewModel as GiftcardActivationViewModel? ?: return

        ScreenContent(
            onDismiss = giftcardActivationViewModel::onDismiss,
            title = giftcardActivationViewModel.name,
            subtitle = giftcardActivationViewModel.subtitle,
            onSeeGiftCardClick = giftcardActivationViewModel::onGoToGiftCard
        )
    }
}
