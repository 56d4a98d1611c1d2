/*
 * Decides whether and how to ask the user to allow notifications, and reports outcomes to one
 * listener. configure subscribes to activity-ledger updates and message-permission changes. A
 * started parking transaction, or a message permission newly asking for push, starts an
 * inquisition: it is skipped when already granted and limited to once per two weeks per variant
 * through a cached timestamp. checkPushPermissions derives a status, and action turns it into the
 * app's dialog, the OS prompt or a Granted report. Dialog answers come back through
 * onPermissionResult; OS prompt results come back through a listener registered on the current
 * activity before the request is made.
 */
package dk.brarono.okbilistkit.components.models.push.notification_permission

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.bindings.AppContext
import app.common.ObserverKey
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.components.models.messages.MessagePermission
import dk.brarono.okbilistkit.components.models.messages.MessagesPermissionComponentInterface
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import java.util.Date
import kotlin.time.Duration.Companion.seconds
import app.logging2.Logger2
import torsaria.flowcomponents.ActivityLedgerComponentInterface
import torsaria.flowcomponents.ActivityLedgerItemInterface
import torsaria.flowcomponents.ActivityLedgerItemStatus
import torsaria.flowcomponents.ParkingTransactionActivityLedgerItem
import torsaria.parking.ParkingTransaction

class PushPermissionComponent(
    private val pushPermissionDialogComponent: PushPermissionDialogComponent,
    private val messagesPermissionComponent: MessagesPermissionComponentInterface,
    private val activityLedgerComponent: ActivityLedgerComponentInterface,
    private val pushPermissionCacheComponent: PushPermissionCacheComponentInterface,
) : Component(), PushPermissionComponentInterface {
    companion object {
        /**
         * One key shared by every instance; each OS prompt registers its result listener on the
         * current activity under this key.
         */
        private val PERMISSION_OBSERVER_KEY = ObserverKey()

        /** The handler the delayed permission checks are posted on: the main thread's. */
        @JvmStatic
        fun createMainHandler(): Handler = Handler(Looper.getMainLooper())
        /**
         * POST_NOTIFICATIONS is a runtime permission only from API 33, which is why every check of
         * it sits behind needsAskForPermission.
         */
        private const val permission = Manifest.permission.POST_NOTIFICATIONS

        /**
         * The permission check acquirePermission posts for a later moment: the status is read
         * when it runs, and the action for it follows.
         */
        @JvmStatic
        fun checkAndAct(component: PushPermissionComponent, variant: PushPermissionVariant) {
            component.action(component.checkPushPermissions(), variant)
        }

        /**
         * The user's answer to the app's own permission dialog for [variant]: on acceptance the OS
         * prompt or the app's settings page follows.
         */
        @JvmStatic
        fun onPermissionResult(component: PushPermissionComponent, variant: PushPermissionVariant, result: Boolean) {
            Logger2.log("[PushPermissionComponent] acquireUserPushPermission(result: $result)")
            if(result) {
                // The status is read again after the dialog closes. Denied or Disabled sends the
                // user to the settings page, NotDefined opens the OS prompt, and Granted does
                // nothing and sends no listener call.
                when(component.checkPushPermissions()) {
                    PushNotificationStatus.Denied, PushNotificationStatus.Disabled -> {
                        component.startAppSettingsConfigActivity()
                    }
                    PushNotificationStatus.NotDefined -> {
                        component.requestPermissionFromOS()
                    }
                    else -> Unit
                }
            } else {
                // Declining the app's dialog is reported as NoAction, not as a permission status.
                component._listener?.onPushPermissionStatusChanged(PushNotificationStatus.NoAction)
            }

            // Except for Settings, the first-time flag is cleared once the user has accepted.
            when (variant) {
                PushPermissionVariant.Settings -> Unit
                else -> if (result) {
                    component.pushPermissionCacheComponent.setFirstTimeAskingForPermission(false)
                }
            }
        }
    }

    /**
     * Only one listener is held and setListener replaces it; while it is null, every status report
     * is dropped.
     */
    private var _listener : PushPermissionStatusListener? = null

    /**
     * Created lazily, so no Handler exists until the first delayed acquirePermission.
     */
    private val handler : Handler by lazy { createMainHandler() }

    // Activity Ledger Observers
    private val activityLedgerObserverKey : ObserverKey = ObserverKey()

    // Data
    private val activity
        get() = AppContext.currentActivity.get() as BaseActivity

    // Message Observers
    internal var currentMessagePermission: MessagePermission? = null
    private val messagePermissionObserverKey: ObserverKey = ObserverKey()

    /**
     * Example: NotDefined with the Settings variant goes straight to the OS prompt, while
     * NotDefined with any other variant shows the app's dialog first. Statuses not listed, such as
     * NoAction, are ignored.
     */
    private fun action(status: PushNotificationStatus, variant: PushPermissionVariant) {
        Logger2.log("[PushPermissionComponent] action(status: $status, variant: $variant)")
        when (status) {
            PushNotificationStatus.Granted -> {
                _listener?.onPushPermissionStatusChanged(status)
            }
            PushNotificationStatus.Denied, PushNotificationStatus.Disabled -> {
                showOKPermissionDialog(variant)
            }
            PushNotificationStatus.NotDefined -> {
                when(variant) {
                    PushPermissionVariant.Settings -> {
                        requestPermissionFromOS()
                    }
                    else -> {
                        showOKPermissionDialog(variant)
                    }
                }
            }
            else -> Unit
        }
    }

    /**
     * The checks run in order. Below API 33, or when the permission is already held, the result is
     * Granted. If the OS would show a rationale, the result is Denied. Otherwise the cached
     * first-time flag decides between NotDefined and Disabled. Example: on API 33 after the user
     * has answered the prompt, the flag is false (see requestPermissionFromOS); if no rationale is
     * offered, the result is Disabled.
     */
    private fun checkPushPermissions(): PushNotificationStatus {
        Logger2.log("[PushPermissionComponent] checkPushPermissions")
        if (!shouldAskForPermission()) {
            return PushNotificationStatus.Granted
        }

        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            return PushNotificationStatus.Denied
        }

        return if (pushPermissionCacheComponent.isFirstTimeAskingForPermission()) {
            PushNotificationStatus.NotDefined
        } else PushNotificationStatus.Disabled
    }

    /**
     * Limits how often each variant may trigger a permission request, using timestamps kept in the
     * cache component.
     */
    private val inquisitionLedger = object {
        // 2 weeks
        private val inquisitionInterval: Long = 1_209_600_000
        // The timestamp is written as soon as a request is allowed, before any dialog is shown or
        // any delay has passed.
        fun canProcessInquisition(type: PushPermissionCacheDataType): Boolean {

            val lastDateOfRequest = pushPermissionCacheComponent.getLatestRequestPermissionDate(type)
            // A stored date below 1 counts as never asked: it stores the current time and allows
            // the request.
            if(lastDateOfRequest < 1) {
                pushPermissionCacheComponent.updateLatestRequestPermissionDate(type)
                return true
            }

            // 14 × 86,400,000 ms = 1,209,600,000 ms. The comparison is strict: after a request at
            // time t, the next is allowed only after t + 1,209,600,000.
            val isElapsedTimeSatisfied = Date().time - lastDateOfRequest > inquisitionInterval
            if(isElapsedTimeSatisfied) {
                pushPermissionCacheComponent.updateLatestRequestPermissionDate(type)
                return true
            }
            return false
        }
    }

    internal fun handleUpdatedActivityItems(items: List<ActivityLedgerItemInterface>?) {
        Logger2.log("[PushPermissionComponent] handleUpdatedActivityItems $items")
        // A null list is treated as empty; only parking ledger items are considered.
        val newItems = items?.filterIsInstance<ParkingTransactionActivityLedgerItem>() ?: listOf()
        for (newItem in newItems) {
            val status = newItem.activityLedgerItemStatus
            if(status !is ActivityLedgerItemStatus.started) continue
            val startedTransaction = status.transaction
            if (startedTransaction is ParkingTransaction) {
                Logger2.log("[PushPermissionComponent] handleUpdatedActivityItems didStartParking = true")
                // 2 seconds becomes 2000 ms; break limits each update to at most one request,
                // however many parkings started.
                requestPushPermissionInquisition(PushPermissionVariant.Parking, 2.seconds.inWholeMilliseconds)
                break
            }
        }
    }

    private fun shouldAskForPermission(): Boolean {
        // The && short-circuits, so checkSelfPermission is not called below API 33.
        return needsAskForPermission() && ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
    }

    private fun needsAskForPermission(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    }

    /**
     * Opens this package's app-details settings page in a new task; NO_HISTORY and
     * EXCLUDE_FROM_RECENTS keep that screen out of the back stack and the recents list.
     */
    override fun startAppSettingsConfigActivity() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.data = Uri.parse("package:" + AppContext.application.packageName)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        activity.startActivity(intent)
    }

    override fun configure() {
        Logger2.log("[PushPermissionComponent] configure")

        // The order matters: the initial message permission is awaited before observing, so the
        // first observed value is compared against the loaded one and not against null.
        async {
            activityLedgerComponent.items(activityLedgerObserverKey).
                onNotification(dispatcher = dispatcher, ::handleUpdatedActivityItems)

            val permissionPromise =  messagesPermissionComponent.permission()
            val result = permissionPromise.waitForResult()
            if (result is Result.Success<*>) {
                currentMessagePermission = result.value as MessagePermission
            }

            messagesPermissionComponent
                .observePermission(messagePermissionObserverKey)
                .onNotification(dispatcher) { result ->
                    Logger2.log("[PushPermissionComponent] messagesPermissionComponent.observePermission -> permission: $result")
                    val existingPermission = currentMessagePermission
                    // A request is made only when the value differs from the last one seen and is
                    // an allowed permission with requestPushPermissions set; it has no delay.
                    if (existingPermission != result && (result as? MessagePermission.allowed)?.requestPushPermissions == true) {
                        requestPushPermissionInquisition(PushPermissionVariant.Messages, 0)
                    }

                    // Stored in every case, so an identical value arriving again does not start
                    // another request.
                    currentMessagePermission = result
                }
        }
    }

    override fun acquirePermission(variant: PushPermissionVariant, delay: Long) {
        Logger2.log("[PushPermissionComponent] acquirePermission(variant: $variant, delay: $delay)")
        val executor = ComponentKit.getMainExecutor()
        // Always moves to the main executor. A positive delay posts the check on the main handler,
        // so the status is read when the check runs, not when it was scheduled; zero or a negative
        // delay acts at once.
        executor.execute {
            if (delay > 0) {
                handler.postDelayed({ action(checkPushPermissions(), variant)}, delay)
            } else {
                action(checkPushPermissions(), variant)
            }
        }
    }

    /**
     * variant is not used; the routing matches the accepted branch of onPermissionResult, but
     * without a dialog or a change to the cache.
     */
    override fun requestSystemPermission(variant: PushPermissionVariant) {
        when (checkPushPermissions()) {
            PushNotificationStatus.Denied, PushNotificationStatus.Disabled -> {
                startAppSettingsConfigActivity()
            }
            PushNotificationStatus.NotDefined -> {
                requestPermissionFromOS()
            }
            else -> Unit
        }
    }

    private fun requestPermissionFromOS() {
        // Clearing the flag first means a later check with no rationale gives Disabled, not
        // NotDefined.
        pushPermissionCacheComponent.setFirstTimeAskingForPermission(false)
        // The listener is registered before the request so the result cannot arrive unseen. A
        // result with another request code or no permissions still reports a freshly read status.
        activity.addOnRequestPermissionsResultListener(PERMISSION_OBSERVER_KEY) { requestCode, permissions, grantResults ->
            if (requestCode == 1998 && permissions.isNotEmpty()) {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    _listener?.onPushPermissionStatusChanged(PushNotificationStatus.Denied)
                } else {
                    _listener?.onPushPermissionStatusChanged(checkPushPermissions())
                }
            } else {
                _listener?.onPushPermissionStatusChanged(checkPushPermissions())
            }
        }
        // 1998 is the request code the listener above matches on.
        ActivityCompat.requestPermissions(activity, arrayOf(permission), 1998)
    }

    override fun setListener(listener: PushPermissionStatusListener) {
        this._listener = listener
    }

    internal fun requestPushPermissionInquisition(
        variant: PushPermissionVariant,
        delay: Long = 0L,
    ) {
        val status = this.checkPushPermissions()
        Logger2.log("[PushPermissionComponent] requestPushPermissionInquisition(variant: $variant, delay: $delay) $status")
        // Granted skips the ledger entirely, so a granted state never touches the cached
        // timestamps.
        when(status) {
            // already enabled - do nothing
            PushNotificationStatus.Granted -> Unit
            else -> {
                val key = variant.key()
                // A variant whose key() is null never triggers a request.
                if (key != null) {
                    if (inquisitionLedger.canProcessInquisition(key)) {
                        acquirePermission(variant, delay)
                    }
                }
            }
        }
    }

    override fun isPermissionGranted(): Boolean {
        return checkPushPermissions() == PushNotificationStatus.Granted
    }

    override fun isPermissionNeverRequested(): Boolean {
        // True only on API 33+ with no grant, no rationale, and the first-time flag still set.
        return checkPushPermissions() == PushNotificationStatus.NotDefined
    }

    override fun showOKPermissionDialog(variant: PushPermissionVariant) {
        Logger2.log("[PushPermissionComponent] showOKPermissionDialog(result: $variant)")
        // The answer is routed through onPermissionResult, which also clears the first-time flag
        // for non-Settings variants.
        pushPermissionDialogComponent.acquireUserPushPermission(variant) { result ->
            onPermissionResult(this, variant, result)
        }
    }
}
