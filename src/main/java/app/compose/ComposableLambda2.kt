/*
 * Draws one of four pieces of Compose UI from a single function object: the constructor fills four
 * untyped slots and `kind`, and `invoke` casts those slots to the types that branch expects before
 * drawing. Kind 0 shows pricing content, an error view or a loading view, depending on the state
 * held in the price details. Kind 1 draws a small info icon that reports its placement and starts
 * the agreement action when tapped. Kind 2 draws a marketing button. Any other value draws a
 * subscription summary. The caller must pass the slots in the order and types of the chosen
 * branch, or composition fails with a ClassCastException.
 */
package app.compose

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.charging.schedule.AgreementActionCoroutine
import app.charging.schedule.ChargingSessionViewModel
import app.teldetra.RennoFenPriceContent
import app.teldetra.RennoFenPriceDetails
import app.teldetra.ProgressIdleEvent
import app.teldetra.ProgressStopEvent
import app.compose.lambdas5.subscriptionContent
import app.theme.SemanticColors
import app.ui.fragments.MarketingViewModel
import androidx.compose.foundation.lazy.g
import dk.ok.android.obrono.R
import dk.brarono.evcharging.pricing.ElectricalAgreement

// Composable content shared by several screens; `kind` selects which body is drawn.
class ComposableLambda2(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int
) : @Composable () -> Unit {
    /**
     * The casts to function types cannot check parameter or return types at runtime, so the
     * compiler warning is silenced; a lambda of the wrong shape passes the cast and only fails
     * when it is called.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke() {
        // Only 0, 1 and 2 are matched exactly, so every other value, negative ones included, falls
        // through to the subscription branch.
        when (kind) {
            0 -> {
                // The three callbacks are passed in fixed slot order (settings, pricing info,
                // tariff selection), and they are only invoked from inside the child views.
                val details            = first  as RennoFenPriceDetails
                val onShowSettings     = second as (() -> Unit)
                val onShowPricingInfo  = third  as (() -> Unit)
                val onSelectTariff     = fourth as (() -> Unit)

                Box {

                    val modifier = Modifier
                    // The branch is picked from the runtime type of the held state; a state of any
                    // other type leaves the Box empty.
                    when (val content = details.details) {
                        is RennoFenPriceContent -> {
                            PricingContentView(content, onShowSettings, onShowPricingInfo)
                        }

                        is ProgressStopEvent -> {
                            // The error view gets the tariff-selection callback, so the user can
                            // act from the failure state.
                            PricingErrorView(modifier, onSelectTariff)
                        }

                        is ProgressIdleEvent -> {
                            PricingLoadingView(modifier)
                        }
                    }
                }
            }

            1 -> {
                // Compose calls this callback with the icon's coordinates after each layout pass,
                // so the caller can learn where the icon sits on screen.
                val onPositioned   = first              as (LayoutCoordinates) -> Unit
                val viewModel      = second             as ChargingSessionViewModel
                val context        = third              as android.content.Context
                val agreement      = fourth             as ElectricalAgreement

                // The click handler is remembered with the view model, context and agreement as
                // keys, so it is rebuilt only when one of them changes, and it then captures the
                // current values.
                Image(
                    painter = painterResource(
                        dk.brarono.okbilistkit.R.drawable.icon_generel_info_dark400_bcg
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .size(20.dp)
                        .onGloballyPositioned(onPositioned)
                        .clickable(
                            onClick = remember(viewModel, context, agreement) {
                                { AgreementActionCoroutine(context, agreement, viewModel, 1).invoke() }
                            }
                        )
                )
            }

            2  -> {
                // The interaction source comes from the caller, so the caller can observe this
                // button's press state.
                val interactionSource = first  as MutableInteractionSource
                val viewModel         = second as MarketingViewModel
                val ctx               = third  as Context
                val selectedAgreement = fourth as ElectricalAgreement

                // The click indication is read from LocalIndication, so the ripple follows the
                // current theme; the click lambda is remembered with the same three keys as in
                // branch 1.
                Box(
                    modifier = Modifier
                        .clickable(
                            interactionSource = interactionSource,
                            indication = LocalIndication.current,
                            onClick = remember(viewModel, ctx, selectedAgreement) {
                                { g(viewModel, ctx, 17, selectedAgreement)() }
                            }
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // The 12dp vertical padding on the label sets the button's height, because the
                    // Box has no size of its own.
                    Text(
                        text = stringResource(id = R.string.MARKETING_BUTTON),
                        modifier = Modifier
                            .padding(vertical = 12.dp),
                        style = TextStyle(
                            color = SemanticColors.White,
                            fontSize = 16.sp,
                            lineHeight = 20.sp,
                            fontWeight = FontWeight.Medium
                        )
                    )
                }
            }

            else -> {
                // All four values arrive as ready-to-display strings; this branch does no
                // formatting.
                val subscriptionType      = first  as String
                val carName               = second as String
                val washHallsAmount       = third  as String
                val subscriptionTimeFrame = fourth as String

                subscriptionContent(
                    subscriptionType      = subscriptionType,
                    carName               = carName,
                    washHallsAmount       = washHallsAmount,
                    subscriptionTimeFrame = subscriptionTimeFrame,
                    modifier              = Modifier.padding(horizontal = 12.dp)
                )
            }
        }
    }
}
