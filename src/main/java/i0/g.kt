package i0

/**
 * The card-payment flow's host, under the app's shrunk name: the type the flow builder keeps as
 * its payment host (app.payment4.PaymentHost extends it; the card-entry activity is the one host).
 */
interface g
