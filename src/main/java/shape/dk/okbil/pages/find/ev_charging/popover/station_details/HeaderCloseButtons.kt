package shape.dk.okbil.pages.find.ev_charging.popover.station_details

import androidx.compose.foundation.Image
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.painterResource
import dk.ok.android.obrono.R

/**
 * The station details header's dismiss action (its default actionContent) in its compiled
 * (Composer, Int) form: a close icon button that calls [callback] when one is given.
 */
fun renderDismissButton(callback: (() -> Unit)?, composer: Composer, changed: Int): Any {
    val content: @Composable () -> Unit = {
        IconButton(onClick = { invokeIfPresent(callback) }) {
            Icon(Icons.Default.Close, contentDescription = null)
        }
    }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, changed)
    return Unit
}

/**
 * The close button of the station popover's common content in its compiled (Composer, Int) form:
 * the popover's close image in an icon button that calls [callback] when one is given.
 */
fun commonContentCloseButton(callback: (() -> Unit)?, composer: Composer, changed: Int): Any {
    val content: @Composable () -> Unit = {
        IconButton(onClick = { invokeIfPresent(callback) }) {
            Image(painter = painterResource(R.drawable.logo_station_information_close_view), contentDescription = null)
        }
    }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, changed)
    return Unit
}
