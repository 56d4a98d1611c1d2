package shape.dk.okbil.pages.find.parking.popover.productselection

import androidx.compose.foundation.lazy.LazyListScope
import dk.brarono.parkingkit.entities.SuggestedParkingDuration

/**
 * Fills a lazy row with one button per suggested parking duration of [items], as the product
 * selection view does; a click reports the duration through [onSelect].
 */
fun populateSuggestedDurations(items: List<Any>, onSelect: (Any) -> Unit, scope: LazyListScope) {
    @Suppress("UNCHECKED_CAST")
    val itemContent = SuggestedDurationItemContent(items as List<SuggestedParkingDuration>, onSelect)
    scope.items(items.size) { index -> with(itemContent) { invoke(index) } }
}
