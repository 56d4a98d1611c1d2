/*
 * Declares one method that takes a chosen add-on together with its wash product and answers with a
 * Promise.
 */
package torsaria.flowcomponents.station.wash

import dk.brarono.componentkit3.Promise

interface ZenroLioProductProviderProtocol {

    fun selectedZenroLioProduct(
        zenroLioProduct: WashProduct.AddOnProduct,
        washProduct: WashProduct): Promise<Any?, Throwable, Any?>
}
