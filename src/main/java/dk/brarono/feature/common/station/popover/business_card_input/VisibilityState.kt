/*
 * Three show-choices for the vehicle and odometer inputs, marked stable for Compose.
 */
package dk.brarono.feature.common.station.popover.business_card_input

import androidx.compose.runtime.Immutable

@Immutable
enum class VisibilityState {
    VehicleOnly, OdometerOnly, VehicleAndOdometer
}
