/*
 * Composable catch-all connector option that forwards state and onSelect to connectorTypeItem with
 * the "other types" icon and label.
 */
package compose.ui

import androidx.compose.runtime.Composable
import dk.ok.android.obrono.R
import filteritem.connectorTypeItem

@Composable
fun OtherConnectorType(
    state: Boolean,
    onSelect: (Boolean) -> Unit,
) = connectorTypeItem(
    state,
    R.drawable.icon_map_ev_filtering_plugtype_othertypes,
    R.string.other_type,
    onSelect,
)
