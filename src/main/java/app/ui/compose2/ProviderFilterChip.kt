/*
 * Renders the roaming filter as one toggleable text chip. Its text and background colours follow
 * the enableRoaming value of the filter passed in.
 */
package app.ui.compose2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.OKTypography
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.evcharging.remote.entities.filter.entity.BrameZaSource
import dk.ok.android.obrono.R

/**
 * The roaming chip: checked while the filter includes other operators' chargers. It keeps no
 * state; a tap hands the caller a copy of the filter with roaming flipped.
 */
@Composable
fun ProviderFilterChip(
    sourceFilter: BrameZaSource,
    onCheckedChange: (BrameZaSource) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The chip reflects only the caller's filter, so a tap changes nothing on screen until the
    // caller passes back an updated sourceFilter.
    val checked = sourceFilter.enableRoaming
    // Padding comes last, so the whole 12dp-rounded pill, including its 14dp by 10dp inset, is the
    // tap target. copy(it) puts the new checked value in BrameZaSource's first constructor
    // property.
    Text(
        text = stringResource(R.string.provider_filter_chip_roaming),
        color = if (checked) OKTheme.appCviColors.White else OKTheme.appCviColors.Navy100,
        style = OKTypography.chipLabel,
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .background(if (checked) OKTheme.okCviColors.chipSelected else OKTheme.appCviColors.White)
            .toggleable(value = checked, onValueChange = { onCheckedChange(sourceFilter.copy(it)) })
            .padding(horizontal = 14.dp, vertical = 10.dp),
    )
}
