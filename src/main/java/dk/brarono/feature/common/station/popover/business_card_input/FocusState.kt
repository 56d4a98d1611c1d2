/*
 * Marks which input has focus, vehicle or odometer; @Immutable marks it stable for Compose.
 */
package dk.brarono.feature.common.station.popover.business_card_input

import androidx.compose.runtime.Immutable

@Immutable
enum class FocusState {
    Vehicle, Odometer,
}
