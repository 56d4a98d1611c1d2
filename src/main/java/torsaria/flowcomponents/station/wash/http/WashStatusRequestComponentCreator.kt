/*
 * Builds a new WashStatusRequestComponent on every create call and passes along the stored API
 * creator, so each component makes its own API component.
 */
package torsaria.flowcomponents.station.wash.http

import torsaria.HTTP.APIDictionaryComponentCreatorInterface
import torsaria.flowcomponents.station.wash.WashStatusRequestComponentCreatorInterface
import torsaria.flowcomponents.station.wash.WashStatusRequestComponentInterface

internal class WashStatusRequestComponentCreator(private val apiCreator: APIDictionaryComponentCreatorInterface):
    WashStatusRequestComponentCreatorInterface {
    override fun create(): WashStatusRequestComponentInterface {
        return WashStatusRequestComponent(apiCreator)
    }
}
