package cameraparking

import android.os.Parcelable
import dk.brarono.sharedapplication.pushNotification.cameraparking.CameraParkingNotificationCategory
import kotlinx.parcelize.Parcelize

/**
 * A camera parking push notification as the app hands it on: the push's own title and message and
 * the fields of its JSON payload. It travels as an intent extra from the launch activity to the
 * main activity, hence Parcelable.
 */
@Parcelize
data class CameraParkingData(
    val title: String?,
    val message: String?,
    val pushNotificationType: String,
    val startTime: String,
    val parkingAreaId: String,
    val vehicleRegistration: String,
    val provider: String,
    val maskedPaymentMethod: String,
    val paymentMethodType: Int,
    val fee: String,
    val transactionID: String,
    val totalAmount: String?,
    val stopTime: String?,
    val paymentIdentification: String,
) : Parcelable {

    /**
     * The category whose string the push carries as its type; null for a type the app doesn't know.
     */
    val category: CameraParkingNotificationCategory?
        get() = CameraParkingNotificationCategory.entries.firstOrNull { it.categoryStr == pushNotificationType }
}
