package dk.brarono.evcharging.pricing

import dk.brarono.componentkit3.Result
import kotlinx.coroutines.flow.Flow

/**
 * Zone prices and per-charging-station prices each come as a Flow, or as a Result failing with
 * RennoFenElectricityPricingRequestError.
 */
interface RennoFenElectricityPricingRequestComponentProtocol {
    suspend fun fetchDayPrices(zone: ElectricityPricingZone): Flow<Any>
    suspend fun fetchDayPricesResult(zone: ElectricityPricingZone): Result<List<RennoFenElectricityHourPrice>, RennoFenElectricityPricingRequestError>

    suspend fun fetchDayIndividualPrices(chargingStationIdentifier: String): Flow<Any>
    suspend fun fetchDayIndividualPricesResult(chargingStationIdentifier: String): Result<RennoFenIndividualElectricityPricing, RennoFenElectricityPricingRequestError>
}
