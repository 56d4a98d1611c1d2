/*
 * Identifies what a price applies to, either a charging station by string identifier or an
 * electricity pricing zone; each serializable variant has a random() factory.
 */
package dk.brarono.evcharging.pricing

import java.util.UUID
import kotlin.random.Random
import kotlinx.serialization.Serializable

@Serializable
sealed class EVPricingId {
    @Serializable
    data class ChargingStationId(val chargingStationIdentifier: String) : EVPricingId() {
        companion object {
            fun random() = ChargingStationId(UUID.randomUUID().toString())
        }
    }

    @Serializable
    data class ZoneId(val zone: ElectricityPricingZone) : EVPricingId() {
        companion object {
            /**
             * Picks a zone with Kotlin's default Random source.
             */
            fun random() = ZoneId(ElectricityPricingZone.entries.random(Random))
        }
    }
}
