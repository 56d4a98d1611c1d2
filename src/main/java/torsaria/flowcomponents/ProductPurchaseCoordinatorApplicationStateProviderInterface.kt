/*
 * Gives the current application state, delivered through a promise.
 */
package torsaria.flowcomponents

import dk.brarono.componentkit3.Promise

interface ProductPurchaseCoordinatorApplicationStateProviderInterface {
    fun currentApplicationState(): Promise<*, *, *>
}
