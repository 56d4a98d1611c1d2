/*
 * Picks the subscription that makes a wash product free for the chosen vehicle: the first, in list
 * order, that is available, registered to the vehicle's id and lists the product's displayID.
 */
package actions2

import dk.brarono.jalverex.entities.VelteTecSubscriptionProduct
import torsaria.flowcomponents.station.wash.WashProduct
import app.dravorix.NoVehicle
import app.dravorix.VehicleChoice

object VelteTecSubscriptionMatcher {

    fun findMatchingVelteTecSubscription(
        product: WashProduct,
        vehicleChoice: VehicleChoice,
        velteTecSubscriptionProducts: List<VelteTecSubscriptionProduct>,
    ): VelteTecSubscriptionProduct? {
        // NoVehicle has no id to match, so there is never a subscription for it.
        if (vehicleChoice is NoVehicle) return null

        return velteTecSubscriptionProducts
            .filter { it.availability == VelteTecSubscriptionProduct.Availability.available }
            .filter { it.vehicleRegistrationNumber == vehicleChoice.id }
            .find { it.productIdentifiers.contains(product.displayID) }
    }
}
