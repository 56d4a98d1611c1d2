/*
 * Gson model of a camera-parking push notification payload. Each property is bound to its JSON key
 * by SerializedName, and transactionID keeps a camel-case key.
 */
package shape.dk.okbil.pages.shared

import com.google.gson.annotations.SerializedName

/**
 * Only totalAmount and stopTime are nullable with defaults; Gson builds the object without Kotlin
 * null checks, so missing keys can leave non-null fields holding null.
 */
data class CameraParkingRawNotificationData(
    @SerializedName("push_notification_type")
    val pushNotificationType: String,

    @SerializedName("start_time")
    val startTime: String,

    @SerializedName("parking_area_id")
    val parkingAreaId: String,

    @SerializedName("vehicle_registration")
    val vehicleRegistration: String,

    @SerializedName("provider")
    val provider: String,

    @SerializedName("masked_payment_method")
    val maskedPaymentMethod: String,

    @SerializedName("payment_method_type")
    val paymentMethodType: Int,

    @SerializedName("fee")
    val fee: String,

    @SerializedName("transactionID")
    val transactionID: String,

    @SerializedName("total_amount")
    val totalAmount: String? = null,

    @SerializedName("stop_time")
    val stopTime: String? = null,

    @SerializedName("payment_identification")
    val paymentIdentification: String,
)
