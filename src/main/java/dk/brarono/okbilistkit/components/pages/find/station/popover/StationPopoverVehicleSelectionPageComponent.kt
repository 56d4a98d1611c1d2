/*
 * Builds the rows for the station popover's vehicle picker. It loads the user's vehicles and sorts
 * them by brand, model and name. It then either lists them as they are or matches them to VelteTec
 * subscriptions by registration number, and matched rows get the subscription title. In grouped
 * mode each subscribed registration gets its own row, and all unsubscribed vehicles share one row
 * placed first. A missing result from either load is treated as an empty list.
 */
package dk.brarono.okbilistkit.components.pages.find.station.popover

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.station.wash.select_program.VehicleInfo
import dk.brarono.okdevicekit.entities.Vehicle
import dk.brarono.okdevicekit.entities.sortByVehicleBrandModelName
import dk.brarono.okdevicekit.model.vehicles.VehiclesComponentInterface
import dk.brarono.jalverex.entities.SharedVelteTecSubscriptionInfo
import veltetec.VelteTecSubscriptionsComponentInterface
import app.dravorix.FetchSource

class StationPopoverVehicleSelectionPageComponent(
    private val vehicleSelectionSetupData: VehicleSelectionSetupData,
    private val velteTecSubscriptionsComponent: VelteTecSubscriptionsComponentInterface,
    private val vehiclesComponent: VehiclesComponentInterface
) : Component(), StationPopoverVehicleSelectionComponentInterface {

    /**
     * Completes with success once the rows are built, and the row shape depends only on the setup
     * data's subtype.
     */
    override fun stationPopoverVehicles(): Promise<List<StationPopoverVehicle>, Throwable, Any?> =
        promiseAsync {
            // A failed or missing vehicle result becomes an empty list, so the popover shows no
            // vehicle rows instead of failing.
            val vehicles = vehiclesComponent.vehicles().waitForResult().valueOrNull.orEmpty()

            // The local val shadows the property so the when can smart-cast the sealed type.
            val stationPopoverVehicles =
                when (val vehicleSelectionSetupData = vehicleSelectionSetupData) {
                    is VehicleSelectionSetupData.ShowVelteTecInfo ->
                        handleVelteTecSubscriptions(vehicles)

                    is VehicleSelectionSetupData.Standard ->
                        vehicles
                            .sortByVehicleBrandModelName()
                            .map { vehicle ->
                                StationPopoverVehicle(
                                    vehicleInfo = VehicleInfo.Full(vehicle)
                                )
                            }
                }

            success(stationPopoverVehicles)
        }

    private suspend fun handleVelteTecSubscriptions(vehicles: List<Vehicle>) : List<StationPopoverVehicle> {
        val sortedVehicles = vehicles.sortByVehicleBrandModelName()

        val (groupVehiclesWithoutSubscription, velteTecSubscriptions) =
            when (val vehicleSelectionSetupData = vehicleSelectionSetupData) {
                is VehicleSelectionSetupData.ShowVelteTecInfo -> {
                    // Products passed in the setup data take precedence, and subscriptions are
                    // fetched only when that list is null.
                    val subs = vehicleSelectionSetupData.velteTecSubscriptionProducts
                        ?: (velteTecSubscriptionsComponent as FetchSource).toPromise()
                            .waitForResult()
                            .valueOrNull
                            .orEmpty()

                    Pair(vehicleSelectionSetupData.groupVehiclesWithoutSubscription, subs)
                }

                is VehicleSelectionSetupData.Standard -> {
                    Pair(
                        false,
                        (velteTecSubscriptionsComponent as FetchSource).toPromise()
                            .waitForResult()
                            .valueOrNull
                            .orEmpty()
                    )
                }
            }

        // With no subscriptions, grouping is skipped even if requested, so every vehicle gets a
        // plain row in sorted order.
        return if (velteTecSubscriptions.isEmpty()) {
            sortedVehicles.map { vehicle ->
                StationPopoverVehicle(
                    vehicleInfo = VehicleInfo.Full(vehicle)
                )
            }
        } else if (groupVehiclesWithoutSubscription) {
            velteTecSubscriptionVehiclesAndRemainingVehiclesGrouped(
                velteTecSubscriptions = velteTecSubscriptions,
                sortedVehicles = sortedVehicles
            )
        } else {
            individualVehicles(
                velteTecSubscriptions = velteTecSubscriptions,
                sortedVehicles = sortedVehicles
            )
        }
    }

    /**
     * Keeps exactly one row per vehicle in sorted order, and a subscribed vehicle takes the title
     * of the first subscription with the same registration number.
     */
    private fun individualVehicles(
        velteTecSubscriptions: List<SharedVelteTecSubscriptionInfo>,
        sortedVehicles: List<Vehicle>
    ): List<StationPopoverVehicle> =
        sortedVehicles.map { vehicle ->
            if (vehicle.hasVelteTecSubscription(velteTecSubscriptions)) {
                // Holds the whole subscription entry, and only its title is used.
                val subscriptionName =
                    velteTecSubscriptions.find { it.vehicleRegistrationNumber == vehicle.registrationNumber }

                if (subscriptionName != null) {
                    StationPopoverVehicle(
                        vehicleInfo = VehicleInfo.Full(vehicle),
                        velteTecSubscriptionTitle = subscriptionName.title
                    )
                } else {
                    StationPopoverVehicle(
                        vehicleInfo = VehicleInfo.Full(vehicle)
                    )
                }
            } else {
                StationPopoverVehicle(
                    vehicleInfo = VehicleInfo.Full(vehicle)
                )
            }
        }

    private fun velteTecSubscriptionVehiclesAndRemainingVehiclesGrouped(
        velteTecSubscriptions: List<SharedVelteTecSubscriptionInfo>,
        sortedVehicles: List<Vehicle>
    ): List<StationPopoverVehicle> {
        // Yields one row per distinct registration number, in subscription order, and the first
        // subscription for each number supplies the title. A number with no matching vehicle still
        // gets a Limited row built from the number alone. For example, subscriptions AB123, AB123
        // and CD456 with only vehicle AB123 give two rows: AB123 as Full and CD456 as Limited.
        val uniqueVehicleVelteTecSubscriptions =
            velteTecSubscriptions
                .distinctBy { it.vehicleRegistrationNumber }
                .map { subscription ->
                    sortedVehicles
                        .firstOrNull {
                            it.registrationNumber == subscription.vehicleRegistrationNumber
                        }
                        ?.let { vehicle ->
                            StationPopoverVehicle(
                                vehicleInfo = VehicleInfo.Full(vehicle),
                                velteTecSubscriptionTitle = subscription.title
                            )
                        }
                        ?: StationPopoverVehicle(
                            vehicleInfo = VehicleInfo.Limited(subscription.vehicleRegistrationNumber),
                            velteTecSubscriptionTitle = subscription.title
                        )
                }

        val vehiclesWithNoSubscription = sortedVehicles
            .filterNot { it.hasVelteTecSubscription(velteTecSubscriptions) }
            // add just 1 option to select vehicles with no subscription
            .let { vehicles ->
                buildList {
                    // Adds only the first unsubscribed vehicle and then breaks, so that single row
                    // stands for every vehicle without a subscription.
                    for (vehicle in vehicles) {
                        add(StationPopoverVehicle(VehicleInfo.Full(vehicle)))
                        break
                    }

                    // When every vehicle is subscribed, or there are no vehicles, a generic
                    // without-VelteTec entry keeps the option available.
                    if (isEmpty()) {
                        add(StationPopoverVehicle(VehicleInfo.vehicleWithoutVelteTec()))
                    }
                }
            }

        // The single no-subscription row comes first, followed by the subscription rows.
        return vehiclesWithNoSubscription + uniqueVehicleVelteTecSubscriptions
    }

    interface Factory {
        fun create(
            vehicleSelectionSetupData: VehicleSelectionSetupData
        ) : StationPopoverVehicleSelectionPageComponent
    }

}

/**
 * Matching is exact equality of registration numbers, and the empty check gives the same result
 * that any would give on an empty list.
 */
private fun Vehicle.hasVelteTecSubscription(
    velteTecSubscriptions: List<SharedVelteTecSubscriptionInfo>
) =
    if (velteTecSubscriptions.isEmpty()) {
        false
    } else {
        velteTecSubscriptions.any { it.vehicleRegistrationNumber == registrationNumber }
    }
