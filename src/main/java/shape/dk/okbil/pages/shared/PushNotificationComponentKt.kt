/*
 * Maps a raw camera parking payload to CameraParkingData, putting the push's title and message
 * before the payload fields.
 */
package shape.dk.okbil.pages.shared

import cameraparking.CameraParkingData

fun CameraParkingRawNotificationData.toCameraParkingNotificationData(
    title: String? = null,
    message: String? = null,
): CameraParkingData = CameraParkingData(
    title,
    message,
    pushNotificationType,
    startTime,
    parkingAreaId,
    vehicleRegistration,
    provider,
    maskedPaymentMethod,
    paymentMethodType,
    fee,
    transactionID,
    totalAmount,
    stopTime,
    paymentIdentification,
)
