/*
 * Gives one shorter name to a purchase product with any type argument.
 */
package torsaria.policy

import torsaria.definitions.PurchaseProduct

typealias PolicyAuthorizationProductType = PurchaseProduct<*>
