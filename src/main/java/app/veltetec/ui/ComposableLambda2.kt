package app.veltetec.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource

import app.theme.ThemeLocals.LocalCviTypography
import app.ui.components.LoadingSpinner

import dk.brarono.okbilistkit.R
import dk.brarono.parkingkit.components.price.ParkingAreaPrice

import evcharging.lock.lockSettingsWarnSection

/**
 * Bodies of the shared singleton lambdas built with composableLambdaInstance; [kind] selects the
 * one that runs. A plain content slot calls the two-argument invoke (composer, changed flags); a
 * slot with a receiver or a parameter calls the three-argument one, with that value first.
 */
class ComposableLambda2(val kind: Int) : Function2<Any?, Any?, Any?>, Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? = draw(null, p1, p2)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = draw(p1, p2, p3)

    /** [arg] is the slot's receiver or parameter, null for a plain content slot. */
    @Suppress("UNCHECKED_CAST")
    private fun draw(arg: Any?, composer: Any?, changed: Any?): Any? = when (kind) {
        // The lock settings warning, shown while its AnimatedVisibility is expanded.
        4 -> runContent(composer, changed) { lockSettingsWarnSection() }
        // Price content of the parking button's shimmer: the price's display message. The shimmer
        // stands over it while the price is null.
        5 -> {
            val price = arg as ParkingAreaPrice?
            runContent(composer, changed) {
                Text(text = price?.message ?: "", style = LocalCviTypography.current.labelText)
            }
        }
        // The decline button's label (RowScope content) beside the "yes thanks" button.
        8 -> runContent(composer, changed) { Text(text = stringResource(R.string.no_thanks)) }
        // The price chart's loading shimmer: one block painted with the shimmer brush.
        22 -> {
            val brush = arg as () -> Brush
            runContent(composer, changed) { Box(Modifier.fillMaxSize().background(brush())) }
        }
        // Spinners, and the wash safety screen's loader shown while its view state is loading.
        14, 15, 23 -> runContent(composer, changed) { LoadingSpinner(Modifier, null) }
        // The colour codes header's body (bodyContent = {}) and the popup headers' default titles
        // (ColumnScope) draw nothing. No reader or body is known for the other kinds (7, 9-13,
        // 18-21, 24-29); they draw nothing either.
        else -> runContent(composer, changed) {}
    }

    /** Runs [content] with the composer and change flags that were passed to [invoke]. */
    @Suppress("UNCHECKED_CAST")
    private fun runContent(composer: Any?, changed: Any?, content: @Composable () -> Unit): Any? {
        (content as (Composer, Int) -> Unit).invoke(composer as Composer, changed as Int)
        return Unit
    }
}
