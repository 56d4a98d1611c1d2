/*
 * Declares the wash-products lookup; ignoreCache defaults to false, so callers get the cached
 * product unless they ask for a fresh fetch.
 */
package dk.brarono.okbilistkit.components.models.station.wash.select_program

import dk.brarono.componentkit3.Promise
import torsaria.flowcomponents.station.wash.WashProductProtocol

interface SimpleWashSelectProgramPageComponentProtocol {
    fun washProducts(
        stationId: Int,
        carwashId: Int,
        ignoreCache: Boolean = false
    ): Promise<List<WashProductProtocol>, Throwable, Any?>
}
