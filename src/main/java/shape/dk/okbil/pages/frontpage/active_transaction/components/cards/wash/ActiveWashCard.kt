/*
 * Shows the card for an active wash transaction on the front page. The public overload taking
 * actions turns them into a plain click lambda and passes it to the overload that builds the
 * layout. That overload fills the shared card layout with the state's title and subtitle and a
 * looping wash animation. The preview renders the card with sample state and actions that do
 * nothing.
 */
package shape.dk.okbil.pages.frontpage.active_transaction.components.cards.wash

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition

import dk.ok.android.obrono.R
import dk.brarono.common.designsystem.theme.OKTheme

import shape.dk.okbil.pages.frontpage.active_transaction.components.ActiveTransactionCardLayout
import shape.dk.okbil.pages.frontpage.active_transaction.components.cards.fuel.action.ActiveTransactionCardAction
import shape.dk.okbil.pages.frontpage.active_transaction.components.cards.fuel.action.ActiveTransactionCardActions
import shape.dk.okbil.pages.frontpage.active_transaction.components.cards.fuel.state.ActiveTransactionCardState
import shape.dk.okbil.pages.frontpage.active_transaction.components.cards.fuel.state.ActiveTransactionCardStateForPreview

@Composable
fun ActiveWashCard(
    state: ActiveTransactionCardState,
    actions: ActiveTransactionCardActions,
    modifier: Modifier = Modifier,
) {
    // Read here in composable scope because a CompositionLocal cannot be read inside the
    // non-composable click lambda.
    val context = LocalContext.current
    // Each click sends an OnClick action carrying the state and context captured at this
    // composition.
    ActiveWashCard(
        state = state,
        onClick = { actions.onAction(ActiveTransactionCardAction.OnClick(state, context)) },
        modifier = modifier,
    )
}

@Preview
@Composable
private fun Preview_ActiveWashCard() {
    ActiveWashCard(
        state = ActiveTransactionCardStateForPreview(),
        actions = object : ActiveTransactionCardActions {
            // Empty handler so that clicks in the preview have no effect.
            override fun onAction(action: ActiveTransactionCardAction) {
                // NO OP
            }
        },
    )
}

/**
 * Lower-level overload for callers that already have a click lambda instead of an actions object.
 */
@Composable
fun ActiveWashCard(
    state: ActiveTransactionCardState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The indicator slot holds a 48dp rounded placeholder box. The animation's composition is null
    // until the raw resource loads, and until then only the placeholder colour shows. Crop scales
    // the animation to fill the box and cuts off what overflows.
    ActiveTransactionCardLayout(
        title = state.title,
        subtitle = state.subtitle,
        onClick = onClick,
        modifier = modifier,
        indicatorView = {
            Box(
                modifier = Modifier
                    .height(48.dp)
                    .fillMaxWidth()
                    .clip(OKTheme.shapes.medium)
                    .background(OKTheme.colors.background.placeholder),
                contentAlignment = Alignment.TopStart,
            ) {
                // Looping minimised wash animation filling the card header
                LottieAnimation(
                    composition = rememberLottieComposition(
                        LottieCompositionSpec.RawRes(R.raw.frontpage_wash_minimised)
                    ).value,
                    modifier = Modifier.fillMaxSize(),
                    iterations = LottieConstants.IterateForever,
                    contentScale = ContentScale.Crop,
                )
            }
        },
    )
}
