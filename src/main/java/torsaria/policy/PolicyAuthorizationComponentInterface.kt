/*
 * Declares one operation that checks a product and returns a Promise typed as Unit, Throwable and
 * Any?.
 */
package torsaria.policy

import dk.brarono.componentkit3.Promise
import torsaria.definitions.PurchaseProduct

interface PolicyAuthorizationComponentInterface<ProductType : PurchaseProduct<*>> {
    fun checkPolicy(product: ProductType): Promise<Unit, Throwable, Any?>
}
