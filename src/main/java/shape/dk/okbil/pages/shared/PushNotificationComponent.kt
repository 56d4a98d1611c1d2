/*
 * Turns an incoming Firebase data message into something the user sees. handleRemoteNotification
 * reads title and body from the data map and broadcasts a session refresh for camera parking
 * pushes. It shows something only when the app's process is not in the foreground. A parking
 * category push goes to showParkingNotification, which stores the session in Prefs and enqueues
 * ParkingNotificationService. Any other push gets a MainActivity intent and options built from
 * data keys, and showNotification posts it, first loading the image through Coil when there is an
 * image URL.
 */
package shape.dk.okbil.pages.shared

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.core.app.JobIntentService
import app.bindings.AppContext as AppContextProvider
import app.bindings.AppContext as ContextHolder
import cameraparking.CameraParkingData
import coil3.request.CachePolicy
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.JsonParseException
import dk.brarono.cachekit.Prefs
import dk.brarono.okbilistkit.R
import coil3.SingletonImageLoader
import coil3.request.ImageRequest.Builder as ImageRequestBuilder
import kotlin.random.Random
import app.logging2.Logger2
import pushnotifications.ClickActionOption
import pushnotifications.ImageUrlOption
import pushnotifications.InAppMessageNumber
import pushnotifications.NotificationCallback
import pushnotifications.NotificationHolder
import pushnotifications.NotificationOption
import shape.dk.okbil.extendparkingnotification.ParkingNotificationService
import shape.dk.okbil.pages.MainActivity
import shape.dk.okbil.richnotificationkit.IntentActions

class PushNotificationComponent : PushNotificationComponentProtocol {

    /**
     * True only if a running process named like this package has foreground importance; a null or
     * empty list counts as background.
     */
    private fun appInForeground(context: Context): Boolean {
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningProcesses = activityManager.runningAppProcesses

        if (runningProcesses.isNullOrEmpty()) {
            return false
        }
        for (processInfo in runningProcesses) {
            if (processInfo.processName == context.packageName) {
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * A missing LPR_content key gives a null string, which Gson parses to null, so the result is
     * null.
     */
    private fun RemoteMessage.getCameraParkingData(
        title: String?,
        message: String?
    ): CameraParkingData? {
        val data = this.data[CAMERA_PARKING_NOTIFICATION_DATA_KEY]

        return parseCameraParkingNotificationData(title, message, data)
    }

    /**
     * Tests only that the key is present; a present but unparsable value still counts.
     */
    private fun RemoteMessage.isCameraParkingNotification(): Boolean {
        return this.data[CAMERA_PARKING_NOTIFICATION_DATA_KEY] != null
    }

    private fun showNotification(
        context: Context,
        title: String,
        body: String,
        notificationIntent: Intent,
        options: List<NotificationOption>,
    ) {
        val holder = NotificationHolder()
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        holder.manager = manager
        // A random id per push makes pushes stack instead of replacing each other; it doubles as
        // the PendingIntent request code.
        val notificationId = Random.nextInt()
        Logger2.tree.debug("[AndroidNotificationPresenter] showNotification options: $options")

        val intentFlag: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }

        val soundUri: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        // The system keeps the sound and importance of a channel that already exists under this
        // id, so these settings apply only when this call creates it.
        val channel =
            NotificationChannel(
                "my_channel_01",
                "OK",
                NotificationManager.IMPORTANCE_HIGH
            )

        channel.setSound(
            soundUri,
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
        )

        // The first click action or in-app message number becomes the intent data
        val clickActionUrl = options.firstNotNullOfOrNull { option ->
            when (option) {
                is ClickActionOption -> Uri.parse(option.url)
                is InAppMessageNumber -> Uri.parse("messages-num/${option.number}")
                else -> {
                    // ImageUrlOption and other options are skipped here. handleRemoteNotification
                    // adds InAppMessageNumber before ClickActionOption, so a push with both opens
                    // "messages-num/7" for number 7, not the click URL.
                    null
                }
            }
        }

        // With no matching option the data is null, and the intent opens MainActivity with
        // ACTION_VIEW and no URI.
        notificationIntent.data = clickActionUrl
        notificationIntent.action = Intent.ACTION_VIEW

        Logger2.tree.debug("[AndroidNotificationPresenter] showNotification intent: ${notificationIntent.data}")

        // PendingIntent identity ignores extras. The notification id as request code gives each
        // push its own PendingIntent, so its extras are kept.
        val pendingNotification = PendingIntent.getActivity(
            context,
            notificationId,
            notificationIntent,
            intentFlag,
        )
        // Kept unbuilt so the image path can hand it on before the notification is built.
        val builder = Notification.Builder(context, "my_channel_01")
            .setContentTitle(title)
            .setContentText(body).setAutoCancel(true)
            .setSmallIcon(R.drawable.ok_mini)
            .setContentIntent(pendingNotification)

        manager.createNotificationChannel(channel)

        // Both caches are disabled, so the image is fetched again for each push. The request runs
        // asynchronously and no notify call is made on this path; the builder, the holder with the
        // manager and notificationId go to NotificationCallback as the request's listener.
        val imageUrlOption = options.filterIsInstance<ImageUrlOption>().firstOrNull()

        if (imageUrlOption != null) {
            val requestBuilder = ImageRequestBuilder(context)
            requestBuilder.data(imageUrlOption.imageUrl)
            requestBuilder.diskCachePolicy(CachePolicy.DISABLED)
            requestBuilder.memoryCachePolicy(CachePolicy.DISABLED)
            requestBuilder.listener(
                NotificationCallback(builder, holder, notificationId, builder, body, notificationId))
            val request = requestBuilder.build()

            SingletonImageLoader.get(context).enqueue(request)

        } else {
            // Without an image the notification is built and posted at once.
            val notification = builder.build()
            manager.createNotificationChannel(channel)
            manager.notify(notificationId, notification)
        }
    }

    override fun handleRemoteNotification(remoteMessage: RemoteMessage, context: Context) {
        Logger2.tree.debug("handleRemoteNotification: %s", remoteMessage.data)
        // Title and body may be absent; they become empty strings before display.
        val title = remoteMessage.data["title"]
        val body = remoteMessage.data["body"]

        if (remoteMessage.isCameraParkingNotification()) {
            // The camera changed the vehicle's session: a running main activity refreshes the sessions.
            context.sendBroadcast(Intent(MainActivity.SESSION_STATUS_CHANGED_ACTION).setPackage(context.packageName))
        }
        // In the foreground nothing is displayed; only the broadcast above has been sent.
        if (!appInForeground(AppContextProvider.get())) {
            // A parking push (extend reminder, or ended) shows the rich parking notification.
            val category = PushNotificationCategory.entries.firstOrNull { it.category == remoteMessage.data[CATEGORY_KEY] }
            if (category != null) {
                // A missing session token is stored as an empty string.
                showParkingNotification(context, category, remoteMessage.data[SESSION_TOKEN_KEY].orEmpty(), title.orEmpty(), body.orEmpty())
                return
            }
            val notificationIntent = Intent(AppContextProvider.get(), MainActivity::class.java)
            // A camera parking push opens its session when tapped.
            if (remoteMessage.isCameraParkingNotification()) {
                remoteMessage.getCameraParkingData(title, body)?.let { data ->
                    notificationIntent.putExtra(MainActivity.EXTRA_CAMERA_PARKING_DATA, data)
                }
            }
            // Options are added in a fixed order, which decides which one becomes the intent data
            // in showNotification.
            val list = mutableListOf<NotificationOption>()
            remoteMessage.data?.let { map ->
                val inAppMessageNumber = map["inappMessageNumber"]
                if (inAppMessageNumber != null) {
                    // A value that is not an integer, such as "12a", adds no option.
                    inAppMessageNumber.toIntOrNull()?.let { number ->
                        list.add(InAppMessageNumber(number))
                    }
                }
                val imageUrl = map["imageUrl"]
                if (imageUrl != null) {
                    list.add(ImageUrlOption(imageUrl))
                }
                val clickAction = map["clickAction"]
                if (clickAction != null) {
                    list.add(ClickActionOption(clickAction))
                }
            }
            showNotification(
                context,
                title ?: "",
                body ?: "",
                notificationIntent,
                list,
            )
        }
    }

    /**
     * The rich parking notification of the push's session: the session, its category and the
     * notification's texts are kept where ParkingNotificationService reads them, and the service
     * evaluates the session and shows its notification (extend, restart or ended), whose actions
     * it then handles.
     */
    private fun showParkingNotification(context: Context, category: PushNotificationCategory, sessionToken: String, title: String, body: String) {
        Prefs.putString("richNotificationSessionToken", sessionToken)
        Prefs.putString("richNotificationSessionCategory", category.category)
        // The id is drawn once, between 1 and Int.MAX_VALUE - 1, so it never equals the -1
        // sentinel, and later parking pushes reuse the stored id.
        if (Prefs.getInt("richNotificationID", -1) == -1) {
            Prefs.putInt("richNotificationID", Random.nextInt(1, Int.MAX_VALUE))
        }
        Prefs.putString("richNotificationRestartSmallTextPref", title)
        Prefs.putString("richNotificationRestartSmallTextBodyPref", body)
        Prefs.putBoolean("richNotificationShownPref", true)
        // No action: the service evaluates the session anew and shows its notification; then the
        // push's action, which that notification draws in full (area, time left, the choice's price).
        JobIntentService.enqueueWork(context, ParkingNotificationService::class.java, 4369, Intent(context, ParkingNotificationService::class.java))
        // Both work items use job id 4369 for the same service and are enqueued in this order.
        JobIntentService.enqueueWork(context, ParkingNotificationService::class.java, 4369, Intent(context, ParkingNotificationService::class.java).setAction(IntentActions.StartedFromFirebaseService.name))
    }

    /**
     * Shows a plain notification carrying a fixed session id extra and no options, so its intent
     * has no data.
     */
    fun handleRemoteNotificationTest() {
        val intent = Intent(AppContextProvider.get(), MainActivity::class.java)
        intent.putExtra(EXTRA_PUSH_SESSION_ID, "269eaa90-acbb-4ca7-bd58-6c7b2a374a36")

        showNotification(ContextHolder.getContext(), "OK", "Helt ok", intent, listOf())
    }

    /**
     * Each entry's string is matched against the push's category value.
     */
    enum class PushNotificationCategory(val category: String) {
        PARKING_EXTEND("parkering_forlaeng"),
        PARKING_EXPIRED("parkering_afsluttet")
    }

    companion object {
        /**
         * One Gson instance is shared by every parse.
         */
        private val gson = Gson()

        const val CAMERA_PARKING_NOTIFICATION_DATA_KEY = "LPR_content"

        const val EXTRA_PUSH_SESSION_ID = "EXTRA_PUSH_SESSION_ID"

        /** Data keys of a parking push: its category (PushNotificationCategory) and session token. */
        const val CATEGORY_KEY = "category"
        const val SESSION_TOKEN_KEY = "sessionToken"

        /**
         * Null data yields null; malformed JSON is logged and yields null instead of throwing.
         */
        fun parseCameraParkingNotificationData(
            title: String? = null,
            message: String? = null,
            data: String?,
        ): CameraParkingData? = try {
            gson.fromJson(data, CameraParkingRawNotificationData::class.java)
                ?.toCameraParkingNotificationData(title, message)
        } catch (e: JsonParseException) {
            Logger2.tree.error(e)
            null
        }
    }
}
