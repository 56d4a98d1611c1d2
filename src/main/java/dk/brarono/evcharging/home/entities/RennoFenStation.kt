/*
 * Models a charging location that can be serialized, and derives two values when it is
 * constructed: its connectors, gathered from all its chargers, and one pricing id. The companion
 * builds a random station with one random charger. The list extension collects the stations'
 * pricing ids without duplicates.
 */
package dk.brarono.evcharging.home.entities

import dk.brarono.evcharging.pricing.ElectricityPricingZone
import dk.brarono.evcharging.pricing.EVPricingId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.evcharging.model.EVIdentifier
import java.util.UUID
import kotlin.random.Random

/**
 * The id is stored under the serial name "locationId" and the chargers under "chargingStations".
 */
@Serializable
data class RennoFenStation(
    @SerialName("locationId") val id: EVIdentifier,
    val electricityPriceZone: ElectricityPricingZone,
    val latitude: Double,
    val longitude: Double,
    val name: String,
    val address: RennoFenAddress? = null,
    @SerialName("chargingStations") val chargers: List<RennoFenCharger>,
) {
    /**
     * This is declared in the body, so data-class equals, hashCode and copy ignore it and rely
     * only on the constructor values it is derived from.
     */
    val connectors: List<RennoFenConnector> = chargers.flatMap { it.connectors }
    /**
     * A station with chargers [c1, c2] gets ChargingStationId(c1.id.value); a station with no
     * chargers in zone Z gets ZoneId(Z).
     */
    val evPricingId: EVPricingId = defaultPricingId()

    // Prices follow the first charging station, or the price zone when the station has none
    fun defaultPricingId(): EVPricingId =
        chargers.firstOrNull()
            ?.let { EVPricingId.ChargingStationId(it.id.value) }
            ?: EVPricingId.ZoneId(electricityPriceZone)

    companion object {
        fun createRandomStation(): RennoFenStation {
            // The first eight UUID characters are used as both the id and the name suffix.
            val stationId = UUID.randomUUID().toString().take(8)
            val priceZone = ElectricityPricingZone.entries.toTypedArray().random()
            // The upper bounds are exclusive, so latitude falls in [54, 58) and longitude in [8,
            // 13).
            val latitude = Random.nextDouble(54.0, 58.0)
            val longitude = Random.nextDouble(8.0, 13.0)
            val name = "Station - $stationId"

            // One value in 0..9998 feeds city and road; zip code is 1000..4999.
            val number = Random.nextInt(9999)
            val zipCode = Random.nextInt(1000, 5000).toString()
            val address = RennoFenAddress(
                number = (1..100).random(),
                city = "City - $number",
                zipcode = zipCode,
                road = "Road - $number",
                letter = listOf("", "A", "B", "C").random()
            )

            val chargingStations: List<RennoFenCharger> = listOf(RennoFenCharger.createRandom())
            return RennoFenStation(
                id = EVIdentifier(stationId),
                electricityPriceZone = priceZone,
                latitude = latitude,
                longitude = longitude,
                name = name,
                address = address,
                chargers = chargingStations
            )
        }
    }
}

/**
 * The price ids of these stations, each once, in station order.
 */
val List<RennoFenStation>.evPricingIds: List<EVPricingId>
    get() = map { it.evPricingId }.distinct()
