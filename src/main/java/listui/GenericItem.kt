/*
 * A list entry with title, loading flag, display number, background colour and station product.
 */
package listui

import androidx.compose.ui.graphics.Color
import torsaria.definitions.StationProduct

data class GenericItem(
    val title: String,
    val isLoading: Boolean,
    val displayNumber: String,
    val backgroundColor: Color,
    val stationProduct: StationProduct
) : ListItem
