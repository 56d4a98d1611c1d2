package dk.brarono.okbilistkit.components.models.push.notification_permission

/**
 * Enum for the different types of notifications the user might get
 */
enum class PushPermissionCacheDataType(val key: String) {
    /**
     * These strings are the stored cache names; changing one orphans its saved timestamp.
     */
    Parking("InquisitionRecordKey-startedParkingKey"),
    Messages("InquisitionRecordKey-acceptedMessagePermissionKey")
}
