/*
 * Tests how RennoFenElectricityPricing builds its chart from hour prices, with each test hour
 * costing 100 + 10·i øre. from orders and trims the input, and min, max and average follow the
 * kept hours. withOnlyUpToDateData drops earlier hours. toElectricityGraphData turns a list into
 * bars with selected hours and trailing placeholders.
 */
package dk.brarono.evcharging.pricing

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

/** The home charger's day-ahead price chart: which hours are kept and what they sum up to. */
@RunWith(RobolectricTestRunner::class)
class RennoFenElectricityPricingTest {

    private val start = 1_767_225_600_000L // 2026-01-01 00:00 UTC
    /**
     * Hour i lies i whole hours after start.
     */
    private fun hour(i: Int) = Date(start + i * 3_600_000L)

    /** Hour i costs 100 øre of electricity plus a tariff of 10·i øre. */
    private fun price(i: Int) = RennoFenElectricityHourPrice(
        hour(i), PriceDetails(hour(i), tariffIncludingVat = 10 * i, electricityTaxIncludingVat = 0,
            electricityPriceIncludingVat = 100, vat = 0)
    )

    @Test
    fun chartKeepsTheEarliest35HoursAndSumsThemUp() {
        // Forty prices arrive newest first, hour 39 down to 0; only hours 0 to 34 remain, in time
        // order.
        val pricing = RennoFenElectricityPricing.from(
            EVPricingId.ChargingStationId("CS-1"), (39 downTo 0).map(::price)
        )

        assertEquals((0..34).map(::hour), pricing.hourPrices.map { it.time })
        assertEquals(100, pricing.minPriceInOre)
        // Hour 34 costs 100 + 340 = 440 øre. The average of the evenly spaced prices 100 to 440 is
        // (100 + 440) / 2 = 270.
        assertEquals(440, pricing.maxPriceInOre)
        assertEquals(270, pricing.averagePriceInOre)
        assertEquals("4,40", pricing.displayPriceWithoutCurrency(pricing.maxPriceInOre))
        // Prices print in kroner with a decimal comma and a dot between thousands: 440 øre is
        // "4,40" and 123456 øre is "1.234,56".
        assertEquals("1.234,56", pricing.displayPriceWithoutCurrency(123_456))

        val fromHour30 = pricing.withOnlyUpToDateData(hour(30))
        // Starting at hour 30 keeps hours 30 to 34, and the summary is recomputed, giving min 400
        // and average 420.
        assertEquals(listOf(400, 410, 420, 430, 440), fromHour30.hourPrices.map { it.priceInOre })
        assertEquals(400, fromHour30.minPriceInOre)
        assertEquals(420, fromHour30.averagePriceInOre)
    }

    @Test
    fun enoughDataNeedsAPriceForEveryHourUntilExpiry() {
        val pricing = RennoFenElectricityPricing.from(EVPricingId.ChargingStationId("CS-2"), (0..34).map(::price))

        // With prices up to hour 34, an expiry at hour 34 is covered, but hour 35 has no price.
        assertTrue(pricing.haveEnoughDataUntilExpirationDate(hour(30), hour(34)))
        assertFalse(pricing.haveEnoughDataUntilExpirationDate(hour(30), hour(35)))
        // An empty list averages to 0 rather than failing.
        assertEquals(0, RennoFenElectricityPricing.from(EVPricingId.ChargingStationId("CS-3"), emptyList()).averagePriceInOre)
    }

    @Test
    fun graphMarksTheChosenHoursAndPadsTheTimeline() {
        val graph = (0 until 30).map(::price).toElectricityGraphData(hour(5), hour(10))

        assertEquals(hour(5), graph.startDate)
        assertEquals(hour(10), graph.endDate)
        // Thirty real hours (0 to 29) and 8 placeholders give 38 bars, and hours 5 to 10 are
        // selected by bar index.
        assertEquals(38, graph.prices.size)
        assertEquals((5..10).toList(), graph.prices.filter { it.data.isSelected }.map { it.barIndex })
        assertEquals(8, graph.prices.count { it.isPlaceholder })
        // Hour 2 costs 100 + 20 = 120 øre, shown as 1.2 kroner.
        assertEquals(1.2f, graph.prices[2].data.totalValue)
        // Placeholders continue the hourly timeline straight after the last real hour.
        assertEquals(graph.prices[29].time.plusHours(1), graph.prices[30].time)
        assertTrue(emptyList<RennoFenElectricityHourPrice>().toElectricityGraphData(hour(0), null).prices.isEmpty())
    }
}
