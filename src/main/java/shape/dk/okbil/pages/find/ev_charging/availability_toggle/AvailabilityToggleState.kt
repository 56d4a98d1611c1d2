/*
 * Describes the availability toggle for Compose: whether it is shown, whether it is on, and the
 * order in which its two items appear.
 */
package shape.dk.okbil.pages.find.ev_charging.availability_toggle

import androidx.compose.runtime.Immutable

@Immutable
data class AvailabilityToggleState(
    val isVisible: Boolean,
    val isToggleOn: Boolean,
    val toggleItems: List<AvailabilityToggleViewItem>
) {
    companion object {
        /**
         * Hidden and off, with ToggleStatus placed before Title, the same order updateStatus uses
         * when off.
         */
        val default = AvailabilityToggleState(
            isVisible = false,
            isToggleOn = false,
            toggleItems = listOf(AvailabilityToggleViewItem.ToggleStatus, AvailabilityToggleViewItem.Title)
        )
    }
}
