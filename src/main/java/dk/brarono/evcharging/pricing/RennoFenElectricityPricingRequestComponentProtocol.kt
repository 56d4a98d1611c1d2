package dk.brarono.evcharging.pricing

import dk.brarono.componentkit3.Result
import statecontainers.Flow2

/**
 * Zone prices and per-charging-station prices each come as a Flow2, or as a Result failing with
 * RennoFenElectricityPricingRequestError.
 */
interface RennoFenElectricityPricingRequestComponentProtocol {
    suspend fun fetchDayPrices(zone: ElectricityPricingZone): Flow2<Any>
    suspend fun fetchDayPricesResult(zone: ElectricityPricingZone): Result<List<RennoFenElectricityHourPrice>, RennoFenElectricityPricingRequestError>

    suspend fun fetchDayIndividualPrices(chargingStationIdentifier: String): Flow2<Any>
    suspend fun fetchDayIndividualPricesResult(chargingStationIdentifier: String): Result<RennoFenIndividualElectricityPricing, RennoFenElectricityPricingRequestError>
}
