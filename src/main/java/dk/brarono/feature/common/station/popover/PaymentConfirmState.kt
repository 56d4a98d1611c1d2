/*
 * Names four payment confirmation controls: none, slider, button or next button.
 */
package dk.brarono.feature.common.station.popover

enum class PaymentConfirmState {
    NONE,
    SLIDER,
    BUTTON,
    NEXT_BUTTON,
}
