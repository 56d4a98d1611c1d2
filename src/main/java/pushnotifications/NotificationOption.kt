package pushnotifications

/**
 * One optional part of a push notification, read from the push's data payload: where a tap leads
 * ([ClickActionOption], [InAppMessageNumber]) and the picture it shows ([ImageUrlOption]).
 */
sealed interface NotificationOption

/** A tap opens this link. */
data class ClickActionOption(val url: String) : NotificationOption

/** A tap opens the in-app message with this number. */
data class InAppMessageNumber(val number: Int) : NotificationOption

/** The notification shows the picture at this address, loaded when the push arrives. */
data class ImageUrlOption(val imageUrl: String) : NotificationOption
