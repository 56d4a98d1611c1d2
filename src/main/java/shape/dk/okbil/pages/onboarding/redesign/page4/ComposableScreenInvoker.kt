/*
 * Wraps one of four composable calls as a (Composer, Int) function: kind selects the screen, and
 * target and argument are cast to that screen's parameter types when it composes.
 */
package shape.dk.okbil.pages.onboarding.redesign.page4

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

import app.popover.DaldaTraHeaderState
import card.popover.header.DaldaTraFrontPageHeader
import shape.dk.okbil.pages.onboarding.redesign.page5.OnboardingFinishedScreen
import shape.dk.okbil.pages.onboarding.redesign.page5.OnboardingFinishedVM
import ui2.LoadingShimmerEffect

class ComposableScreenInvoker(
    val target: Any?,
    val argument: Any?,
    val changed: Int,
    val defaults: Int,
    val kind: Int,
) : (Composer, Int) -> Any? {

    @Suppress("UNCHECKED_CAST")
    private val screen: @Composable () -> Unit = {
        when (kind) {
            // kind 0: the push-permission page; a target or argument of the wrong type throws
            // ClassCastException here.
            0 -> OnboardingPushPermissionScreen(target as OnboardingPushPermissionVM, argument as Modifier)
            1 -> OnboardingFinishedScreen(target as OnboardingFinishedVM, argument as Modifier)
            // kind 2 takes a null colour; its argument must be a composable that receives a brush
            // factory.
            2 -> LoadingShimmerEffect(target as Color?, argument as @Composable (() -> Brush) -> Unit)
            else -> DaldaTraFrontPageHeader(target as DaldaTraHeaderState, argument as Modifier)
        }
    }

    override fun invoke(composer: Composer, flags: Int): Any? {
        // The screen is re-run with the captured changed value, 1 ORed in so it recomposes.
        @Suppress("UNCHECKED_CAST")
        (screen as (Composer, Int) -> Any?).invoke(composer, updateChangedFlags(changed or 1))
        // The screen call's result is dropped, so invoke returns Unit for every kind.
        return Unit
    }
}
