/*
 * Gives the add-vehicle cell's card one fixed content lambda, built once on the object and reused
 * by every card that shows it.
 */
package app.ui.warning

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme
import dk.ok.android.obrono.R

/** What the add-vehicle cell's card shows: the add-vehicle title in a padded row. */
object AddVehicleCellContent {
    /**
     * As an extension on ColumnScope, it can only be invoked inside a Column's content, where its
     * Row becomes one child.
     */
    val content: @Composable ColumnScope.() -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The title is read from resources during composition, so it follows the current
            // locale.
            Text(
                text = stringResource(R.string.VEHICLES_ADD_VEHICLE_BUTTON_TITLE),
                style = OKTheme.cviTypography.title,
            )
        }
    }
}
