/*
 * Lays out a filter section as a top-aligned column: spacing, a title from string resources, a
 * full-width row holding ProviderFilterChip, more spacing and a closing divider. No state is kept
 * here; sourceFilter and onCheckedChange pass straight to ProviderFilterChip, so the caller owns
 * the selection and must recompose with the new value for the chip to change.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose3.SectionTitle
import app.compose3.endSectionDivider
import app.ui.common.CenterAlignRow as centerAlignRow
import dk.ok.android.obrono.R
import dk.brarono.evcharging.remote.entities.filter.entity.BrameZaSource

@Composable
fun ProviderFilterSection(
    sourceFilter: BrameZaSource,
    onCheckedChange: (BrameZaSource) -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is applied only to this outer Column, because every child builds a
    // fresh Modifier, so any padding or size passed in never reaches the chip row itself.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        Spacer(modifier = Modifier.height(28.dp))

        SectionTitle(
            text = stringResource(R.string.provider_filter_section_title)
        )

        Spacer(modifier = Modifier.height(16.dp))

        centerAlignRow(
            modifier = Modifier.fillMaxWidth(),
            content = {
                ProviderFilterChip(
                    sourceFilter = sourceFilter,
                    onCheckedChange = onCheckedChange
                )
            }
        )

        Spacer(modifier = Modifier.height(24.dp))

        endSectionDivider()
    }
}
