/*
 * Lists the three payment confirmation modes; the UI state starts at NONE.
 */
package shape.dk.okbil.pages.find.ev_charging.popover.confirmation

enum class PaymentConfirmState {
  NONE,
  SLIDER,
  BUTTON
}
