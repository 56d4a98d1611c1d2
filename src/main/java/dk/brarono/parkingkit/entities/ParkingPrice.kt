/*
 * Models a parking price response that either kotlinx.serialization or Gson can read, with nested
 * types for the price calculation and a restriction time slot. Time fields stay as the received
 * strings and become Date values only on demand, through startTime(), endTime() and the
 * timeslotRestriction getter. Derived values such as the reservation amount are recomputed on
 * every property access instead of being stored.
 */
package dk.brarono.parkingkit.entities

import com.google.android.gms.internal.mlkit_vision_barcode.nd_2
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties with only a Gson name use that same name as their Kotlin name, so both libraries read
 * the same JSON keys.
 */
@Serializable
data class ParkingPrice(
    @SerialName("registreringsnr") @SerializedName("registreringsnr") val vehicleRegistrationNumber: String?,
    @SerializedName("priceTotal") val priceTotal: Double,
    @SerialName("moms") @SerializedName("moms") val vat: Double,
    @SerialName("gebyrInclMoms") @SerializedName("gebyrInclMoms") val feeInclVat: Double,
    @SerialName("priceCalculation") @SerializedName("priceCalculation") val parkingPriceCalculation: Calculation,
    @SerialName("pricePolicyOjectId") @SerializedName("pricePolicyOjectId") val pricePolicyId: String,
    @SerialName("parkingAreaObjectId") @SerializedName("parkingAreaObjectId") val parkingAreaId: String,
    @SerialName("paymentReservationPriceTotal") @SerializedName("paymentReservationPriceTotal") val appPaymentReservationAmountInternal: Float?,

    @SerializedName("parkingRequiredStartTime") val parkingRequiredStartTime: String?,
    @SerializedName("parkingPaymentStartTime") val parkingPaymentStartTime: String?,
    @SerializedName("parkingRestrictionStartTime") val parkingRestrictionStartTime: String?,
    @SerializedName("parkingRestrictionEndTime") val parkingRestrictionEndTime: String?,
    @SerializedName("calculationStartsInRestrictedPeriod") val calculationStartsInRestrictedPeriod: Boolean
) {

    /**
     * Holds the price calculation
     */
    @Serializable
    data class Calculation(
        @SerializedName("price") val price: Double,
        @SerialName("startTime") @SerializedName("startTime") val startTimeString: String,
        @SerialName("endTime") @SerializedName("endTime") val endTimeString: String,
        @SerializedName("paidDurationInMinutes") val paidDurationInMinutes: Int,
        @SerializedName("type") val type: String,
        @SerializedName("detailsJson") val detailsJson: String
    ) {
        /**
         * Compares the Date results of startTime() and endTime() instead of the raw strings, and
         * leaves paidDurationInMinutes out of the comparison.
         */
        override fun equals(other: Any?): Boolean {
            return if (other is Calculation) {
                price == other.price
                        && startTime() == other.startTime()
                        && endTime() == other.endTime()
                        && type == other.type
                        && detailsJson == other.detailsJson
            } else {
                // This branch runs only when other is not a Calculation, so reference equality
                // here always gives false.
                super.equals(other)
            }
        }

        /**
         * This hashes the same fields that equals compares, so equal instances hash equally.
         */
        override fun hashCode(): Int {
            // Each step multiplies by 31 before adding the next field's hash, so the same values
            // in a different field order give a different result.
            var result = price.hashCode()
            result = result * 31 + startTime().hashCode()
            result = result * 31 + endTime().hashCode()
            result = result * 31 + type.hashCode()
            return result * 31 + detailsJson.hashCode()
        }

        /**
         * Nothing is cached: every call, including those from equals and hashCode, starts again
         * from the stored string.
         */
        fun startTime(): Date = nd_2.x(startTimeString)
        fun endTime(): Date = nd_2.x(endTimeString)

        fun expiredRecently() =
            nd_2.i(endTime())
    }

    /**
     * A restriction time slot and whether the price calculation starts inside it.
     */
    data class TimeslotRestriction(
        @SerializedName("isCurrentlyActive") val isCurrentlyActive: Boolean,
        @SerializedName("startTime") val startTime: Date,
        @SerializedName("endTime") val endTime: Date
    ) {
        /**
         * All three fields are compared, matching the fields combined in hashCode below.
         */
        override fun equals(other: Any?): Boolean {
            return if (other is TimeslotRestriction) {
                isCurrentlyActive == other.isCurrentlyActive
                        && startTime == other.startTime
                        && endTime == other.endTime
            } else {
                super.equals(other)
            }
        }

        override fun hashCode(): Int {
            var result = isCurrentlyActive.hashCode()
            result = result * 31 + startTime.hashCode()
            return result * 31 + endTime.hashCode()
        }
    }

    /**
     * Float 12.345f widens to 12.345000267028809, which rounds half up at two decimals to 12.35. A
     * null internal amount stays null.
     */
    val appPaymentReservationAmount: BigDecimal? get() {
        return appPaymentReservationAmountInternal?.let {
            BigDecimal.valueOf(it.toDouble()).setScale(2, BigDecimal.ROUND_HALF_UP)
        }
    }

    val timeslotRestriction: TimeslotRestriction? get() {
        // Copying into locals lets the null checks smart-cast the values for the calls below.
        val startParkingRestrictionTime = parkingRestrictionStartTime
        val endParkingRestrictionTime = parkingRestrictionEndTime

        // Using !== against null has the same effect here as !=.
        if (startParkingRestrictionTime != null && endParkingRestrictionTime !== null) {
            return TimeslotRestriction(
                isCurrentlyActive = calculationStartsInRestrictedPeriod,
                startTime = nd_2.x(startParkingRestrictionTime),
                endTime = nd_2.x(endParkingRestrictionTime)
            )
        }
        // Reached when either restriction time is missing. A new instance is built on every read
        // when both are present.
        return null
    }
}
