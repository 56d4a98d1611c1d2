/*
 * Contract for handing a received Firebase message and a context to a handler.
 */
package shape.dk.okbil.pages.shared

import android.content.Context
import com.google.firebase.messaging.RemoteMessage

interface PushNotificationComponentProtocol {
    fun handleRemoteNotification(remoteMessage: RemoteMessage, context: Context)
}
