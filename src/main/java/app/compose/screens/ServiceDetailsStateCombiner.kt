package app.compose.screens

import app.common.ValueProvider
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.okdevicekit.entities.Vehicle
import dk.brarono.okdevicekit.entities.formatedRegistrationNumber
import dk.brarono.jalverex.entities.VelteTecSubscription
import dk.brarono.jalverex.entities.JalveRexProduct

// Builds the screen state from the latest values of the source flows.
class ServiceDetailsStateCombiner {

    /**
     * Called by combine with the latest value of each source flow, and again whenever any of them
     * emits.
     */
    suspend operator fun invoke(
        subscriptions: List<VelteTecSubscription>?,
        cards: List<Any>,
        productsState: ValueProvider<List<JalveRexProduct>>,
        showEditVelteTecBts: Boolean,
        vehicles: List<Vehicle>
    ): ServiceDetailsScreenUIState {
        // Products not loaded yet count as none, so cheapestVelteTecProductPrice comes out null
        // instead of failing.
        val products = productsState.value ?: emptyList()
        // Only OkCard entries that are not gift cards reach okCards. Any other payment method type
        // is dropped.
        return ServiceDetailsScreenUIState(
            subscriptions.orEmpty().map {
                // A subscription whose registration number matches no vehicle is still listed,
                // just without a brand.
                val registeredVehicle = vehicles.find { vehicle ->
                    vehicle.registrationNumber == it.vehicleRegistrationNumber
                }
                // carName drops null or blank parts before joining, so a known vehicle gives
                // "brand, registration" and an unknown one only the registration.
                VelteTecSubscriptionInfo(
                    title = it.descriptionTitle,
                    description = it.title,
                    carName = listOf(
                        registeredVehicle?.brand,
                        it.vehicleRegistrationNumber.formatedRegistrationNumber(),
                    ).filterNot { part -> part.isNullOrBlank() }.joinToString(", "),
                    detailsDescription = it.description,
                    detailsRemark = it.descriptionRemark
                )
            },
            cards.filterIsInstance<OkCard>().filter { !it.isGiftCard() },
            availableWashProducts = products,
            showEditVelteTecBtsFlow = showEditVelteTecBts,
            cheapestVelteTecProductPrice = products.minOfOrNull { it.pricePerMonthIncludingMoms },
            isFetchingOkCards = false,
        )
    }
}
