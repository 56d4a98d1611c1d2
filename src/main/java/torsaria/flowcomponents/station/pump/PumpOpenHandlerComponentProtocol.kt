/*
 * Callback through which a handler receives a PumpComponentInterface to open pumps with.
 */
package torsaria.flowcomponents.station.pump

interface PumpOpenHandlerComponentProtocol {
	fun pumpOpen(progress: PumpComponentInterface)
}
