/*
 * Supplies a selected charging product through a promise; resetProductSelection is synchronous and
 * returns nothing.
 */
package torsaria.flowcomponents.ev.product_selection

import dk.brarono.componentkit3.Promise
import torsaria.definitions.ev.EVChargingProduct

interface EVChargingProductSelectionProviderProtocol {
	fun product(): Promise<EVChargingProduct, Throwable, Any?>

	fun resetProductSelection()
}
