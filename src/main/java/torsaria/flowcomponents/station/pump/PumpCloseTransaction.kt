/*
 * Singleton object with no state or members, usable as a single shared value.
 */
package torsaria.flowcomponents.station.pump

object PumpCloseTransaction
