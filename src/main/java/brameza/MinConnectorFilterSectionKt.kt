/*
 * Lays out the minimum-connectors filter as a vertical section: a top gap, a section title, a
 * slider and a bottom gap.
 */
package brameza

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose3.SectionTitle
import dk.ok.android.obrono.R
import dk.brarono.evcharging.remote.entities.filter.entity.BrameZaMinimumConnectors
import filter.SliderFilter

@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun MinConnectorFilterSection(
    minConnectorFilter: BrameZaMinimumConnectors,
    onChange: (BrameZaMinimumConnectors) -> Unit,
    modifier: Modifier
) {
    // The spacer heights of 28, 9 and 40 dp set the gaps above the title, between the title and
    // the slider, and below the slider.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(28.dp))
        SectionTitle(stringResource(R.string.slider_filter_section_title))
        Spacer(modifier = Modifier.height(9.dp))
        // The slider reports each change through `onChange`, and this section does not hold the
        // value itself, so the caller must pass the updated filter back in.
        SliderFilter(minConnectorFilter, onChange)
        Spacer(modifier = Modifier.height(40.dp))
    }
}
