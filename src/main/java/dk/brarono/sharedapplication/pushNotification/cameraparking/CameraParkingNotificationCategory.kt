/*
 * Pairs each camera parking notification category with its category string; the empty companion
 * object lets extensions be declared on the companion.
 */
package dk.brarono.sharedapplication.pushNotification.cameraparking

/**
 * Categories of camera parking push notifications.
 */
enum class CameraParkingNotificationCategory(val categoryStr: String) {
    PARKING_STARTED("LPR_parking_started"),
    PARKING_ENDED("LPR_parking_stopped"),
    PARKING_ERROR("LPR_parking_error");

    companion object
}
