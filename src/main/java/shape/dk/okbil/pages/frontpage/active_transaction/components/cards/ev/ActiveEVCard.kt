/*
 * Renders the front-page card for an active EV charging transaction. The stateful overload builds
 * a click handler that first sends a front-page analytics event carrying the state's station id.
 * It then forwards an OnClick action, holding the state and the current Android context, to the
 * supplied actions. The stateless overload hands that handler, the title and the subtitle to the
 * shared ActiveTransactionCardLayout, with a looping animation strip as the indicator.
 */
package shape.dk.okbil.pages.frontpage.active_transaction.components.cards.ev

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec

import com.google.android.gms.internal.mlkit_vision_barcode.jf_2

import dk.ok.android.obrono.R
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.trackingkit.tracking.AnalyticsTracker

import shape.dk.okbil.pages.frontpage.active_transaction.components.ActiveTransactionCardLayout
import shape.dk.okbil.pages.frontpage.active_transaction.components.cards.fuel.action.ActiveTransactionCardAction
import shape.dk.okbil.pages.frontpage.active_transaction.components.cards.fuel.action.ActiveTransactionCardActions
import shape.dk.okbil.pages.frontpage.active_transaction.components.cards.fuel.state.ActiveTransactionCardState
import shape.dk.okbil.pages.frontpage.active_transaction.components.cards.fuel.state.ActiveTransactionCardStateForPreview

import app.action.ActiveServices as ActiveEVCardClick
import app.action.EventDispatcher as EventTracker
import tracking.StationReference

@Composable
fun ActiveEVCard(
    state: ActiveTransactionCardState,
    actions: ActiveTransactionCardActions,
    modifier: Modifier = Modifier,
) {
    // Read here, during composition, because CompositionLocals cannot be read inside the click
    // lambda; the lambda captures this context for the OnClick action.
    val context = LocalContext.current

    // Inside the handler the analytics event is sent before the action is dispatched, so the event
    // is recorded before whatever the action handler does.
    ActiveEVCard(
        state = state,
        onClick = {
            // Track the click on the front page before handling it
            EventTracker.instance.sendEvent(
                AnalyticsTracker.Event.frontPage(
                    ActiveEVCardClick(
                        activeServices = StationReference(
                            value = state.stationId
                        )
                    )
                )
            )

            actions.onAction(action = ActiveTransactionCardAction.OnClick(state = state, context = context))
        },
        modifier = modifier
    )
}

@Preview
@Composable
private fun Preview_ActiveEVCard() {
    // Uses preview state so the card can render without a real transaction.
    ActiveEVCard(
        state = ActiveTransactionCardStateForPreview(),
        actions = object : ActiveTransactionCardActions {
            // Clicks in the preview are ignored.
            override fun onAction(action: ActiveTransactionCardAction) { }
        },
    )
}

/**
 * Takes a plain callback, so this overload can be used without the tracking or the actions
 * interface.
 */
@Composable
fun ActiveEVCard(
    state: ActiveTransactionCardState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The indicator is the same shared content for every EV card, so only the title and subtitle
    // vary with state.
    ActiveTransactionCardLayout(
        indicatorView = activeEvCardContent,
        title = state.title,
        subtitle = state.subtitle,
        modifier = modifier,
        onClick = onClick
    )
}

/** The card's indicator: the looping EV animation in a rounded strip at the top of the card. */
internal val activeEvCardContent: @Composable () -> Unit = {
    Box(
        modifier = Modifier
            .height(48.dp)
            .fillMaxWidth()
            .clip(OKTheme.shapes.round)
            .background(OKTheme.colors.background.placeholder)
    ) {
        // Int.MAX_VALUE iterations keep the animation repeating, and Crop fills the 48dp strip,
        // cutting off whatever overflows.
        LottieAnimation(
            composition = jf_2.c(LottieCompositionSpec.RawRes(R.raw.frontpage_ev_minimised)).value,
            modifier = Modifier.fillMaxSize(),
            iterations = Int.MAX_VALUE,
            contentScale = ContentScale.Crop
        )
    }
}
