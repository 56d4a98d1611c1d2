/*
 * Wraps a list of hourly prices and computes the minimum, maximum, average and current price in
 * øre once, during construction. The companion factories sort entries by time and keep at most 35
 * of them. The individual-pricing factory also attaches agreement details and returns null when
 * there is nothing to show. The display helpers turn øre into Danish kroner text. The date filter
 * keeps entries at or after a given date and is used by both the data-sufficiency check and
 * withOnlyUpToDateData.
 */
package dk.brarono.evcharging.pricing

import com.google.android.gms.internal.mlkit_vision_barcode.nd_2
import java.text.NumberFormat
import java.util.Calendar
import java.util.Currency
import java.util.Date
import java.util.Locale
import kotlinx.serialization.Serializable
import kotlin.math.roundToInt

@Serializable
data class RennoFenElectricityPricing(
    val evPricingId: EVPricingId,
    val hourPrices: List<RennoFenElectricityHourPrice>,
    val details: RennoFenElectricityPricingDetails? = null,
) {

    /** Minimum price in øre */
    var minPriceInOre: Int

    /** Maximum price in øre */
    var maxPriceInOre: Int

    /** Average price in øre */
    var averagePriceInOre: Int

    /** Current price in øre */
    var currentPriceInOre: Int?

    init {
        // These vars are set only here, so an empty list gives 0 for minimum and maximum, while a
        // copy reruns init and gets new values.
        val prices = hourPrices.map { it.priceInOre }
        minPriceInOre = prices.minOrNull() ?: 0
        maxPriceInOre = prices.maxOrNull() ?: 0

        // Matches the first entry whose time equals nd_2.D(Date(), 0) and gives null if none does;
        // the clock is read once, at construction.
        currentPriceInOre = hourPrices.find {
            val time = it.time ?: return@find false
            return@find nd_2.D(Date(), 0) == time
        }?.priceInOre

        val totalPriceOfElements = prices.sum()
        // The average rounds to the nearest øre: 10 and 11 sum to 21 over 2 entries, so 10.5
        // rounds to 11. A sum of zero or below gives 0, which also avoids dividing by an empty
        // count.
        averagePriceInOre = if (totalPriceOfElements > 0) {
            (totalPriceOfElements.toDouble() / hourPrices.count()).roundToInt()
        } else {
            0
        }
    }

    val currencySymbol: String = Currency.getInstance(Locale("da", "DK")).symbol

    /**
     * Any non-null details give OKSubscription whatever the product type; only missing details
     * give None.
     */
    val electricalAgreement: ElectricalAgreement
        get() = if (details == null) ElectricalAgreement.None else ElectricalAgreement.OKSubscription

    /** Takes value assuming to be in øre and formats according to locale */
    fun displayPrice(priceInOre: Int): String {
        // Dividing by 100.0 turns 1234 øre into 12.34 kroner before Danish currency formatting.
        val price = NumberFormat.getCurrencyInstance(Locale("da", "DK")).format(priceInOre / 100.0)
        return price ?: ""
    }

    /** Takes value assuming to be in øre and formats according to locale */
    fun displayPriceWithoutCurrency(priceInOre: Int): String {
        // Fixed at two decimals with a Danish comma separator, so 1250 øre renders as 12,50.
        return with(NumberFormat.getInstance(Locale("da", "DK"))) {
            this.maximumFractionDigits = 2
            this.minimumFractionDigits = 2
            this.format(priceInOre / 100.0)
        }
    }

    /** Takes value assuming to be in øre and formats according to locale */
    fun displayPriceWithoutCurrency(priceInOre: Double): String {
        // Same as the Int overload, but fractional øre may pass the two-decimal limit and is
        // rounded by the formatter.
        return with(NumberFormat.getInstance(Locale("da", "DK"))) {
            this.maximumFractionDigits = 2
            this.minimumFractionDigits = 2
            this.format(priceInOre / 100.0)
        }
    }

    /**
     * Keeps the list order; entries with a null time are dropped.
     */
    fun getPriceDataAtOrAfterDate(date: Date): List<RennoFenElectricityHourPrice> {
        return hourPrices.filter { it.isAtOrAfter(date) }
    }

    /**
     * Returns true if the available data is enough until the date passed as a
     * parameter.
     */
    fun haveEnoughDataUntilExpirationDate(
        currentDate: Date,
        expirationDate: Date
    ): Boolean {
        val dataUntilExpirationDate = getPriceDataAtOrAfterDate(currentDate)
        val hoursBetweenDates = nd_2.e(currentDate, expirationDate).toHours()
        // Needs strictly more remaining entries than whole hours between the dates, so 10 hours
        // need 11 entries; it compares counts only.
        return dataUntilExpirationDate.size > hoursBetweenDates
    }

    val isNotEmpty: Boolean get() = hourPrices.isNotEmpty()

    /**
     * copy calls the constructor, so the statistics are recomputed over the filtered entries.
     */
    fun withOnlyUpToDateData(date: Date) = copy(hourPrices = getPriceDataAtOrAfterDate(date))

    companion object {
        private const val DESIRED_AMOUNT_OF_PRICES = 35
        // sortedBy puts null times first, so they use up slots before the cap of 35 is applied.
        fun from(evPricingId: EVPricingId, priceData: List<RennoFenElectricityHourPrice>): RennoFenElectricityPricing {
            return RennoFenElectricityPricing(
                evPricingId,
                priceData.sortedBy { it.time }.take(DESIRED_AMOUNT_OF_PRICES)
            )
        }

        fun random(
            startDate: Date,
            numberOfHours: Int,
            makePrice: ((Date, Int) -> Int)?
        ) = RennoFenElectricityPricing(
            evPricingId = EVPricingId.ChargingStationId.random(),
            hourPrices = (0 until numberOfHours).map { eachHour ->
                val hourDateTime = with(Calendar.getInstance()) {
                    // A fresh calendar for each hour offsets from startDate, so entries are
                    // eachHour hours after it. A null makePrice passes a null price on.
                    time = startDate
                    add(Calendar.HOUR_OF_DAY, eachHour)
                    time
                }
                RennoFenElectricityHourPrice.random(
                    hourDateTime,
                    price = makePrice?.invoke(hourDateTime, eachHour)
                )
            }
        )

        /**
         * Converts individual pricing data; returns null when there are no prices
         * and no variable product.
         */
        fun from(
            evPricingId: EVPricingId,
            priceData: RennoFenIndividualElectricityPricing
        ): RennoFenElectricityPricing? {
            val pricesData = priceData.prices
                .map(RennoFenIndividualElectricityHourPrice::toRennoFenElectricityHourPrice)
                .sortedBy { it.time }
            val details = priceData.toPricingDetails()
            // Missing details count as having no variable product.
            val hasVariableProduct = details?.hasVariableProduct() ?: false

            val hasData = pricesData.isNotEmpty()
            // A Variable product keeps the pricing even with no prices, and the statistics are
            // then 0. No prices and no variable product give null.
            return if (hasVariableProduct || hasData) {
                RennoFenElectricityPricing(
                    evPricingId = evPricingId,
                    hourPrices = pricesData.sortedBy { it.time }.take(DESIRED_AMOUNT_OF_PRICES),
                    details = details
                )
            } else {
                null
            }
        }
    }
}

fun RennoFenElectricityPricingDetails.hasVariableProduct(): Boolean =
    productType == ElectricityAgreementProductType.Variable
