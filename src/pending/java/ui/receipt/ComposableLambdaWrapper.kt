/*
 * Acts as one two-argument function object that takes a Composer and an Int of change flags and
 * renders one of four Compose UIs, chosen by caseIndex. The seven captured values are untyped and
 * are cast inside each branch to the types that branch expects. The caller must therefore supply
 * them in that order and with those types, or invocation throws ClassCastException. Branch 0
 * builds a receipt column, and branches 1 and 2 hand everything to
 * CameraParkingMicroOnboardingPopover and frontPageScreenContent. Any other index draws a tooltip
 * driven by an integer MutableState, and every branch passes p1 and p2 through unchanged.
 */
package ui.receipt

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import dk.ok.android.obrono.R
import dk.brarono.evcharging.home.feature.charging_flow.receipt.RennoFenReceiptViewModel.EstimatedPriceAvailability
import dk.brarono.evcharging.home.feature.charging_flow.receipt.ReceiptRowTitle
import dk.brarono.evcharging.home.feature.charging_flow.receipt.ReceiptRowValue
import popover.PopoverLayout
import popover.PopoverState
import app.composables.ComposeContentLambda
import app.theme.OKThemeLocals
import tooltip.EdgePosition
import tooltip.TooltipImpl
import tooltip.TooltipStyle
import shape.dk.okbil.pages.find.parking.micro_onboarding.CameraParkingNavigationViewModel
import shape.dk.okbil.pages.find.parking.micro_onboarding.ui_components.CameraParkingIndicatorViewModel
import shape.dk.okbil.pages.find.parking.micro_onboarding.ui_components.CameraParkingMicroOnboardingPopover
import shape.dk.okbil.pages.frontpage.DebugMenuViewModel
import shape.dk.okbil.pages.frontpage.FrontPageBaseViewModel
import shape.dk.okbil.pages.frontpage.frontPageScreenContent

/**
 * caseIndex is fixed at construction, so one instance renders the same branch on every call; the
 * meaning of each capture depends entirely on that index.
 */
class ComposableLambdaWrapper(
    private val capture1: Any?,
    private val capture2: Any?,
    private val capture3: Any?,
    private val capture4: Any?,
    private val capture5: Any?,
    private val capture6: Any?,
    private val capture7: Any?,
    private val caseIndex: Int
) : Function2<Any?, Any?, Any?> {
    /**
     * p1 must be the current Composer and p2 the change-flag Int. The result is Unit for branch 0
     * and the tooltip branch, and whatever the called function returns for branches 1 and 2.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // The availability only decides whether the price row appears; estimatedPrice is
                // shown as the footnote whatever the availability is.
                val priceAvailability = capture1 as EstimatedPriceAvailability
                val estimatedPrice = capture2 as String
                val price = capture3 as String
                val consuming = capture4 as String
                val startDateTime = capture5 as String
                val endDateTime = capture6 as String
                val duration = capture7 as String
                // spacedBy(9.dp) puts a 9 dp gap between every pair of adjacent children,
                // including the Spacer and footnote added at the end.
                val content: @Composable () -> Unit = {
                    Column(
                        modifier = Modifier.padding(16.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.spacedBy(9.dp)
                    ) {
                        // Only ShowPrice adds the price row; for any other availability the column
                        // starts with the consuming row.
                        if (priceAvailability == EstimatedPriceAvailability.ShowPrice) {
                                Row(
                                    modifier = Modifier.fillMaxWidth(1F),
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    ReceiptRowTitle(stringResource(R.string.EV_HOME_RECEIPT_PRICE_TITLE))
                                    // The weighted Spacer takes all leftover width, so the title
                                    // stays at the start and the value is pushed against the end
                                    // edge; the rows below repeat this layout.
                                    Spacer(modifier = Modifier.weight(1F))
                                    ReceiptRowValue(price)
                                }
                            }
                            // This row and the start, end and duration rows sit outside the
                            // availability check and always render.
                            Row(
                                modifier = Modifier.fillMaxWidth(1F),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                ReceiptRowTitle(stringResource(R.string.EV_HOME_RECEIPT_CONSUMING_TITLE))
                                Spacer(modifier = Modifier.weight(1F))
                                ReceiptRowValue(consuming)
                            }
                            Row(
                                modifier = Modifier.fillMaxWidth(1F),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                ReceiptRowTitle(stringResource(R.string.EV_HOME_RECEIPT_START_DATETIME_TITLE))
                                Spacer(modifier = Modifier.weight(1F))
                                ReceiptRowValue(startDateTime)
                            }
                            Row(
                                modifier = Modifier.fillMaxWidth(1F),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                ReceiptRowTitle(stringResource(R.string.EV_HOME_RECEIPT_END_DATETIME_TITLE))
                                Spacer(modifier = Modifier.weight(1F))
                                ReceiptRowValue(endDateTime)
                            }
                            Row(
                                modifier = Modifier.fillMaxWidth(1F),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                ReceiptRowTitle(stringResource(R.string.EV_HOME_RECEIPT_DURATION_TITLE))
                                Spacer(modifier = Modifier.weight(1F))
                                ReceiptRowValue(duration)
                            }
                        // Although it has zero height, this Spacer is a child of a spacedBy(9.dp)
                        // column, so it adds one more 9 dp gap. The footnote therefore sits 18 dp
                        // below the duration row instead of 9.
                        Spacer(
                            modifier = Modifier.height(0.dp)
                        )
                        // Typography and colors come from composition locals, so the footnote
                        // follows whichever theme provides them above this call.
                        val typography = OKThemeLocals.LocalCviTypography.current
                        val colors = OKThemeLocals.LocalAppCviColors.current
                        Text(
                            text = estimatedPrice,
                            color = colors.Brown100,
                            textAlign = TextAlign.Center,
                            style = typography.footnote
                        )
                    }
                }
                // Runs the composable body with the supplied composer and change flags
                (content as (Composer, Int) -> Unit)(p1 as Composer, p2 as Int)
            }
            1 -> {
                // The captures are handed on in capture order, and the local names are only
                // labels. Each capture's type must match the callee's parameter at the same
                // position.
                val context = capture1 as PopoverState
                val rootView = capture2 as CameraParkingIndicatorViewModel
                val dialogHandler = capture3 as PopoverLayout
                val opportunityAreas = capture4 as List<*>
                val viewModel = capture5 as CameraParkingNavigationViewModel
                val modifier = capture6 as Modifier
                val mutableShowingPopover = capture7 as MutableState<*>
                // Returning here skips the final return Unit, so the caller receives the popover
                // call's own result.
                return CameraParkingMicroOnboardingPopover(
                    context,
                    rootView,
                    dialogHandler,
                    opportunityAreas,
                    viewModel,
                    modifier,
                    mutableShowingPopover,
                    p1 as Composer,
                    p2 as Int
                )
            }
            2 -> {
                val boxScope = capture1 as BoxScope
                // Same pattern as branch 1: seven casts in capture order, then a direct call whose
                // result is returned as is.
                val frontPageBaseViewModel = capture2 as FrontPageBaseViewModel
                val viewModel = capture3 as DebugMenuViewModel
                val appCompatActivity = capture4 as AppCompatActivity
                val context = capture5 as Context
                val tappedState = capture6 as MutableState<*>
                val canShow = capture7 as MutableState<*>
                // The composer and flags are appended after the seven captured values, matching
                // the callee's trailing parameters.
                return frontPageScreenContent(
                    boxScope,
                    frontPageBaseViewModel,
                    viewModel,
                    appCompatActivity,
                    context,
                    tappedState,
                    canShow,
                    p1 as Composer,
                    p2 as Int
                )
            }
            else -> {
                // This branch is taken for every caseIndex other than 0, 1 and 2, including
                // negative values.
                val style = capture1 as TooltipStyle
                val edgePosition = capture2 as EdgePosition
                val modifier = capture3 as Modifier
                val tooltipContent = capture4 as Function3<*, *, *, *>
                val enterTransition = capture5 as EnterTransition
                val exitTransition = capture6 as ExitTransition
                // showTooltip acts as a phase. 0 renders the transparent copy, 1 shows the
                // animated tooltip, and any other value renders neither.
                val showTooltip = capture7 as MutableState<Int>
                val content: @Composable () -> Unit = {
                        // The tooltip is laid out invisibly first so it can be measured
                        if (showTooltip.value == 0) {
                            // alpha(0f) keeps the tooltip in layout while drawing nothing. When
                            // the value moves from 0 to 1, this copy leaves composition and
                            // AnimatedVisibility below runs enterTransition on a tooltip built
                            // from the same style, edge, modifier and content. Moving from 1 to
                            // any value other than 0 runs exitTransition instead.
                            TooltipImpl(
                                style,
                                edgePosition,
                                modifier.alpha(0f),
                                tooltipContent
                            )
                        }
                        AnimatedVisibility(
                            visible = (showTooltip.value == 1),
                            enter = enterTransition,
                            exit = exitTransition,
                            content = rememberComposableLambda(
                                1786582214,
                                true,
                                ComposeContentLambda(
                                    style,
                                    edgePosition,
                                    modifier,
                                    tooltipContent,
                                    showTooltip,
                                    14
                                )
                            ) as @Composable AnimatedVisibilityScope.() -> Unit
                        )
                }
                // Runs the composable body with the supplied composer and change flags
                (content as (Composer, Int) -> Unit)(p1 as Composer, p2 as Int)
            }
        }
        // Only branch 0 and the tooltip branch reach this line, because their composable bodies
        // produce no value to return.
        return Unit
    }
}
