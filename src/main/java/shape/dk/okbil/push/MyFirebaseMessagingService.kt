/*
 * Handles Firebase Cloud Messaging callbacks. Each incoming message is logged with its data
 * payload and handed, with this service as context, to the push notification component held in
 * AppComponentRegistry. A new token is wrapped in a UiActionRunnable and posted to ComponentKit's
 * main executor instead of being handled on the calling thread.
 */
package shape.dk.okbil.push

import app.logging2.Logger2
import app.parking4.AppComponentRegistry
import app.ui.actions.UiActionRunnable
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dk.brarono.componentkit3.ComponentKit
import shape.dk.okbil.pages.shared.PushNotificationComponentProtocol

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        Logger2.AutoStartLogger.log("Token onMessageReceived service: %s", message.data)
        (AppComponentRegistry.lazyPushNotification.value as PushNotificationComponentProtocol).handleRemoteNotification(
            message,
            this
        )
    }


    override fun onNewToken(token: String) {
        val runnable = UiActionRunnable(token, 17)
        ComponentKit.getMainExecutor().execute(runnable)

    }
}
