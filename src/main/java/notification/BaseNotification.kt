/*
 * Builds and posts a custom-layout parking notification whose expanded view holds clickable
 * buttons and radio buttons. Each click or dismiss is delivered as a broadcast to the subclass's
 * broadcastClass, tagged with an IntentActions value and, for clicks, the view id. Subclasses
 * supply the context, icon, colour and intent handling, and must be BaseParkingNotification
 * instances because the layouts and receiver class are read through that cast. Callers mutate
 * expandedViews through the helper methods, then call show(). show() builds the notification once
 * and re-posts it under the same id on every later call.
 */
package notification

import androidx.compose.material3.l5_2
import androidx.core.app.NotificationCompat
import app.bindings.AppContext
import com.google.android.gms.internal.mlkit_vision_barcode.tc_2
import dk.ok.android.obrono.R
import app.parking.notification2.BaseParkingNotification
import shape.dk.okbil.extendparkingnotification.ParkingNotificationService
import shape.dk.okbil.richnotificationkit.IntentActions
import unnamed.NotificationIds

abstract class BaseNotification(service: ParkingNotificationService) {
    private var notification: android.app.Notification? = null
    /**
     * Last checked state per radio button view id, written by setRadioChecked; it starts with a
     * single entry for id -1.
     */
    private val radioStates = mutableMapOf<Int, Boolean>(-1 to false)
    /**
     * Drawn once per instance, so repeated show() calls replace the same posted notification
     * instead of adding new ones.
     */
    var notificationId = NotificationIds.next().toInt()
    private val channelId = l5_2.p("toString(...)")
    private val channelName = channelId
    private val channelDescription = ""
    /**
     * Guards channel registration so it happens at most once per instance, on the first show().
     */
    private var channelCreated = false

    private val radioGroups = ArrayList<RadioGroupItem>()
    abstract fun handleIntent(intent: android.content.Intent)
    abstract fun onNotificationBuilt()
    abstract fun getContext(): android.content.Context
    abstract fun getSmallIcon(): Int
    abstract fun getColor2(): Int

    val notificationManager: Lazy<android.app.NotificationManager> = lazy {
        getContext().getSystemService(android.content.Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
    }

    val compactViews: android.widget.RemoteViews by lazy {
        // Throws ClassCastException if a subclass is not a BaseParkingNotification; the same
        // precondition holds wherever this cast appears below.
        android.widget.RemoteViews(getContext().packageName, (this as BaseParkingNotification).smallLayoutId)
    }

    val expandedViews: android.widget.RemoteViews by lazy {
        android.widget.RemoteViews(getContext().packageName, (this as BaseParkingNotification).largeLayoutId)
    }

    open fun getRadioGroups(): ArrayList<RadioGroupItem> = radioGroups

    /**
     * Any view in the expanded layout can be made clickable this way; the receiver tells views
     * apart by the "viewId" extra.
     */
    fun bindClickListener(viewId: Int) {
        expandedViews.setOnClickPendingIntent(
            viewId,
            createPendingIntent(
                android.content.Intent(getContext(), (this as BaseParkingNotification).broadcastClass).apply {
                    action = IntentActions.ViewClicked.toString()
                    putExtra("viewId", viewId)
                }
            ),
        )
    }

    fun setRadioChecked(viewId: Int, checked: Boolean) {
        // The last group containing the view wins
        val group = getRadioGroups().findLast { grp -> grp.items.any { it.config.radioButton == viewId } }
        // If no group contains viewId, the image resource is set on view id 0.
        val radioViewId = group?.items?.find { it.config.radioButton == viewId }?.config?.radioImageView ?: 0
        expandedViews.setImageViewResource(
            radioViewId,
            if (checked) R.drawable.radiobutton_selected else R.drawable.radiobutton_unselected,
        )
        // Recorded even when no matching group was found.
        radioStates[viewId] = checked
    }

    fun hideButton(viewId: Int) {
        expandedViews.setViewVisibility(viewId, android.view.View.GONE)
    }

    fun setText(viewId: Int, text: String, show: Boolean) {
        expandedViews.setTextViewText(viewId, text)
        if (show) show()
    }

    /**
     * Every call re-posts the notification; only the first call creates the channel and builds the
     * notification.
     */
    open fun show() {
        if (!channelCreated) {
            val channel = android.app.NotificationChannel(channelId, channelName, android.app.NotificationManager.IMPORTANCE_DEFAULT).apply { description = channelDescription }
            (getContext().getSystemService(android.content.Context.NOTIFICATION_SERVICE) as android.app.NotificationManager).createNotificationChannel(channel)
            channelCreated = true
        }

        if (notification == null) {
            // The timeout is 1000 × 60 × 60 × 4 = 14,400,000 ms, so the system removes the
            // notification after four hours; auto-cancel also removes it when tapped.
            notification = NotificationCompat.Builder(getContext(), channelId)
                .setSmallIcon(getSmallIcon())
                .setCustomContentView(compactViews)
                .setCustomBigContentView(expandedViews)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setColorized(true)
                .setColor(getColor2())
                .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                .setDeleteIntent(
                    createPendingIntent(
                        android.content.Intent(getContext(), (this as BaseParkingNotification).broadcastClass).apply {
                            action = IntentActions.DismissNotification.toString()
                        }
                    ),
                )
                .setOnlyAlertOnce(true)
                .setAutoCancel(true)
                .setTimeoutAfter(1000L * 60 * 60 * 4)
                .build()

            // Wire every radio button of every group to a click broadcast
            getRadioGroups()
                .flatMap { grp ->
                    grp.items.map { item ->
                        Triple(item.config.radioButton, grp, item.parking)
                    }
                }
                .forEach { (viewId, _, descriptor) ->

                    val viewsExpanded = descriptor.expandedViews

                    // Each item's click goes to its own parking's receiver and is bound on that
                    // parking's expandedViews, not necessarily this instance's.
                    val setRadioIntent = android.content.Intent(
                        AppContext.get(),
                        descriptor.broadcastClass
                    ).apply {
                        action = IntentActions.RadioButtonClicked.toString()
                        putExtra("viewId", viewId)
                    }

                    val pendingSetRadioIntent = android.app.PendingIntent.getBroadcast(
                        AppContext.get(),
                        ++tc_2.a,
                        setRadioIntent,
                        if (android.os.Build.VERSION.SDK_INT >= 31)
                            android.app.PendingIntent.FLAG_CANCEL_CURRENT or android.app.PendingIntent.FLAG_IMMUTABLE
                        else
                            android.app.PendingIntent.FLAG_CANCEL_CURRENT,
                    )

                    // The click is bound to the radio button view itself, while setRadioChecked
                    // swaps the image on the paired radioImageView.
                    viewsExpanded.setOnClickPendingIntent(viewId, pendingSetRadioIntent)
                }

            // Called once, right after the first build and radio wiring, before the first notify.
            onNotificationBuilt()
        }

        // The elvis branch cannot throw here, because the block above assigns notification
        // whenever it was null.
        notificationManager.value.notify(
            notificationId,
            notification ?: throw UninitializedPropertyAccessException("notification"),
        )
    }

    /**
     * FLAG_CANCEL_CURRENT replaces any existing PendingIntent that matches the same request code
     * and intent.
     */
    fun createPendingIntent(intent: android.content.Intent): android.app.PendingIntent =
        android.app.PendingIntent.getBroadcast(
            getContext(),
            ++tc_2.a,
            intent,
            if (android.os.Build.VERSION.SDK_INT >= 31) {
                // From API 31 every PendingIntent must declare its mutability, so FLAG_IMMUTABLE
                // is added only there.
                android.app.PendingIntent.FLAG_CANCEL_CURRENT or android.app.PendingIntent.FLAG_IMMUTABLE
            } else {
                android.app.PendingIntent.FLAG_CANCEL_CURRENT
            },
        )

    companion object {
    }
}
