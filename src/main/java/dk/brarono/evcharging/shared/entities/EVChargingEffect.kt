package dk.brarono.evcharging.shared.entities

import com.google.android.gms.internal.mlkit_vision_barcode.od
import app.common.GenericDateSerializer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.serialization.Serializable

/**
 * Charging effect metrics.
 */
@Serializable
data class EVChargingEffect(
    /** Watt hours delivered so-far */
    val wattHourDelivered: Double,

    /** Current Watt consumption */
    val wattCurrent: Double = 0.0,

    /** Total price */
    val totalPrice: Double? = null,

    /** Date and time or null */
    @Serializable(GenericDateSerializer::class) val date: Date? = null
) {
    /**
     * Get display string for kilowatt hours.
     */
    fun formatKilowattHours(): String = od.b(wattHourDelivered / 1000.0)

    /**
     * Date must be non-null. It is shown in the device time zone, e.g. "14:05".
     */
    fun formatTime(): String = SimpleDateFormat("HH:mm", Locale.ROOT).format(date)

    // Dates are compared by their string form
    override fun equals(other: Any?): Boolean {
        // Date.toString drops milliseconds, so two dates within the same second compare equal.
        if (other is EVChargingEffect) {
            return wattHourDelivered == other.wattHourDelivered &&
                wattCurrent == other.wattCurrent &&
                totalPrice == other.totalPrice &&
                date?.toString() == other.date?.toString()
        }
        // Any other type falls back to identity, which is always false here.
        return super.equals(other)
    }

    // Hash uses the same date string form as equals
    override fun hashCode(): Int {
        var result = wattHourDelivered.hashCode()
        result = 31 * result + wattCurrent.hashCode()
        result = 31 * result + (totalPrice?.hashCode() ?: 0)
        result = 31 * result + (date?.toString()?.hashCode() ?: 0)
        return result
    }
}
