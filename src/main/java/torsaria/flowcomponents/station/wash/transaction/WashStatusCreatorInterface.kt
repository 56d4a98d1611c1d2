/*
 * Contract for building a WashStatusComponentInterface for one station transaction;
 * WashStartedCreator calls it once per started-wash component.
 */
package torsaria.flowcomponents.station.wash.transaction

import torsaria.definitions.StationTransaction
import torsaria.flowcomponents.station.wash.WashStatusComponentInterface

interface WashStatusCreatorInterface {
    fun washStatusComponent(transaction: StationTransaction) : WashStatusComponentInterface
}
