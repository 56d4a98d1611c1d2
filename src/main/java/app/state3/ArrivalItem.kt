package app.state3

/**
 * One card of the services row: a payment card or several, a subscription, or a promotion.
 */
sealed class ArrivalItem
