/*
 * The two items the availability toggle lays out; their order in a list sets their display order.
 */
package shape.dk.okbil.pages.find.ev_charging.availability_toggle

import androidx.compose.runtime.Immutable

@Immutable
sealed class AvailabilityToggleViewItem {
    data object Title : AvailabilityToggleViewItem()
    data object ToggleStatus : AvailabilityToggleViewItem()
}
