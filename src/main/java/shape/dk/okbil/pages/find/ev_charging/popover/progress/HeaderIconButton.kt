package shape.dk.okbil.pages.find.ev_charging.popover.progress

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import shape.dk.okbil.pages.find.ev_charging.popover.station_details.invokeIfPresent
import shape.dk.okbil.pages.find.ev_charging.popover.uicomponents.headerCloseIcon

/**
 * The charging header's close button (HeaderContent's dismissLogo) in its compiled
 * (Composer, Int) form: the header close icon in an icon button that calls [callback] when one is
 * given.
 */
fun renderIconButton(callback: (() -> Unit)?, composer: Composer, changed: Int): Any {
    val content: @Composable () -> Unit = {
        IconButton(onClick = { invokeIfPresent(callback) }) {
            headerCloseIcon()
        }
    }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, changed)
    return Unit
}
