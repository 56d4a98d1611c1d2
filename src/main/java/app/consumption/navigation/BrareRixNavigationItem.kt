/*
 * Supplies the card content for the dialog with the given DialogId. The content sits in a box
 * aligned to the top start and pushed down by the given top padding, and the item's type decides
 * what goes in it.
 */
package app.consumption.navigation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import app.consumption.action.BrareRixViewModel

import com.google.android.gms.internal.mlkit_vision_barcode.qf_2

import dialogs.DaldaTraItem
import dialogs.DaldaTraViewModel
import dialogs.DialogId

import dk.brarono.okbilistkit.R

class BrareRixNavigationItem(override val id: DialogId) : DaldaTraViewModel() {

    @Composable
    override fun CardItemContent(
        item: DaldaTraItem,
        topPadding: Dp,
        modifier: Modifier
    ) {
        // The box builds a fresh Modifier holding only the top padding. The caller's modifier
        // reaches only the empty-layout fallback below.
        Box(
            modifier = Modifier.padding(top = topPadding),
            contentAlignment = Alignment.TopStart
        ) {
            // Only BrareRixViewModel items render their own content. Any other item
            // shows the empty popover layout.
            when(item) {
                is BrareRixViewModel -> item.Compose()
                else -> {
                    // Passes the caller's modifier, a no-op lambda and the empty popover layout
                    // resource.
                    qf_2.a(modifier, {}, R.layout.card_popover_empty)
                }
            }
        }
    }
}
