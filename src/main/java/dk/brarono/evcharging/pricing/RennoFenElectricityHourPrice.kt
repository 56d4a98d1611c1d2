/*
 * Holds one hourly price with an optional time and details. priceInOre is fixed at construction
 * from details.total, or 0 when details or total are missing, and is named price when serialized.
 */
package dk.brarono.evcharging.pricing

import com.google.android.gms.internal.mlkit_vision_barcode.nd_2
import app.common.GenericDateSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RennoFenElectricityHourPrice(
    @Serializable(with = GenericDateSerializer::class)
    val time: Date? = null,
    val details: PriceDetails? = null,
) {
    public companion object {
        public fun random(date: Date, price: Int?): RennoFenElectricityHourPrice {
            return RennoFenElectricityHourPrice(date, PriceDetails.random(date, price))
        }
    }

    @SerialName("price")
    val priceInOre: Int = details?.total ?: 0

    internal fun isAtOrAfter(date: Date): Boolean {
        // An entry without a time is never at or after any date, so time filters drop it.
        val t = time ?: return false
        return nd_2.k(t, date) || t >= date
    }
}
