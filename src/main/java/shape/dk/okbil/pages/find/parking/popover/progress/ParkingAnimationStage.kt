/*
 * Names the parking clock stages; ParkingAnimation moves through them only forward.
 */
package shape.dk.okbil.pages.find.parking.popover.progress

import androidx.compose.runtime.Immutable

@Immutable
enum class ParkingAnimationStage {
    BEGINNING,
    LOOPING,
    ENDING,
}
