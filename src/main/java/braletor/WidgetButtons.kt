/*
 * Builds Glance widget buttons by wrapping content composables in centred columns, reading the
 * context from LocalContext and passing it down. Sizes come from fixed dp values or, for shortcut
 * grid items, from the current widget width.
 */
package braletor

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.action.Action
import androidx.glance.action.clickable
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.size

@Composable
internal fun ActionButton(@DrawableRes iconRes: Int, @StringRes labelRes: Int, onclick: Action) {
    val context = LocalContext.current
    // Unlike the other buttons, this column has no clickable modifier; the action is handed to the
    // content composable instead.
    Column(
        modifier = GlanceModifier.height(55.dp).fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ActionButtonContent(context, onclick, iconRes, labelRes)
    }
}

@Composable
internal fun ShortcutsButton(index: Int, cutoff: Int, lastGridIndex: Int, totalShortcuts: Int, action: Action) {

    val context = LocalContext.current
    // Density is passed along with itemHeight, which is a plain dp number: a widget 300 dp wide
    // gives (300 − 24) / 3 − 10 = 82.
    val density: Float = context.resources.displayMetrics.density
    // One third of the widget width minus the outer and inner spacing
    val itemHeight = (((LocalSize.current.width - 24.dp) / 3) - 10.dp).value


    Column(
        modifier = GlanceModifier.clickable(action),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalAlignment = Alignment.CenterVertically
    ) {
        ShortcutsButtonContent(context, itemHeight, cutoff, totalShortcuts, lastGridIndex, density, index)
    }

}

@Composable
fun StopButton(@DrawableRes iconRes: Int, action: Action, modifier: GlanceModifier = GlanceModifier) {
    val context = LocalContext.current
    // The caller's modifier comes first, then the 78 dp size and the click action are appended to
    // it.
    Column(
        modifier = modifier.size(78.dp).clickable(action),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalAlignment = Alignment.CenterVertically
    ) {
        StopButtonContent(context, iconRes)
    }

}
