/*
 * Navigation event carrying the key of the destination to push.
 */
package app.evcharging.navigation

data class Push(val destination: ParcelableNavKey) : Placeholder()
