/*
 * Creates a new WashStatusComponent for a given station transaction, passing in the shared request
 * creator. The component does not monitor until monitorStatus is called.
 */
package torsaria.flowcomponents.station.wash

import torsaria.definitions.StationTransaction
import torsaria.flowcomponents.station.wash.transaction.WashStatusCreatorInterface

class WashStatusCreator(
    private val washStatusRequestCreator: WashStatusRequestComponentCreatorInterface
) : WashStatusCreatorInterface {
    override fun washStatusComponent(transaction: StationTransaction): WashStatusComponentInterface {
        return WashStatusComponent(transaction, washStatusRequestCreator)
    }
}
