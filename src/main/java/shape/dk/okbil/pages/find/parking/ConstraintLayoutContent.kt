/*
 * Builds the parking confirmation header inside a ConstraintLayout and records the resulting
 * constraints. Each composition clears the scope, creates header and icon references, and places
 * the 244dp header pinned to the parent's top, start and end. When the title is shown, it also
 * places a parking icon on the header's bottom end. After the composition commits, a
 * ConstraintSetSync takes a snapshot of the constraints and hands it to the start and end states
 * or the channel.
 */
package shape.dk.okbil.pages.find.parking

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import app.payment.helpers.productIconRes
import app.theme.OKThemeLocals
import app.theme.ThemeColors
import components.header.FlowConfirmationHeader
import components.header.ProductConfirmationHeaderIcon
import kotlinx.coroutines.channels.Channel
import torsaria.definitions.ProductType

/**
 * Composable content lambda; the states, ref and channel come from the caller, so this class only
 * writes into them.
 */
internal class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val title: String,
    private val subtitle: String,
    private val showTitle: Boolean,
    private val showSubtitle: Boolean
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Writes the tracker on every run of this content.
        contentTracker.value = Unit
        // Only an Unknown source becomes Content, so a source recorded earlier is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the previous pass's references before createRefs hands out header and icon again.
        scope.reset()
        val (header, icon) = scope.createRefs()
        // A hidden title or subtitle is passed as null rather than as its text.
        val str = if (showTitle) title else null
        val str2 = if (showSubtitle) subtitle else null
        val colors = OKThemeLocals.appCviColors.current
        val headerColor = ThemeColors.headerBackground
        val modifier = Modifier.Companion.height(244.dp)
        // Same singleton each time; remember keeps the constraint lambda stable.
        val top = remember { ParkingHeaderTopConstraint }
        FlowConfirmationHeader(
            str,
            str2,
            headerColor,
            scope.run {
                modifier.constrainAs(
                    header,
                    top
                )
            },
            true
        )
        // The icon exists only with a visible title.
        if (showTitle) {
            val iconRes = ProductType.parking.productIconRes()
            // Tied to the subtitle's text, not to showSubtitle, so an empty subtitle counts as
            // absent even when shown.
            val hasSubtitle = subtitle.isNotEmpty()
            // Rebuilt only when the header reference changes.
            val trailing = remember(header) { ParkingHeaderTrailingConstraint(header) }
            ProductConfirmationHeaderIcon(
                iconRes,
                hasSubtitle,
                scope.run { Modifier.constrainAs(icon, trailing) })
        }
        // Keyed on scope and channel, so a new sync object is built only when either changes.
        val sync = remember(scope, channel) {
            ConstraintSetSync(
                scope,
                start,
                end,
                channel
            )
        }
        // Runs after each committed composition, when all constrainAs calls above have been
        // applied.
        SideEffect(sync)
    }
}
