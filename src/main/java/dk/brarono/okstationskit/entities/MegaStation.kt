/*
 * Presents a primary and a secondary Station as a single StationProtocol. Most properties come
 * from the primary. The pump, diesel and wash flags are ORed across both stations, and facilities
 * are merged. Phone and wash data fall back to the secondary when the primary lacks them, while
 * diesel pumps and the partner id come only from the secondary.
 */
package dk.brarono.okstationskit.entities

import kotlinx.serialization.Serializable
import app.location2.GeoLocation

@Serializable
class MegaStation(
    val primary: Station,
    val secondary: Station
) : StationProtocol {

    override val hasPumps: Boolean = primary.hasPumps || secondary.hasPumps

    override val hasDieselPumps: Boolean = primary.hasDieselPumps || secondary.hasDieselPumps

    override val hasWash: Boolean = primary.hasWash || secondary.hasWash

    val ids: List<Int>
        get() = listOf(primary.id, secondary.id)

    fun containsId(id: Int): Boolean = id in ids

    override fun equals(other: Any?): Boolean {
        // Two mega stations are equal when their id lists match in order, so swapped primary and
        // secondary are not equal. Any other object falls back to identity comparison.
        return if (other !is MegaStation) super.equals(other)
        else ids == other.ids
    }

    override val isHighwayStation: Boolean
        get() = primary.isHighwayStation

    override fun hashCode(): Int =
        primary.hashCode() * 17 + secondary.hashCode() * 31

    override val id: Int
        get() = primary.id

    override val name: String
        get() = primary.name

    override val location: GeoLocation
        get() = primary.location

    /**
     * The phone number falls back to the secondary only when the primary reports no contact phone
     * number.
     */
    override val phoneNumber: String
        get() = if (primary.hasContactPhoneNumber) primary.phoneNumber else secondary.phoneNumber

    override val address1: String
        get() = primary.address1

    override val address2: String
        get() = primary.address2

    override val pumps: List<Station.Pump>
        get() = primary.pumps

    /**
     * Diesel pumps are read from the secondary alone, not from the primary.
     */
    override val dieselPumps: List<Station.Pump>
        get() = secondary.dieselPumps

    override val facilities: List<StationFacility>
        get() {
            val primaryFacilities = primary.facilities
            // union yields a set that starts with the secondary's facilities and then adds primary
            // facilities not yet present, so each facility appears once.
            return secondary.facilities.union(primaryFacilities).distinct()
        }

    override val partnerStationId: Int
        get() = secondary.id

    /**
     * Reading and writing touch only the primary, so the secondary's distance is left as it was.
     */
    override var lineOfSightDistanceToUser: Double?
        get() = primary.lineOfSightDistanceToUser
        set(value) {
            primary.lineOfSightDistanceToUser = value
        }

    override val type: StationType
        get() = primary.type

    override val washHalls: List<Station.WashHall>
        get() = if (primary.hasWash) primary.washHalls else secondary.washHalls

    override val washHallPhoneNumber: String
        get() = if (primary.hasWash) primary.washHallPhoneNumber else secondary.washHallPhoneNumber

    override val searchString: String
        get() = primary.searchString

    override val hasContactPhoneNumber: Boolean
        get() = primary.hasContactPhoneNumber

    override val hasShop: Boolean
        get() = primary.hasShop

    override val hasChangingTable: Boolean
        get() = primary.hasChangingTable
}
