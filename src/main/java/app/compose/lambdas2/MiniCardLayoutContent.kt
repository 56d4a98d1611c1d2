/*
 * Composes one part of a station mini card from a MiniCardPage, chosen by kind. Kind 0 fades the
 * price-button area in and out. Any other kind shows a spinner until the charger state is known,
 * then the single or double charger content. The double layout receives a remembered
 * MiniCardActionHandler of kind 0, the station-status action.
 */
package app.compose.lambdas2

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material3.carousel.a_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.ThemeLocals.LocalColors
import app.ui.components.EndAlignedLayout

class MiniCardLayoutContent(
    val cardPage: MiniCardPage,
    val actions: StationViewModel,
    val context: Context,
    val kind: Int,
) : @Composable () -> Unit {
    /** Composes the mini-card part selected by [kind]. */
    @Composable
    override fun invoke() {
        when (kind) {
            // The price area is visible only while showPriceButton is an EndAlignedLayout; any
            // other value fades it out.
            0 ->
                AnimatedVisibility(
                    visible = cardPage.priceButtonState.showPriceButton is EndAlignedLayout,
                    enter = fadeIn(),
                    exit = fadeOut(),
                    // A composable lambda of arity 3 can't be cast from the remembered lambda (its
                    // arity check sees Function2 first); the content calls the same body.
                    content = { a_2(cardPage, actions, 5, context).invoke(this, currentComposer, 0) },
                )

            else ->
                if (cardPage.chargersToShow == null) {
                    // A null chargersToShow is treated as still loading, so a fixed 175 dp white
                    // column with a centered 30 dp spinner fills the slot.
                    Column(
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .height(175.dp)
                                .background(Color.White),
                    ) {
                        // The spinner color is read from the current theme's palette through
                        // LocalColors, so it follows the active theme.
                        CircularProgressIndicator(
                            modifier = Modifier.size(30.dp),
                            color = LocalColors.current.palette.progressIndicator,
                        )
                    }
                } else {
                    // A state other than SingleChargerState or ChargerPairState composes nothing
                    // here.
                    when (val chargerState = cardPage.chargersToShow) {
                        is SingleChargerState ->
                            cardPage.station?.let {
                                // Without a station nothing is composed, because its id is
                                // required.
                                singleChargerContent(
                                    controller = it.id,
                                    charger = chargerState.charger,
                                    enabled = cardPage.scheduleEnabled,
                                    isLoading = chargerState.ignoreLockSetting,
                                    actions = actions,
                                )
                            }

                        is ChargerPairState -> {
                            // Keying remember on page, view model and context keeps one handler
                            // instance across recompositions until any of the three changes, so
                            // the double layout is not handed a new function on every pass.
                            doubleChargerContent(
                                chargerState,
                                remember(cardPage, actions, context) {
                                    MiniCardActionHandler(
                                        kind = 0,
                                        cardPage = cardPage,
                                        actions = actions,
                                        context = context,
                                    )
                                },
                            )
                        }

                        else -> {}
                    }
                }
        }
    }
}
