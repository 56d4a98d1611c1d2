/*
 * Renders the front page card for an active fuel transaction. The overload taking state and
 * actions builds a click handler and passes it to the overload taking a plain onClick. That click
 * handler sends an analytics event naming the station and then passes an OnClick action to the
 * actions handler. The plain overload fills the shared card layout with the state's title and
 * subtitle and a looping animated icon.
 */
package shape.dk.okbil.pages.frontpage.active_transaction.components.cards.fuel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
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
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Event.frontPage

import app.action.ActiveServices
import app.action.EventDispatcher
import app.action.Station2

import shape.dk.okbil.pages.frontpage.active_transaction.components.ActiveTransactionCardLayout
import shape.dk.okbil.pages.frontpage.active_transaction.components.cards.fuel.action.ActiveTransactionCardAction
import shape.dk.okbil.pages.frontpage.active_transaction.components.cards.fuel.action.ActiveTransactionCardActions
import shape.dk.okbil.pages.frontpage.active_transaction.components.cards.fuel.state.ActiveTransactionCardState
import shape.dk.okbil.pages.frontpage.active_transaction.components.cards.fuel.state.ActiveTransactionCardStateForPreview

@Composable
fun ActiveFuelCard(
    state: ActiveTransactionCardState,
    actions: ActiveTransactionCardActions,
    modifier: Modifier = Modifier
) {

    // The context is read here, during composition, because CompositionLocals cannot be read
    // inside the click lambda that runs later; it travels inside the OnClick action.
    val context = LocalContext.current
    // On each click the analytics event is sent before the action is dispatched, and both use the
    // state captured at this composition.
    ActiveFuelCard(
        state =  state,
        onClick = {
            EventDispatcher.instance.sendEvent(frontPage(ActiveServices(Station2(state.stationId, state.title))))
            actions.onAction(ActiveTransactionCardAction.OnClick(state, context))
        },
        modifier = modifier,
    )
}

@Composable
fun ActiveFuelCard(
    state: ActiveTransactionCardState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The icon lambda is the first positional argument; modifier and onClick are forwarded
    // unchanged.
    ActiveTransactionCardLayout(
        { ActiveFuelCardIcon() },
        title = state.title,
        subtitle = state.subtitle,
        modifier = modifier,
        onClick = onClick
    )
}

@Preview
@Composable
private fun Preview_ActiveFuelCard() {
    // Preview state with an actions handler that ignores every action.
    ActiveFuelCard(
        state = ActiveTransactionCardStateForPreview(),
        actions = object : ActiveTransactionCardActions {
            override fun onAction(action: ActiveTransactionCardAction) {}
        }
    )
}

/** The fuel card's icon; the merged ComposableLambdaDispatcher2 runs it as its case 23 too. */
@Composable
internal fun ActiveFuelCardIcon() {
    // The box is 48dp tall and full width, and clip comes before background so the card colour
    // stays inside the Medium shape's corners.
    Box(modifier = Modifier
        .height(48.dp)
        .fillMaxWidth()
        .clip(OKTheme.shapes.Medium)
        .background(OKTheme.colors.background.card),
        contentAlignment = Alignment.TopStart) {

        // The composition loads from the raw resource and may be null at first, so the animation
        // shows once loading finishes.
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.frontpage_fuel_minimised))
        // The animation loops with no end, and Crop scales it to fill the box while keeping its
        // aspect ratio, trimming any overflow.
        LottieAnimation(
            composition = composition,
            modifier = Modifier.fillMaxSize(),
            iterations = LottieConstants.IterateForever,
            contentScale = ContentScale.Crop
        )
    }
}
