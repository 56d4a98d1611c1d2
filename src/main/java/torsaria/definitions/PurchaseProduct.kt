/*
 * Common shape of a purchasable item: an identifier of generic type plus its product kind.
 */
package torsaria.definitions

interface PurchaseProduct<ID>
{
   val id: ID
    val type: ProductType
}
