/*
 * Singleton with no data, so a close-pump reply signals only completion.
 */
package torsaria.flowcomponents.station.pump

object ClosePumpResponse
