/*
 * Says which inputs are required: odometer, plain-text vehicle, or both.
 */
package dk.brarono.feature.common.station.popover.business_card_input

enum class RequiresState {
    OdometerOnly, PlainTextVehicleOnly, Both,
    ;

    companion object
}
