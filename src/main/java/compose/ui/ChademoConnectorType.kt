/*
 * Composable CHAdeMO connector option that passes its state and onSelect callback to
 * connectorTypeItem, supplying the CHAdeMO icon and string.
 */
package compose.ui

import androidx.compose.runtime.Composable
import dk.ok.android.obrono.R
import filteritem.connectorTypeItem

@Composable
fun ChademoConnectorType(
    state: Boolean,
    onSelect: (Boolean) -> Unit,
) = connectorTypeItem(
    state,
    R.drawable.icon_map_ev_filtering_plugtype_chademo,
    R.string.chademo,
    onSelect,
)
