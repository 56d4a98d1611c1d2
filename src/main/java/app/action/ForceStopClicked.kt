/*
 * Charging action with a source string, using the data class default toString.
 */
package app.action

data class ForceStopClicked(val source: String) : ChargingAction()
