/*
 * Composable Type 2 connector option that hands state and onSelect to connectorTypeItem with the
 * Type 2 icon and label.
 */
package compose.ui

import androidx.compose.runtime.Composable
import dk.ok.android.obrono.R
import filteritem.connectorTypeItem

@Composable
fun Type2ConnectorType(
    state: Boolean,
    onSelect: (Boolean) -> Unit,
) = connectorTypeItem(
    state,
    R.drawable.icon_map_ev_filtering_plugtype_type2,
    R.string.type2,
    onSelect,
)
