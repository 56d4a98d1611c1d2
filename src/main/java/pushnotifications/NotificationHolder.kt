package pushnotifications

import android.app.NotificationManager

/**
 * Carries the notification manager from where a notification is built to the image load's
 * callback, which posts the notification once the picture has loaded.
 */
class NotificationHolder {
    lateinit var manager: NotificationManager
}
