/*
 * Declares a single promise-based call that asks whether the user accepts, for a given carwash id.
 */
package torsaria.flowcomponents.station.wash.transaction.subscription

import dk.brarono.componentkit3.Promise

interface WashSecurityInformationProviderInterface {
    fun userAccepts(carwashId: Int): Promise<Unit, Throwable, Any?>
}
