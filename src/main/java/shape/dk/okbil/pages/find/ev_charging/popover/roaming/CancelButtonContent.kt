package shape.dk.okbil.pages.find.ev_charging.popover.roaming

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.ui.components.greenButtonWithText
import dk.ok.android.obrono.R
import shape.dk.okbil.pages.find.ev_charging.popover.station_details.invokeIfPresent

/**
 * The roaming stop-error sheet's button that leaves the sheet, in its compiled (Composer, Int)
 * form: the green button with the warning's button text, calling [callback] when one is given.
 */
fun cancelButtonContent(callback: (() -> Unit)?, composer: Composer, changed: Int): Any {
    val content: @Composable () -> Unit = {
        greenButtonWithText(
            stringResource(R.string.clever_warning_button),
            onClick = { invokeIfPresent(callback) }
        )
    }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, changed)
    return Unit
}
