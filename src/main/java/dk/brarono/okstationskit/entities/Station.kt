/*
 * Models a fuel station decoded from JSON with Danish field names, plus derived flags and display
 * text. The single pump list is exposed either as pumps or as diesel pumps, depending on the
 * station type. Location is built on each read by parsing the latitude and longitude strings and
 * passing them to a creator object that is excluded from serialization. Equality and hashing use
 * only the id. A random factory builds sample stations and sample wash halls.
 */
package dk.brarono.okstationskit.entities

import app.location2.GeoLocation
import java.util.UUID
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Because the id is a plain Int, hashCode can return it directly.
 */
typealias StationID = Int


/**
 * Properties with defaults may be absent from the JSON. The transient creator is never encoded, so
 * each decoded station gets a new StationLocationCreator.
 */
@Serializable
data class Station(
    @SerialName("Konceptanlaegsnr")
    override val id: StationID,
    @SerialName("KonceptanlaegType")
    override val type: StationType,
    @SerialName("Konceptanlaegsnavn")
    override val name: String,
    @SerialName("Adresselinje1")
    override val address1: String,
    @SerialName("Adresselinje2")
    override val address2: String,
    @SerialName("KonceptanlaegFacilitetListe")
    override val facilities: List<StationFacility>, // StationFacility[]
    @SerialName("Wgs84Breddegrad")
    val latitude: String,
    @SerialName("Wgs84Laengdegrad")
    val longitude: String,
    @SerialName("StanderListe")
    private val _pumps: List<Pump>,
    @SerialName("VaskehalListe")
    override val washHalls: List<WashHall>,
    @SerialName("KonceptanlaegTelefonnr")
    override val phoneNumber: String,
    @SerialName("VaskehalTelefonnr")
    override val washHallPhoneNumber: String,
    override var partnerStationId: StationID? = null,
    override var lineOfSightDistanceToUser: Double? = null,
    @Transient
    val locationPointInterfaceCreator: LocationPointInterfaceCreator = StationLocationCreator(),
) : StationProtocol {
    companion object {
        fun random(
            type: StationType = StationType.random(),
            numberOfPumps: Int = 10,
            numberOfWashHalls: Int = 10,
        ): Station {
            // The pump count is raised to at least one, so 0 or -3 both give a single pump. Pumps
            // are numbered from 1 and each one offers every product, including unknown.
            val numberOfPumps_ = maxOf(numberOfPumps, 1)
            val pumps = (1..numberOfPumps_).map {
                Pump(number = it, products = Pump.Product.all())
            }
            // Wash halls are not clamped, so zero or a negative count gives an empty list.
            val carwashes = when {
                numberOfWashHalls > 0 -> (1..numberOfWashHalls).map { WashHall.random() }
                else -> emptyList()
            }

            // The id is drawn from 1..100, so two random stations can share an id and then compare
            // equal.
            return Station(
                id = (1..100).random(),
                type = type,
                name = "station name - ${UUID.randomUUID().toString().take(8)}",
                address1 = "Eksempelvej 1",
                address2 = "1234 Eksempelby",
                facilities = StationFacility.entries,
                latitude = (1..100).random().toString(),
                longitude = (1..100).random().toString(),
                _pumps = pumps,
                washHalls = carwashes,
                phoneNumber = "123456789",
                washHallPhoneNumber = "123456789",
            )
        }
    }


    override val location: GeoLocation
        get() = locationPointInterfaceCreator.locationPoint(latitude.toDouble(), longitude.toDouble())


    /**
     * Stored pumps count as regular pumps only for ok stations and as diesel pumps only for truck
     * stations. Any other type exposes neither, so hasPumps and hasDieselPumps are never both
     * true.
     */
    override val pumps: List<Pump>
        get() {
            return when (type) {
                StationType.ok -> _pumps
                else -> emptyList()
            }
        }
    override val dieselPumps: List<Pump>
        get() {
            return when (type) {
                StationType.truck -> _pumps
                else -> emptyList()
            }
        }


    override val isHighwayStation: Boolean
        get() = facilities.contains(StationFacility.highway)
    override val hasPumps: Boolean
        get() = pumps.isNotEmpty()
    override val hasDieselPumps: Boolean
        get() = dieselPumps.isNotEmpty()
    override val hasShop: Boolean
        get() = facilities.contains(StationFacility.shop)

    override val hasWash: Boolean
        get() = washHalls.isNotEmpty()
    override val hasChangingTable: Boolean
        get() = facilities.contains(StationFacility.changingTable)
    override val hasContactPhoneNumber: Boolean
        get() = phoneNumber.isNotEmpty()

    /**
     * Each part is lowercased and joined with spaces into one string, so a single lowercase query
     * can match the name or either address line.
     */
    override val searchString: String
        get() = "${name.lowercase()} ${address1.lowercase()} ${address2.lowercase()}"




    //region equalable & hashable - to compare two station objects & to add to hash sets
    override fun equals(other: Any?): Boolean =
        when (other) {
            is Station -> this.id == other.id
            else -> super.equals(other)
        }

    /**
     * This agrees with equals, since equal ids give equal hashes. Stations that differ in other
     * fields still collapse to one entry in a hash set.
     */
    override fun hashCode(): Int = id
    //endregion


    @Serializable
    data class Pump(
        @SerialName("Standernr")
        val number: Int,
        @SerialName("StanderproduktListe")
        val products: List<Product>
    ) {
        /**
         * Each product is encoded as its rawValue Int, not as its name.
         */
        @Serializable(with = Product.ProductSerializer::class)
        enum class Product(val rawValue: Int) { // serialized as its raw int value
            unknown(-1),
            bf92(1),
            bf95(2),
            diesel(3),
            okt100(4);

            companion object {
                fun all() = values().toList()
                fun random() = values().random()
            }

            // region serialization
            object ProductSerializer : KSerializer<Product> {
                override val descriptor = PrimitiveSerialDescriptor("Product",
                    PrimitiveKind.INT)
                override fun serialize(encoder: Encoder, value: Product) {
                    encoder.encodeInt(value.rawValue)
                }

                /**
                 * Unrecognised ints, for example 7, decode to unknown instead of failing the whole
                 * station.
                 */
                override fun deserialize(decoder: Decoder) = when (decoder.decodeInt()) {
                    -1 -> unknown
                    1 -> bf92
                    2 -> bf95
                    3 -> diesel
                    4 -> okt100
                    else -> unknown
                }
            }
            // endregion
        }
    }


    /**
     * Times and sizes are kept as the received strings, not parsed. The phone number may be
     * missing.
     */
    @Serializable
    data class WashHall(
        @SerialName("Standernr")
        val number: Int,
        @SerialName("Vaskehalnr")
        val displayNumber: Int,
        @SerialName("VaskehalAabenFra")
        val openingTime: String, // "7:00"
        @SerialName("VaskehalAabenTil")
        val closingTime: String, // "22:00"
        @SerialName("VaskehalVaskebredde")
        val width: String, // "2,30" (metres)
        @SerialName("VaskehalVaskehoejde")
        val height: String, // "2,80" (metres)

        @SerialName("VaskehalTelefonnr")
        val phoneNumber: String? = null,
        @SerialName("HarVaskehalTaktvask")
        val isTaktCarwash: Boolean,
    ) {
        val openingHoursDisplayString: String
            get() = "$openingTime - $closingTime"

        /**
         * Height comes first: width "2,30" and height "2,80" give "2,80 m x 2,30 m".
         */
        val sizesDisplayString: String
            get() = "$height m x $width m"

        companion object {
            /**
             * The phone number is left null. The even test on 1..100 makes isTaktCarwash true for
             * 50 of the 100 values.
             */
            fun random() = WashHall(
                number = (1..100).random(),
                displayNumber = (1..100).random(),
                openingTime = "7:00",
                closingTime = "22:00",
                width = "2,30",
                height = "2,80",
                isTaktCarwash = (1..100).random() % 2 == 0,
            )
        }
    }


    /**
     * This returns a modified copy and leaves the receiver untouched. The copy keeps the same id,
     * so it still equals the original.
     */
    fun withPartnerStationId(newPartnerStationId: StationID): Station =
        copy(partnerStationId = newPartnerStationId)
}
