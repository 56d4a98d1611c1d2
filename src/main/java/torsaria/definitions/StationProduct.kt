/*
 * Purchasable product with an integer id, adding a display identifier and a station identifier.
 */
package torsaria.definitions

interface StationProduct : PurchaseProduct<Int>
{
    val displayID: Int
    val stationID: Int
}
