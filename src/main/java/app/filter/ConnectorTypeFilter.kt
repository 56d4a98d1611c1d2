/*
 * Renders the connector-type section of a filter screen: a column with a title, a horizontally
 * scrolling row of four plug toggles, then a divider. Each toggle's checked state comes from
 * filter.isEnabled for its EVPlug. Its click handler is a ConnectorTypeToggle built from the same
 * filter, the onSelect callback and a fixed index. The composable never changes the filter itself;
 * the toggles receive onSelect, so a selection leaves through that callback. The shown states
 * change only when a different filter is passed back in.
 */
package app.filter

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose3.endSectionDivider
import app.compose3.SectionTitle
import compose.ui.CcsConnectorType
import compose.ui.ChademoConnectorType
import compose.ui.MinGapSpacer
import compose.ui.OtherConnectorType
import compose.ui.Type2ConnectorType
import dk.ok.android.obrono.R
import dk.brarono.evcharging.remote.entities.filter.entity.BrameZaConnectorType
import dk.brarono.evcharging.shared.entities.EVPlug

/**
 * Connector Type Filter Section
 * 
 * Displays horizontal scrollable connector type options (CHAdeMO, CCS, Type2, Other)
 * with toggle functionality.
 */
@Composable
fun ConnectorTypeFilterSection(
    filter: BrameZaConnectorType,
    onSelect: (BrameZaConnectorType) -> Unit,
    modifier: Modifier
) {
    Column(modifier = modifier) {
        // Vertical spacing is fixed: 28 dp above the title, 16 dp between title and row, and 24 dp
        // above the divider.
        Spacer(modifier = Modifier.height(28.dp))

        // Section title
        SectionTitle(
            text = stringResource(R.string.connector_type_section_title),
            modifier = Modifier.offset(x = 20.dp)
        )
        Spacer(modifier = Modifier.height(16.dp))

        // Connector types
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The row opens and closes with fakeScrollSpacer, with a MinGapSpacer between each
            // pair of neighbouring toggles.
            fakeScrollSpacer()
            // Indices run 0 to 3 in on-screen order: CHAdeMO, CCS, Type2, Other. remember is keyed
            // on filter and onSelect, so a toggle object is rebuilt only when one of them changes,
            // not on every recomposition.
            ChademoConnectorType(
                filter.isEnabled(EVPlug.CHAdeMO),
                remember(filter, onSelect) { ConnectorTypeToggle(filter, onSelect, 0) }
            )

            MinGapSpacer()

            CcsConnectorType(
                filter.isEnabled(EVPlug.CCS),
                remember(filter, onSelect) { ConnectorTypeToggle(filter, onSelect, 1) }
            )

            MinGapSpacer()

            Type2ConnectorType(
                filter.isEnabled(EVPlug.Type2),
                remember(filter, onSelect) { ConnectorTypeToggle(filter, onSelect, 2) }
            )

            MinGapSpacer()

            // The fourth slot checks EVPlug.OtherType and uses index 3; each index appears once in
            // this row.
            OtherConnectorType(
                filter.isEnabled(EVPlug.OtherType),
                remember(filter, onSelect) { ConnectorTypeToggle(filter, onSelect, 3) }
            )
            fakeScrollSpacer()
        }

        Spacer(modifier = Modifier.height(24.dp))

        // Section divider
        endSectionDivider(modifier = Modifier.padding(horizontal = 20.dp))
    }
}
