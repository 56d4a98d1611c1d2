package dk.brarono.evcharging.shared.entities

import kotlinx.serialization.Serializable
import java.text.NumberFormat

/**
 * Price with its rates, currency and version
 */
@Serializable
data class EVPrice(
    val id: Int,
    val rates: List<Rate>,
    val currency: String,
    val version: String
) {
    /**
     * Formats the first rate as "<amount> <currency>/<unit>" with a comma as decimal separator,
     * or an empty string when there are no rates
     */
    fun formatRateLabel(): String {
        // Only the first rate is used, and amount is in hundredths: 12345 with unit kWh gives
        // "123,45 DKK/kWh".
        return rates.firstOrNull()?.let { rate ->
            val price = rate.pricePerUnit.toDouble() / 100.0
            val priceString = java.text.NumberFormat.getInstance().apply {
                maximumFractionDigits = 2
            }.format(price)
                .replace(".", ",")
            "$priceString $currency/${rate.unit}"
        } ?: ""
    }

    /**
     * Formats the first rate amount with two decimals and a comma as decimal separator
     */
    fun formatFirstRateAmount(): String {
        // Always two decimals, so 500 gives "5,00".
        return rates.firstOrNull()?.let { rate ->
            String.format("%.2f", rate.pricePerUnit.toDouble() / 100.0)
                .replace(".", ",")
        } ?: ""
    }

    companion object {
        const val DEFAULT_UNIT = "kWh"
        const val DEFAULT_CURRENCY = "DKK"

        /**
         * Placeholder with id -1 and no rates, so both formatters return an empty string.
         */
        val EMPTY = EVPrice(
            id = -1,
            rates = listOf(),
            currency = DEFAULT_CURRENCY,
            version = ""
        )
    }
}
