/*
 * Extension property that tells whether a local session's status is active.
 */
@file:JvmName("LocalParkingSessionKt")

package dk.brarono.parkingkit.entities

val LocalParkingSession.isActive: Boolean
    get() = this.status == ParkingSessionStatus.active.rawValue
