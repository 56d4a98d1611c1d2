/*
 * A sealed hierarchy of payment transaction records: parking (normal or automatic), EV roaming
 * charging, EV charging and product purchases. Callers can branch over the subclasses with an
 * exhaustive when. Only the EV charging record is kotlinx-serializable, with JSON keys mapped onto
 * renamed properties and its date read through GenericDateSerializer. Display strings are computed
 * from the stored fields on each access, and product types convert to and from integer codes
 * through ProductType.
 */
package torsaria.definitions

import app.common.GenericDateSerializer
import app.bindings.AppContext
import com.google.android.gms.internal.mlkit_vision_barcode.nd_2
import dk.brarono.okbilistkit.R
import dk.brarono.parkingkit.entities.ParkingPrice
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

sealed class PaymentTransactionData {
    /**
     * Both parking variants carry these four identifiers, so callers can read them without knowing
     * which variant they hold.
     */
    sealed class ParkingPaymentTransactionData
        : PaymentTransactionData() {
        abstract val sessionToken: String
        abstract val transactionID: String
        abstract val paymentIdentification: String
        abstract val vehicleRegistrationNumber: String

        data class Normal(
            override val sessionToken: String,
            override val transactionID: String,
            override val paymentIdentification: String,
            override val vehicleRegistrationNumber: String,
            val price: ParkingPrice,
            val vehicleLocationLatitude: Double?,
            val vehicleLocationLongitude: Double?,
            val originalPrice: ParkingPrice?,
            val isCancelled: Boolean
        ) : ParkingPaymentTransactionData()

        data class Automatic(
            override val sessionToken: String,
            override val transactionID: String,
            override val paymentIdentification: String,
            override val vehicleRegistrationNumber: String,
            val price: String,
            val fee: String,
            val maskedPaymentMethod: String,
            val provider: String,
            val startTime: String,
            val endTime: String?,
            val parkingAreaId: String
        ) : ParkingPaymentTransactionData() {
            /**
             * A null endTime gives null without calling the parser, while startTimeDate always
             * parses its non-null startTime.
             */
            fun endTimeDate(): Date? = endTime?.let { nd_2.w(it) }

            fun startTimeDate(): Date = nd_2.w(startTime)
        }
    }

    data class EVRoamingChargingPaymentTransactionData(
        val startDate: Date?,
        val operatorName: String,
        val operatorCode: String
    ) : PaymentTransactionData()

    /**
     * Only date and address have defaults and may be missing from the JSON; chargingLocationName,
     * connectorId and quantity are required, so decoding fails without them.
     */
    @Serializable
    data class EVChargingPaymentTransactionData(
        @Serializable(with = GenericDateSerializer::class)
        @SerialName("purchaseTimestamp")
        val date: Date? = null,

        @SerialName("chargingStationLocationName")
        val chargingLocationName: String,

        @SerialName("standernr")
        val connectorId: Int,

        /**
         * In kWh
         */
        @SerialName("amountKwh")
        val quantity: Double,

        @SerialName("address")
        val address: Address? = null,
    ) : PaymentTransactionData() {
        /**
         * Every field is nullable with a null default, so any subset of the four keys decodes.
         */
        @Serializable
        data class Address(
            @SerialName("vejnavn")
            var streetName: String? = null,

            @SerialName("husnr")
            var streetNumber: String? = null,

            @SerialName("postnr")
            var zipCode: String? = null,

            @SerialName("by")
            var cityName: String? = null
        )

        val displayQuantity: String
            get() {
                // Zero becomes "0" rather than "0.000", and other values are rounded to three
                // decimals, e.g. 12.5 gives "12.500" and 1.23456 gives "1.235". format uses the
                // default locale, so the separator may already be a comma, and then the replace
                // changes nothing.
                var formatted = if (quantity == 0.0) "0" else "%.3f".format(quantity)
                formatted = formatted.replace(".", ",")
                return "$formatted kWh"
            }

        val prettyAddress: String
            get() {
                // Null parts are dropped, and so is every part when address itself is null, e.g.
                // streetName "Main" and zipCode "1000" with the rest null give "Main, 1000".
                val lines = listOf(address?.streetName, address?.streetNumber, address?.zipCode, address?.cityName)
                val address = lines.filterNotNull().joinToString(", ")
                // When no part remains, the text falls back to a localized charger label followed
                // by the connector id, e.g. the label then " 3".
                if (address.isEmpty()) {
                    return "${AppContext.context().getString(R.string.EV_CHARGER)} ${connectorId}"
                }
                return address
            }
    }

    data class ProductPaymentTransactionData(
        val amount: String,
        val quantity: String,
        val product: ProductType,
        val productName: String?,
        val dateString: String,
        val currencyCode: String,
        val cardRemainingNumber: String,
        val cardRemainingAmount: String,
        val noBalanceRemaining: Boolean,
        val transactionId: String,
        val coopBonusAmount: String,
    ) : PaymentTransactionData() {
        enum class ProductType {
            fuel,
            wash,
            other,
            truckDiesel;

            /**
             * fuel and truckDiesel both map to 1, so value alone cannot tell them apart, and
             * parseProductType needs the station product type to restore truckDiesel.
             */
            val value: Int
                get() = when (this) {
                    fuel, truckDiesel -> 1
                    wash -> 2
                    other -> 3
                }

            companion object {
                fun parseProductType(
                    typeInt: Int,
                    stationProductType: torsaria.definitions.ProductType?
                ): ProductType {
                    // For example, 1 with a truckDiesel station type gives truckDiesel, 1 with any
                    // other or a null station type gives fuel, 2 gives wash, and every other
                    // integer, including 3 and 0, gives other.
                    return when (typeInt) {
                        1 -> if (stationProductType == torsaria.definitions.ProductType.truckDiesel) {
                            truckDiesel
                        } else {
                            fuel
                        }

                        2 -> {
                            wash
                        }

                        else -> other
                    }
                }
            }
        }
    }
}
