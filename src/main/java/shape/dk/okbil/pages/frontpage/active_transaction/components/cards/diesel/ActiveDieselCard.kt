/*
 * Renders the front-page card for an active diesel transaction and reports taps on it. The
 * stateful overload builds a click handler that passes an OnClick action carrying the state and
 * current context to the supplied actions, then sends a front-page analytics event naming the
 * diesel station by state.stationId. It hands that handler to the stateless overload, which fills
 * ActiveTransactionCardLayout with an animated header plus the state's title and subtitle.
 */
package shape.dk.okbil.pages.frontpage.active_transaction.components.cards.diesel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.action.ActiveServices
import app.action.DieselStation
import app.action.EventDispatcher

import app.lottie.n as LottieAnimationHelper


import com.google.android.gms.internal.mlkit_vision_barcode.jf_2

import dk.ok.android.obrono.R

import dk.brarono.common.designsystem.theme.OKTheme

import dk.brarono.trackingkit.tracking.AnalyticsTracker.Event.frontPage

import shape.dk.okbil.pages.frontpage.active_transaction.components.ActiveTransactionCardLayout
import shape.dk.okbil.pages.frontpage.active_transaction.components.cards.fuel.action.ActiveTransactionCardAction
import shape.dk.okbil.pages.frontpage.active_transaction.components.cards.fuel.action.ActiveTransactionCardActions
import shape.dk.okbil.pages.frontpage.active_transaction.components.cards.fuel.state.ActiveTransactionCardState
import shape.dk.okbil.pages.frontpage.active_transaction.components.cards.fuel.state.ActiveTransactionCardStateForPreview
import com.airbnb.lottie.compose.LottieCompositionSpec

@Composable
fun ActiveDieselCard(
    state: ActiveTransactionCardState,
    actions: ActiveTransactionCardActions,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // Remembered and keyed on actions, state and context, so recompositions with the same three
    // values reuse one lambda, and a change in any of them builds a new one that captures the
    // fresh values.
    val onClick = remember(actions, state, context) {
        {
            // The action is dispatched before the analytics event, so if onAction throws, no event
            // is sent.
            actions.onAction(
                ActiveTransactionCardAction.OnClick(state, context)
            )

            EventDispatcher.instance.sendEvent(
                frontPage(ActiveServices(DieselStation(state.stationId)))
            )
        }
    }

    ActiveDieselCard(state, onClick, modifier)
}

/**
 * Takes a plain click callback, so this overload does no action dispatch or analytics itself;
 * with(state) lets title and subtitle below resolve from the state.
 */
@Composable
fun ActiveDieselCard(
    state: ActiveTransactionCardState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) = with(state) {
    // The header box is 48 dp tall, full width, and clipped to the theme's medium shape;
    // Int.MAX_VALUE iterations keep the animation repeating.
    ActiveTransactionCardLayout(
        indicatorView = {
            Box(
                modifier = Modifier
                    .height(48.dp)
                    .fillMaxWidth()
                    .clip(OKTheme.shapes.Medium)
                    .background(OKTheme.colors.base.background),
                contentAlignment = Alignment.TopStart,
            ) {
                // Looping truck animation filling the header
                LottieAnimationHelper.a(
                    composition = jf_2.c(LottieCompositionSpec.RawRes(R.raw.frontpage_fuel__truck_minimised)).value,
                    modifier = Modifier.fillMaxSize(),
                    iterations = Int.MAX_VALUE,
                    contentScale = ContentScale.Crop
                )
            }
        },
        title = title,
        subtitle = subtitle,
        modifier = modifier,
        onClick = onClick,
    )
}

@Preview
@Composable
private fun Preview_ActiveDieselCard() {
    ActiveDieselCard(
        state = ActiveTransactionCardStateForPreview(),
        actions = object : ActiveTransactionCardActions {
            // This no-op handler ignores every action, so a tap in the preview still reaches the
            // analytics send but triggers no action handling.
            override fun onAction(action: ActiveTransactionCardAction) {
            }
        }
    )
}
