/*
 * Contract for producing a WashStartedComponentInterface from a station transaction and a wash
 * program name; WashStartedCreator implements it.
 */
package torsaria.flowcomponents.station.wash.transaction

import torsaria.definitions.StationTransaction
import torsaria.flowcomponents.station.wash.WashStartedComponentInterface

interface WashStartedCreatorInterface {
    fun washStartedComponent(washTransaction: StationTransaction, washProgramName: String): WashStartedComponentInterface
}
