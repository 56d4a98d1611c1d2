package app.adapters

import app.common.ChargerLoaded
import app.common.ErrorState
import app.common.ValueProvider
import dk.brarono.evcharging.home.entities.RennoFenStation
import dk.brarono.evcharging.pricing.EVPricingId
import dk.brarono.evcharging.pricing.RennoFenElectricityHourPrice
import dk.brarono.evcharging.pricing.RennoFenElectricityPricing
import dk.brarono.profile.user.homecharger.ClickHandler
import dk.brarono.profile.user.homecharger.Data
import dk.brarono.profile.user.homecharger.HomeChargerActions
import dk.brarono.profile.user.homecharger.HomeChargerBase
import dk.brarono.profile.user.homecharger.HomeChargerPaymentType
import dk.brarono.profile.user.homecharger.RennoFenChargerCardData
import java.util.Calendar
import java.util.Date

/**
 * The home charger panel's cards, from the home stations and the prices loaded per pricing id: one
 * card per charger of each station, with its station's pricing: the loaded prices with their
 * cheapest hours, the error after a failed load, or awaiting while they load. [owner] is the
 * panel's handler whose state this builds; [completion] and [arity] are the lambda's compiled
 * continuation and arity.
 */
class PricingSuspendLambda(
    private val owner: HomeChargerActions,
    private val completion: Any?,
    private val arity: Int,
) : suspend (List<RennoFenStation>, Map<EVPricingId, ValueProvider<*>>) -> List<RennoFenChargerCardData> {

    override suspend fun invoke(
        stations: List<RennoFenStation>,
        prices: Map<EVPricingId, ValueProvider<*>>,
    ): List<RennoFenChargerCardData> = stations.flatMap { station ->
        val pricingState = pricingStateOf(prices[station.evPricingId])
        station.chargers.map { charger -> RennoFenChargerCardData(station, charger, pricingState) }
    }

    companion object {
        /** How many hours in a row the panel's "cheapest hours" span. */
        const val CHEAPEST_HOURS = 3

        /** A station's pricing as its card shows it, from the load state of its prices. */
        @JvmStatic
        fun pricingStateOf(state: ValueProvider<*>?): HomeChargerBase = when (state) {
            is ChargerLoaded<*> -> {
                val pricing = state.value as RennoFenElectricityPricing
                Data(pricing, cheapestHours(pricing.hourPrices, Date()))
            }
            is ErrorState -> ClickHandler
            else -> HomeChargerPaymentType
        }

        /**
         * The [CHEAPEST_HOURS] consecutive hour prices, from the hour that holds [now] on, with the
         * lowest sum (the earliest of equal ones); null when fewer hours than that are left.
         */
        @JvmStatic
        fun cheapestHours(hourPrices: List<RennoFenElectricityHourPrice>, now: Date): List<RennoFenElectricityHourPrice>? {
            val hourStart = Calendar.getInstance().apply {
                time = now
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }.time
            val upcoming = hourPrices
                .filter { price -> price.time?.let { !it.before(hourStart) } ?: false }
                .sortedBy { it.time }
            if (upcoming.size < CHEAPEST_HOURS) return null
            return upcoming.windowed(CHEAPEST_HOURS).minBy { window -> window.sumOf { it.priceInOre } }
        }
    }
}
