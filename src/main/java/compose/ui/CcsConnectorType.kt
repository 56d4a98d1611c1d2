/*
 * Composable CCS connector option that hands its selection state and callback to connectorTypeItem
 * with the CCS icon and label.
 */
package compose.ui

import androidx.compose.runtime.Composable
import dk.ok.android.obrono.R
import filteritem.connectorTypeItem

@Composable
fun CcsConnectorType(
    state: Boolean,
    onSelect: (Boolean) -> Unit,
) = connectorTypeItem(
    state,
    R.drawable.icon_map_ev_filtering_plugtype_ccs,
    R.string.ccs,
    onSelect,
)
