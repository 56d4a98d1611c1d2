/*
 * Lays out a graph-details panel: a fixed, localized title above a description supplied by the
 * caller, both in a top-aligned, start-aligned column with fixed padding.
 */
package app.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess
import app.ui.common.VSpacer
import dk.ok.android.obrono.R

object GraphDetailsLayout {

    /**
     * The modifier parameter is applied only to the description text, not to the column or the
     * title.
     */
    @Composable
    fun DetailsLayout(description: String, modifier: Modifier = Modifier) {

        // The bottom padding of 90dp is three times the side padding, which keeps space clear
        // below the description.
        Column(
            modifier = Modifier.padding(start = 30.dp, top = 0.dp, end = 30.dp, bottom = 90.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start

        ) {

            Text(
                text = stringResource(R.string.EV_HOME_GRAPH_DETAILS_TITLE),
                style = OkThemeAccess.cviTypography.title,
                color = OkThemeAccess.appCviColors.Navy100
            )

            // The spacer puts a 10dp gap between the title and the description.
            VSpacer(10.dp)

            Text(
                modifier = modifier,
                text = description,
                style = OkThemeAccess.cviTypography.body,
                color = OkThemeAccess.appCviColors.Indigo100
            )
        }

    }

}
