package pushnotifications

import android.app.Notification
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.toBitmap

/**
 * Posts a push notification once its picture has loaded. On success the picture is shown large,
 * with the body as the summary line (an expanded picture hides the content text); if the picture
 * fails to load the notification is posted without it, so the push is never lost.
 */
class NotificationCallback(
    private val builder: Notification.Builder,
    private val holder: NotificationHolder,
    private val notificationId: Int,
    private val pictureBuilder: Notification.Builder,
    private val body: String,
    private val pictureNotificationId: Int,
) : ImageRequest.Listener {

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        val bitmap = result.image.toBitmap()
        pictureBuilder
            .setLargeIcon(bitmap)
            .setStyle(Notification.BigPictureStyle().bigPicture(bitmap).setSummaryText(body))
        holder.manager.notify(pictureNotificationId, pictureBuilder.build())
    }

    override fun onError(request: ImageRequest, result: ErrorResult) {
        holder.manager.notify(notificationId, builder.build())
    }
}
