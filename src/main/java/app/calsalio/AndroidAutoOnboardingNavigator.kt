/*
 * Routes requests to show the Android Auto onboarding. With a foreground BaseActivity, it either
 * opens the onboarding sheet or parks the request in pendingLaunch while the app's own onboarding
 * is still needed. With no foreground activity, it posts a notification whose tap reopens
 * MainActivity with extras asking for the onboarding. A parked request lives only in memory and is
 * handed out through consumePendingLaunch. showEnterPinCode is a separate entry that opens the
 * same bottom sheet in PIN-only mode on a given activity.
 */
package app.calsalio

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import dk.ok.android.obrono.R
import dk.brarono.okbilistkit.components.models.payment.car.CarOnboardingNavigator
import dk.brarono.okbilistkit.components.models.payment.car.PendingAndroidAutoOnboardingLaunch
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import shape.dk.okbil.pages.MainActivity
import shape.dk.okbil.pages.onboarding.OnboardingTriggerComponent
import app.bindings.AppContext

class AndroidAutoOnboardingNavigator(
    private val context: Context,
    private val onboardingTrigger: OnboardingTriggerComponent,
) : CarOnboardingNavigator {
    companion object {
        /**
         * Fixed id, so each new car-event notification replaces the previous one instead of
         * stacking beside it.
         */
        private const val NOTIFICATION_ID = 1001
        private const val CAR_EVENTS_CHANNEL_ID = "car_events"
    }

    // pending onboarding for android auto
    private var pendingLaunch: PendingAndroidAutoOnboardingLaunch? = null

    // if pending onboarding exists return it and clear it
    override fun consumePendingLaunch(): PendingAndroidAutoOnboardingLaunch? {
        // Read then cleared, so a parked request is returned by one call only. Only the latest
        // request is kept, because each showOnboarding call made while onboarding is needed
        // overwrites it.
        val pendingLaunch = pendingLaunch
        this.pendingLaunch = null
        return pendingLaunch
    }

    override suspend fun showEnterPinCode(activity: BaseActivity, paymentMethodId: String) {
        // The tag lookup stops a second sheet from being shown over one that is already open; the
        // same tag is used when showing it below.
        if (activity.supportFragmentManager.findFragmentByTag("AndroidAutoOnboardingBottomSheet") == null) {
            val bottomSheet = AndroidAutoOnboardingBottomSheet().apply {
                arguments = bundleOf(
                    "paymentMethodId" to paymentMethodId,
                    "pinCodeOnlyMode" to true,
                )
            }
            bottomSheet.show(
                activity.supportFragmentManager,
                "AndroidAutoOnboardingBottomSheet",
            )
        }
    }

    // Show android auto onboarding
    override suspend fun showOnboarding(paymentMethodId: String?, reason: CarOnboardingNavigator.Reason) {
        // while app is open launch bottom sheet
        val activity = AppContext.currentActivity.get() as? BaseActivity
        // Counts as foreground only when the current activity is a BaseActivity and the app is not
        // flagged as in the background; otherwise the notification path is taken.
        val hasActivity = activity != null && !AppContext.isInBackground

        if (!hasActivity) {
            // if app is closed launch notification
            showNotification(paymentMethodId, reason)
            return
        }

        if (onboardingTrigger.isOnboardingNeeded()) {
            // while onboarding is needed, store as pending
            pendingLaunch = PendingAndroidAutoOnboardingLaunch(
                paymentMethodId,
                reason,
            )
        } else {
            // if onboarding is not needed, show bottom sheet
            AndroidAutoSheetLauncher.showOnboardingSheet(
                activity as AppCompatActivity,
                paymentMethodId,
            )
        }
    }

    // notification to onboarding bottom sheet if app is closed
    private fun showNotification(paymentMethodId: String?, reason: CarOnboardingNavigator.Reason) {
        // With notifications disabled the request is dropped: nothing is parked, so
        // consumePendingLaunch will not return it either.
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return
        }

        val intent = Intent(context, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            putExtra("show_android_auto_onboarding", true)
            paymentMethodId?.let { putExtra("paymentMethodId", it) }
        }

        // Request code 2001 with FLAG_UPDATE_CURRENT reuses one PendingIntent slot, so a later
        // notification's extras replace the earlier ones; FLAG_IMMUTABLE stops the intent from
        // being altered by whoever fires it.
        val pendingIntent = PendingIntent.getActivity(
            context,
            2001,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )

        val notificationManager = context.getSystemService(NotificationManager::class.java)
        // Called on every post so the channel exists before notify; recreating an existing channel
        // does not reset its importance.
        notificationManager.createNotificationChannel(
            NotificationChannel(
                CAR_EVENTS_CHANNEL_ID,
                context.getString(R.string.android_auto_car_events_channel_name),
                NotificationManager.IMPORTANCE_HIGH,
            ),
        )

        // The when is used as a value, so it must cover every Reason; a new Reason needs its own
        // title and message here.
        val (title, message) = when (reason) {
            CarOnboardingNavigator.Reason.Standard -> {
                context.getString(R.string.android_auto_onboarding_push_title) to
                    context.getString(R.string.android_auto_onboarding_push_message)
            }
            CarOnboardingNavigator.Reason.WrongPinCode -> {
                context.getString(R.string.android_auto_wrong_pin_push_title) to
                    context.getString(R.string.android_auto_wrong_pin_push_message)
            }
        }

        val notification = NotificationCompat.Builder(context, CAR_EVENTS_CHANNEL_ID)
            .setSmallIcon(dk.brarono.okbilistkit.R.drawable.ok_mini)
            .setContentTitle(title)
            .setContentText(message)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()

        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, notification)
    }
}
