package app.sorting

/**
 * One stored error report as read back for sending: its file name, its timestamp and its error
 * message; each stays null until read.
 */
class TimestampedItem {
    var filename: String? = null
    var timestamp: Long? = null
    var errorMessage: String? = null
}
