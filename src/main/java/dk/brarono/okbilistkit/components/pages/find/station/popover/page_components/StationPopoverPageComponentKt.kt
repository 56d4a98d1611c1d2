/*
 * Matches a vehicle to subscriptions by looking for its registration number among their vehicle
 * registration numbers; an empty list gives false.
 */
@file:JvmName("StationPopoverPageComponentKt")

package dk.brarono.okbilistkit.components.pages.find.station.popover.page_components

import dk.brarono.okdevicekit.entities.Vehicle
import dk.brarono.jalverex.entities.VelteTecSubscription

fun Vehicle.hasVelteTecSubscription(velteTecSubscriptions: List<VelteTecSubscription>): Boolean =
    velteTecSubscriptions
        .map { it.vehicleRegistrationNumber }
        .contains(this.registrationNumber)
