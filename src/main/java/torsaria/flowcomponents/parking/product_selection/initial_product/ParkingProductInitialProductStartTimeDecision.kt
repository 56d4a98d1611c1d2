/*
 * The two start-time answers a provider can give, now or later, each a singleton object.
 */
package torsaria.flowcomponents.parking.product_selection.initial_product

sealed class ParkingProductInitialProductStartTimeDecision {
    object now : ParkingProductInitialProductStartTimeDecision()
    object later : ParkingProductInitialProductStartTimeDecision()
}
