package dk.brarono.okstationskit.entities

import app.location2.GeoLocation

interface StationProtocol {
    val id: Int
    val name: String
    val location: GeoLocation
    val phoneNumber: String
    val address1: String
    val address2: String
    val pumps: List<Station.Pump>
    val dieselPumps: List<Station.Pump>
    val hasPumps: Boolean
    val hasDieselPumps: Boolean
    val isHighwayStation: Boolean
    val facilities: List<StationFacility>

    /**
     * Declared nullable here. MegaStation narrows it to a non-null Int, which is the secondary
     * station's id.
     */
    val partnerStationId: Int?
    var lineOfSightDistanceToUser: Double?
    val type: StationType

    val hasWash: Boolean
    val washHalls: List<Station.WashHall>
    val washHallPhoneNumber: String

    val searchString: String
    val hasContactPhoneNumber: Boolean
    val hasShop: Boolean
    val hasChangingTable: Boolean
}
