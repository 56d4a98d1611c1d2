/*
 * Factory contract that turns a StationTransaction into a PumpOpenComponentInterface for that
 * pump.
 */
package torsaria.flowcomponents.station.pump

import torsaria.definitions.StationTransaction

interface PumpOpenCreatorInterface {
  fun pumpOpenComponent(pumpTransaction: StationTransaction): PumpOpenComponentInterface
}
