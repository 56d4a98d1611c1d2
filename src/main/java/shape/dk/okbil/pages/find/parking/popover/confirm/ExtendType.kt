/*
 * Two constants, Extend and Shorten, with no properties or behavior.
 */
package shape.dk.okbil.pages.find.parking.popover.confirm

enum class ExtendType() {
    Extend,
    Shorten
}
