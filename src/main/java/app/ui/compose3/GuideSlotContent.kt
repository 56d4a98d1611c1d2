package app.ui.compose3

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.greenButtonWithText
import app.ui.common.VSpacer
import dk.ok.android.obrono.R

/**
 * Slot content for a charging guide page: the dismiss button on the last page,
 * a 52 dp spacer on every other page.
 */
internal fun GuideSlotContent(
    stepIndex: Int,
    onDismiss: () -> Unit,
): @Composable ColumnScope.() -> Unit = {
    if (stepIndex == ChargingGuide.pages.lastIndex) {
        // The offset draws the button 110 dp lower without changing the space it takes in the
        // column.
        greenButtonWithText(
            text = stringResource(R.string.gc_page_dismiss_start),
            modifier = Modifier.offset(y = 110.dp).padding(horizontal = 12.dp),
            onClick = { onDismiss() },
        )
    } else {
        // Every other page reserves 52 dp here instead of a button.
        VSpacer(52.dp)
    }
}
