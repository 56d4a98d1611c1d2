/*
 * Renders a titled list of assistance entries: a heading inset 20dp from the sides, a 3dp gap,
 * then one row per item in list order, each built by showItem. Clicks are not handled here; each
 * row passes its own item back through onItemClick.
 */
package app.guides

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.assistance.AssistanceItem
import dk.brarono.common.designsystem.theme.OKTheme as AppTheme
import app.ui.common.VSpacer
import bottomsheet.showItem
import dk.ok.android.obrono.R

@Composable
fun AssistanceOtherSection(
    items: List<AssistanceItem>,
    onItemClick: (AssistanceItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Only the heading sits in this padded inner column, so the 20dp side inset does not apply
        // to the rows below it.
        Column(
            modifier = Modifier.padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.assistance_other),
                color = AppTheme.appCviColors.Navy100,
                style = AppTheme.cviTypography.heading,
            )
        }
        VSpacer(3.dp)
        // An empty list still shows the heading and the gap. Title and subtitle resource ids are
        // resolved here, so showItem receives plain strings.
        items.forEach { item ->
            showItem(
                stringResource(item.titleRes),
                stringResource(item.subtitleRes),
                onClick = { onItemClick(item) },
                modifier = Modifier,
                iconRes = item.iconRes,
                arrowRes = R.drawable.chevron_right,
            )
        }
    }
}
