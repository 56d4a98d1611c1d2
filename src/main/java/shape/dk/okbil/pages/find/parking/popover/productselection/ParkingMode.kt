/*
 * Lists three parking modes, and their declaration order fixes each constant's ordinal.
 */
package shape.dk.okbil.pages.find.parking.popover.productselection

enum class ParkingMode {
    New,
    Restart,
    Extend,
}
