/*
 * Runs the parking rich notification as background work. Each intent given to onHandleWork first
 * re-reads the session token and the stored class name from Prefs. Depending on the action, it may
 * then look up the session and choose a view model, and finally it shows that model or passes the
 * intent to the notification currently on screen. showNotification is the one place that turns a
 * view model into a notification object built in onCreate. It also writes the chosen class name to
 * Prefs, so selectActiveNotification can find the same object on a later intent. cancelParking in
 * the companion runs the stop flow step by step and turns each failure into an error model.
 */
package shape.dk.okbil.extendparkingnotification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.view.View

import androidx.core.app.JobIntentService

import app.bindings.AppContext
import app.factory2.ComponentFactory
import app.parking2.PRPParkingSessionPage
import app.parking2.ParkingStopDetails
import dk.brarono.componentkit3.Promise
import kotlinx.coroutines.runBlocking
import app.logging2.Logger2
import notificationstate.CurrentNotificationViewModel
import app.parking3.ParkingCancelledNotificationViewModel
import app.parking3.ParkingConfirmCancelNotificationViewModel
import app.parking3.ParkingErrorViewModel
import notificationstate.ParkingExpiredViewModel
import app.parking3.ParkingExtendViewModel
import app.parking3.ParkingExtensionSuccessViewModel
import app.parking3.ParkingRestartNotificationViewModel
import app.parking3.ParkingRestartSuccessViewModel
import parkingnotification.NotificationActionCallback
import parkingnotification.NotificationClickCallback
import app.parking.notification.NotificationCompanion
import parkingnotification.NotificationErrorCallback
import app.parking4.ParkingComponents
import app.parking.notification.ParkingNotificationTask
import app.parking2.ParkingStatus
import app.parking.ParkingStopComponent
import app.parking.StopParkingLambda
import app.parking.UserTrackingComponent
import app.parking.notification2.CancelConfirmationNotification
import app.parking.notification2.CancelledParkingNotification
import app.parking.notification2.ExtendParkingNotification
import app.parking.notification2.ExtendParkingRestartNotification
import app.parking.notification2.ExtensionConfirmationNotification
import app.parking.notification2.ParkingErrorNotification
import app.parking.notification2.ParkingExpiredNotification
import notification.BaseNotification
import app.action.EventDispatcher as Tracker
import com.google.android.gms.internal.mlkit_vision_barcode.kf_2
import com.google.android.gms.internal.mlkit_vision_barcode.nd_2

import dk.ok.android.obrono.R
import dk.brarono.cachekit.Prefs
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.network.Constants
import dk.brarono.trackingkit.tracking.AnalyticsTracker

import shape.dk.okbil.extendparkingnotification.components.PRPParkingStartError
import shape.dk.okbil.extendparkingnotification.entities.PRPParkingExtendOrRestartError

import java.text.SimpleDateFormat
import java.util.Date

import kotlin.coroutines.EmptyCoroutineContext

class ParkingNotificationService : JobIntentService() {
    /**
     * The notification objects are created once in onCreate and reused for every intent. They are
     * all lateinit, so nothing may touch them before onCreate has run.
     */
    lateinit var extendParkingNotification: ExtendParkingNotification
    lateinit var extensionConfirmationNotification: ExtensionConfirmationNotification
    lateinit var restartConfirmationNotification: ExtensionConfirmationNotification
    lateinit var errorNotification: ParkingErrorNotification
    lateinit var confirmCancelNotification: CancelConfirmationNotification
    lateinit var cancelledNotification: CancelledParkingNotification
    lateinit var restartNotification: ExtendParkingRestartNotification
    lateinit var parkingExpiredNotification: ParkingExpiredNotification
    /**
     * Token and category are read from Prefs in onCreate and read again at the start of
     * onHandleWork and in cancelParking, so they follow Prefs rather than the value seen at
     * creation. A missing key gives an empty string.
     */
    lateinit var sessionToken: String
    lateinit var sessionCategory: String
    /**
     * The setter gets another JVM name because setPendingNotification(kf_2) would otherwise have
     * the same JVM signature as the property's generated setter.
     */
    @set:JvmName("pendingNotificationValue")
    var pendingNotification: kf_2? = null
    /**
     * The notification that onHandleWork passes action intents to. selectActiveNotification sets
     * it from the class name stored in Prefs and keeps the old value when no name matches.
     */
    var activeNotification: BaseNotification? = null

    override fun onCreate() {
        super.onCreate()
        // The extend and restart notifications both take the id stored under richNotificationID,
        // or -1 when the key is missing. The other notifications are built with
        // extendParkingNotification.notificationId instead.
        extendParkingNotification = ExtendParkingNotification(
            this, Prefs.getInt("richNotificationID", -1)
        )
        restartNotification = ExtendParkingRestartNotification(
            this, Prefs.getInt("richNotificationID", -1)
        )
        sessionToken = Prefs.getString("richNotificationSessionToken", "")
        sessionCategory = Prefs.getString("richNotificationSessionCategory", "")
        extensionConfirmationNotification =
            ExtensionConfirmationNotification(this, extendParkingNotification.notificationId)
        restartConfirmationNotification =
            ExtensionConfirmationNotification(this, extendParkingNotification.notificationId)
        confirmCancelNotification =
            CancelConfirmationNotification(this, extendParkingNotification.notificationId)
        cancelledNotification =
            CancelledParkingNotification(this, extendParkingNotification.notificationId)
        errorNotification =
            ParkingErrorNotification(this, extendParkingNotification.notificationId)
        parkingExpiredNotification =
            ParkingExpiredNotification(this, extendParkingNotification.notificationId)

        // Each callback carries the service and an integer code. Across this method,
        // NotificationClickCallback receives each value from 0 to 16 exactly once, so a new click
        // code must not reuse one of them.
        confirmCancelNotification.apply {
            secondAction = NotificationClickCallback(
                this@ParkingNotificationService,
                5
            )
            firstAction = NotificationClickCallback(
                this@ParkingNotificationService,
                6
            )
            thirdAction = NotificationClickCallback(
                this@ParkingNotificationService,
                7
            )
        }
        // This firstAction is assigned again further down with code 10, and that later assignment
        // is the one left after onCreate.
        cancelledNotification.apply { firstAction = NotificationClickCallback(
            this@ParkingNotificationService,
            9
        ) }
        // The restart notification gets click code 15 and action code 1. The extend notification
        // below gets action code 0, so the two action callbacks differ only in that code.
        restartNotification.let {
            it.onViewDetailsClick =
                NotificationClickCallback(this,15)
            it.onActionButtonClick =
                NotificationActionCallback(this,1)
        }
        // This onPrimaryClick is assigned again further down with code 8, and that later
        // assignment is the one that stays.
        restartConfirmationNotification.onPrimaryClick = NotificationClickCallback(this, 16)
        restartConfirmationNotification.onSecondaryClick = NotificationClickCallback(this, 1)
        extensionConfirmationNotification.onSecondaryClick = NotificationClickCallback(this, 2)

        extendParkingNotification.let {
            it.onActionClick =
                NotificationActionCallback(this,0)
            it.onDetailsClick = NotificationClickCallback(this, 3)
            it.onCancelClick =
                NotificationClickCallback(this,4)
            it.onError = NotificationErrorCallback(this,0)
        }
        // Error callbacks use their own codes: 0 for the extend notification and 1 for the restart
        // notification.
        restartNotification.onError = NotificationErrorCallback(this,1)
        extensionConfirmationNotification.onPrimaryClick = NotificationClickCallback(this,0)
        restartConfirmationNotification.onPrimaryClick = NotificationClickCallback(this,8)
        cancelledNotification.firstAction = NotificationClickCallback(this,10)
        parkingExpiredNotification.let {
            it.firstAction = NotificationClickCallback(
                this@ParkingNotificationService,
                11
            )
            it.secondAction = NotificationClickCallback(
                this@ParkingNotificationService,
                12
            )
        }
        // Only the first and third actions are set on the error notification; no secondAction is
        // assigned here.
        errorNotification.let {
            it.firstAction = NotificationClickCallback(this,13)
            it.thirdAction = NotificationClickCallback(this,14)
        }
    }

    companion object Shared {
        @JvmField
        val Companion = NotificationCompanion()

        @JvmField
        var pendingIntent: PendingIntent? = null

        /**
         * The force-refresh flag is written before the broadcast, so a receiver reacting to it can
         * already see the flag. The action set in apply replaces the ACTION_MAIN given to the
         * constructor.
         */
        fun notifySessionStatusChanged() {
            Prefs.putBoolean(Constants.forceParkingSessionRefreshKey, true)
            val refreshIntent = Intent(Intent.ACTION_MAIN).apply {
                action = "sessionStatusChangedFromNotificationAction"
            }
            AppContext.get().sendBroadcast(refreshIntent)
        }

        /**
         * Stops the session whose token is in Prefs, in four suspended steps: list the sessions,
         * find the one matching the token, fetch its payment, and stop it through the stop
         * component. Every failure calls setPendingNotification with an error model and returns,
         * which both stores and shows the model. Only a successful stop shows the cancelled model
         * and announces the status change.
         */
        suspend fun cancelParking(self: ParkingNotificationService) {
            val sessionsResult = ComponentFactory.instance.getParkingSessions().parkingSessions().waitForResult()
            // The error body is the exception message, or empty when there is none.
            if (sessionsResult is Result.Error) {
                val title = self.getString(R.string.error_message)
                val body = sessionsResult.error.message ?: ""
                val actionButtonText = self.getString(R.string.back)
                self.setPendingNotification(
                    ParkingErrorViewModel(
                        title, body, actionButtonText
                    )
                )
                return
            }
            // A success with no value is treated as an empty list, which then leads to the
            // no-session error below.
            val sessions = sessionsResult.valueOrNull ?: listOf()
            // Re-reading here makes the lookup use the token currently in Prefs rather than the
            // value read earlier by onCreate or onHandleWork.
            self.sessionToken =
                Prefs.getString("richNotificationSessionToken", "")
            Logger2.AutoStartLogger.debug("ParkingRichNotificationService.cancelParking sessionToken=${self.sessionToken}")
            // The list must contain a session with this token; otherwise an error notification is
            // shown.
            val currentSession = sessions.find { it.parkingSession.token == self.sessionToken }
            if (currentSession == null) {
                self.setPendingNotification(
                    ParkingErrorViewModel(
                        self.getString(R.string.error_message),
                        "",
                        self.getString(R.string.back)
                    )
                )
                return
            }

            // The payment is looked up by the session's paymentIdentification through a
            // UserTrackingComponent built on the device cache. The value it returns is handed to
            // StopParkingLambda below.
            val paymentFinder = UserTrackingComponent(ComponentFactory.instance.getDeviceCache())
            val paymentResult = paymentFinder.fetchPayment(currentSession.parkingSession.paymentIdentification)
                .waitForResult()

            if (paymentResult is Result.Error) {
                val title = self.getString(R.string.error_message)
                val body = paymentResult.error.message ?: ""
                val actionButtonText = self.getString(R.string.back)
                self.setPendingNotification(
                    ParkingErrorViewModel(
                        title, body, actionButtonText
                    )
                )
                return
            }

            // The lazily created stop component is cast to ParkingStopComponent and runs
            // StopParkingLambda with the payment, itself and the token. waitForResult suspends
            // until the promise settles.
            val parkingStop = ParkingComponents.stopComponentLazy.value as ParkingStopComponent
            val result =
                parkingStop.promiseAsync<ParkingStopDetails, Throwable, Any?>(
                    StopParkingLambda(
                        paymentResult.valueOrNull!!,
                        parkingStop,
                        self.sessionToken
                    )
                ).waitForResult()
            if (result is Result.Success) {
                // The minutes come from nd_2.q over the session start time and the end time
                // reported by the stop. A null result is shown as 0 minutes.
                val totalMinutes = nd_2.q(
                    currentSession.parkingSession.startTime(),
                    result.value.endTime,
                ) ?: 0

                self.setPendingNotification(
                    ParkingCancelledNotificationViewModel(
                        minutes = totalMinutes,
                        finalPrice = result.value.finalPriceFormattedString,
                        endTime = result.value.endTime,
                    )
                )

                // The refresh flag and broadcast follow only a successful stop, after the
                // cancelled notification is already shown.
                notifySessionStatusChanged()
            } else {
                // errorOrNull may be null, and then the body is empty.
                val parkingError = result.errorOrNull
                self.setPendingNotification(
                    ParkingErrorViewModel(
                        self.getString(R.string.error_message),
                        parkingError?.message ?: "",
                        self.getString(R.string.back)
                    )
                )
            }
        }
    }

    /**
     * Handles one queued intent in a fixed order: the shown-flag guard, re-reading Prefs, the
     * app-cancel branch, the re-evaluation, the dismiss branch, showing the pending model, the
     * currentNotification branch, and finally forwarding to the active notification.
     */
    override fun onHandleWork(intent: Intent) {
        Logger2.AutoStartLogger.debug("ParkingNotificationService onIntent action=${intent.action}")

        // When the shown flag is false or missing, every action is ignored, DismissNotification
        // included.
        if (!Prefs.getBoolean("richNotificationShownPref", false)) return
        sessionToken = Prefs.getString("richNotificationSessionToken", "")
        sessionCategory =
            Prefs.getString("richNotificationSessionCategory", "")

        // When the app has cancelled the session, the notification recorded in Prefs is found, the
        // scheduled refresh is cancelled, and that notification is removed by its id. Processing
        // then continues to the later steps.
        if (intent.action == "cancelledSessionFromAppAction") {
            var activeNotificationClassName =
                Prefs.getString("richNotificationCurrentClassPref", "")
            activeNotification = selectActiveNotification(activeNotificationClassName)

            NotificationCompanion.cancelScheduledRefresh(Companion)
            activeNotification?.let { notification ->
                (notification.notificationManager.value as NotificationManager).cancel(notification.notificationId)
            }
        }

        // A null action counts as a re-evaluation. ParkingNotificationTask runs under runBlocking
        // and its promise is then blocked on, so this worker thread waits for the session page. An
        // error gives the error model, and ACTIVE, RECENTLY_EXPIRED and EXPIRED each pick their
        // own model. Any other status leaves pendingNotification as it was.
        if (intent.action == null || intent.action == "reEvaluateSessionAction") {
            val sessionPageResult = runBlocking(EmptyCoroutineContext) {
                ParkingNotificationTask(0, this@ParkingNotificationService).run() as Promise<PRPParkingSessionPage, Throwable, Any?>
            }.blockForResult()
            if (sessionPageResult is Result.Error) {
                val error = sessionPageResult.error
                pendingNotification = ParkingErrorViewModel(
                    this.getString(R.string.error_message),
                    error.message ?: "",
                    this.getString(R.string.back)
                )
            } else if (sessionPageResult.valueOrNull?.status == ParkingStatus.ACTIVE) {
                pendingNotification =
                    ParkingExtendViewModel(details = sessionPageResult.valueOrNull!!)
            } else if (sessionPageResult.valueOrNull?.status == ParkingStatus.RECENTLY_EXPIRED) {
                pendingNotification =
                    ParkingRestartNotificationViewModel(sessionDetails = sessionPageResult.valueOrNull!!)
            } else if (sessionPageResult.valueOrNull?.status == ParkingStatus.EXPIRED) {
                // EXPIRED goes through setPendingNotification, so it is shown here and shown again
                // by the pending step below. The other branches only store their model.
                setPendingNotification(ParkingExpiredViewModel)
            }
        }

        // Dismissing cancels the refresh and clears the shown flag, so later intents stop at the
        // guard until the flag is set again. It returns before anything is shown or forwarded.
        if (intent.action == "DismissNotification") {
            NotificationCompanion.cancelScheduledRefresh(Companion)
            Prefs.putBoolean("richNotificationShownPref", false)
            return
        }

        // The active notification is chosen before the pending model is shown. It therefore
        // matches the class name written by the last show that happened before this step.
        activeNotification = selectActiveNotification(
            Prefs.getString(
                "richNotificationCurrentClassPref",
                ""
            )
        )
        // Whatever pendingNotification holds now is shown, including a model set on this instance
        // by an earlier intent or by cancelParking.
        pendingNotification?.let {
            showNotification(
                it
            )
        }
        // setPendingNotification already shows the current model, and that branch itself cancels
        // and reschedules the refresh. The refresh is then scheduled again here with the same
        // action.
        if (intent.action == "currentNotification") {
            setPendingNotification(CurrentNotificationViewModel)
            NotificationCompanion.scheduleRefresh("currentNotification")
        }
        activeNotification?.let {
            // Actions already handled above are ignored. Any other action, such as one coming from
            // a notification button, goes to handleIntent of the active notification.
            when (intent.action) {
                "reEvaluateSessionAction",
                "cancelledSessionFromAppAction",
                "sessionStatusChangedFromNotificationAction",
                "currentNotification" -> {
                    // Ignore
                }

                else -> {
                    it.handleIntent(intent)
                }
            }
        }
    }

    /**
     * Stores the model and shows it immediately. onHandleWork shows the stored model again the
     * next time it reaches its pending step.
     */
    fun setPendingNotification(notification: kf_2) {
        pendingNotification = notification
        showNotification(notification)
    }

    /**
     * Because of the cast, the error must be null or a PRPParkingExtendOrRestartError. Extend,
     * price-not-found and non-recoverable errors get the generic title and a back button. A
     * restart error gets the payment-failed title and the open-app button only when its cause is
     * paymentMethodNotSupported. A null error, or any other subtype, shows nothing.
     */
    fun showExtendError(result: Result<*, *>) {
        val error = result.errorOrNull as PRPParkingExtendOrRestartError?

        when (error) {
            is PRPParkingExtendOrRestartError.extendError,
            is PRPParkingExtendOrRestartError.priceNotFound,
            is PRPParkingExtendOrRestartError.nonRecoverableError -> {
                setPendingNotification(
                    ParkingErrorViewModel(
                        getString(dk.brarono.okbilistkit.R.string.an_error_occured),
                        error.errorMessage ?: "",
                        getString(R.string.back)
                    )
                )
            }

            is PRPParkingExtendOrRestartError.restartError -> {
                if (error.error == PRPParkingStartError.paymentMethodNotSupported) {
                    setPendingNotification(
                        ParkingErrorViewModel(
                            getString(R.string.payment_failed),
                            error.errorMessage ?: "",
                            getString(R.string.open_app_to_restart)
                        )
                    )
                } else {
                    setPendingNotification(
                        ParkingErrorViewModel(
                            getString(dk.brarono.okbilistkit.R.string.an_error_occured),
                            error.errorMessage ?: "",
                            getString(R.string.back)
                        )
                    )
                }
            }

            else -> {
            }
        }
    }

    /**
     * Shows the confirm-cancel screen with the session's end time, using showNotification directly
     * so pendingNotification is left unchanged. The refresh is cancelled here, and the
     * confirm-cancel branch does not reschedule it.
     */
    fun showSessionEndTime() {
        NotificationCompanion.cancelScheduledRefresh(Companion)
        // The cache is cleared before the blocking lookup. Reversing the two would let the lookup
        // run before the clear.
        ComponentFactory.instance.getParkingSessionsCache().clearMemoryCache()
        val sessionsResult =
            ComponentFactory.instance.getParkingSessions().parkingSessions().blockForResult()
        if (sessionsResult is Result.Success) {
            val currentSessionId = sessionsResult.value.find {
                it.parkingSession.token == sessionToken
            }
            // Without a session for sessionToken an error notification is shown.
            if (currentSessionId == null) {
                // This error has an empty body because no exception is available when the token
                // simply matches no session.
                showNotification(ParkingErrorViewModel(getString(R.string.error_message), "", getString(R.string.back)))
                return
            }
            val endTime = currentSessionId.parkingSession.endTime()
            showNotification(
                ParkingConfirmCancelNotificationViewModel(
                    endTime = endTime,
                )
            )
        } else {
            showNotification(
                ParkingErrorViewModel(
                    this.getString(R.string.error_message),
                    sessionsResult.errorOrNull?.message ?: "",
                    this.getString(R.string.back)
                )
            )
        }
    }

    // Opens the app's launch activity and removes the extend notification.
    fun launchAppAndDismiss() {
        // The launch activity is named by a string, so renaming that class breaks this launch
        // without a compile error. FLAG_ACTIVITY_NEW_TASK is required because the activity is
        // started from the application context, not from an Activity.
        val launchIntent = Intent(Intent.ACTION_MAIN)
        launchIntent.component = ComponentName(
            AppContext.get().packageName,
            "shape.dk.okbil.library.BrandedLaunchActivity"
        )
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppContext.get().startActivity(launchIntent)
        NotificationCompanion.cancelScheduledRefresh(Companion)
        // Records the screen view, then removes whatever is posted under the extend notification's
        // id.
        Tracker.instance.showScreen(AnalyticsTracker.Screen.richPushNotificationParking)
        (extendParkingNotification.notificationManager.value as NotificationManager)
            .cancel(extendParkingNotification.notificationId)
    }

    /**
     * Turns each view model into one notification. Every branch writes the object's class name
     * under richNotificationCurrentClassPref and cancels the scheduled refresh. The extend and
     * restart branches reschedule with a null action, and the three confirmation branches
     * reschedule with currentNotification. A model that matches no branch does nothing.
     */
    fun showNotification(model: kf_2) {
        when (model) {
            is ParkingExtendViewModel -> {
                Prefs.putString(
                    "richNotificationCurrentClassPref",
                    ExtendParkingNotification::class.java.name
                )
                // needsRefresh and selectDuration(1) are both applied before show(), so the shown
                // notification already has them.
                extendParkingNotification.apply {
                    needsRefresh = true
                    selectDuration(1)
                    show()
                }
                NotificationCompanion.cancelScheduledRefresh(Companion)
                NotificationCompanion.scheduleRefresh(null)
            }

            is ParkingExtensionSuccessViewModel -> {
                Prefs.putString(
                    "richNotificationCurrentClassPref",
                    ExtensionConfirmationNotification::class.java.name
                )
                extensionConfirmationNotification.showExtended(model)
                NotificationCompanion.cancelScheduledRefresh(Companion)
                NotificationCompanion.scheduleRefresh("currentNotification")
            }

            is ParkingRestartSuccessViewModel -> {
                // Restart success also uses extensionConfirmationNotification and stores its class
                // name, so a later intent reaches the same object as after an extension.
                Prefs.putString("richNotificationCurrentClassPref", ExtensionConfirmationNotification::class.java.name)
                extensionConfirmationNotification.showRestarted(model)
                NotificationCompanion.cancelScheduledRefresh(Companion)
                NotificationCompanion.scheduleRefresh("currentNotification")
            }

            is CurrentNotificationViewModel -> {
                Prefs.putString(
                    "richNotificationCurrentClassPref",
                    ExtensionConfirmationNotification::class.java.name
                )
                extensionConfirmationNotification.apply {

                    // End time and restart flag come from Prefs. A missing end time gives Date(0),
                    // and a missing flag defaults to true, which selects the restarted layout.
                    val endTime =
                        Date(Prefs.getLong("entTimePrefKey", 0L))
                    val wasRestarted = Prefs.getBoolean(
                        "isRestartPrefKey",
                        true
                    )
                    if (wasRestarted) {
                        showRestarted(
                            ParkingRestartSuccessViewModel(
                                newEndtime =
                                endTime
                            )
                        )
                    } else {
                        showExtended(
                            ParkingExtensionSuccessViewModel(
                                newEndtime =
                                endTime
                            )
                        )
                    }

                }
                NotificationCompanion.cancelScheduledRefresh(Companion)
                NotificationCompanion.scheduleRefresh("currentNotification")
            }

            is ParkingConfirmCancelNotificationViewModel -> {
                Prefs.putString(
                    "richNotificationCurrentClassPref",
                    CancelConfirmationNotification::class.java.name
                )
                confirmCancelNotification.apply {
                    // HH:mm is 24-hour time in the default time zone, e.g. 14:05. The
                    // cancel-extend button is hidden before show().
                    setText(
                        R.id.expiresAtTextView,
                        SimpleDateFormat("HH:mm").format(model.endTime),
                        false
                    )
                    expandedViews.setViewVisibility(
                        R.id.cancelExtendParkingButton,
                        View.GONE
                    )
                    show()
                }
                NotificationCompanion.cancelScheduledRefresh(Companion)
            }

            is ParkingCancelledNotificationViewModel -> {
                Prefs.putString(
                    "richNotificationCurrentClassPref",
                    CancelledParkingNotification::class.java.name
                )
                cancelledNotification.apply {
                    // A null final price is written as an empty string.
                    setText(R.id.finalPriceTextView, model.finalPrice ?: "", false)
                    val endTimeStr =
                        SimpleDateFormat("HH:mm").format(model.endTime)
                    setText(
                        R.id.expiresAtTextView,
                        getContext().getString(R.string.extend_parking_expiry_date, endTimeStr),
                        false
                    )
                    // The minutes are split into hours and remainder; 135 minutes, for example,
                    // gives 2 and 15, and the 0 fallback from cancelParking gives 0 and 0.
                    setText(
                        R.id.totalTimeTextView,
                        getContext().getString(
                            dk.brarono.cachekit.R.string.abbreviated_time,
                            (model.minutes / 60),
                            (model.minutes - ((model.minutes / 60) * 60))
                        ),
                        false
                    )
                    show()
                }
                NotificationCompanion.cancelScheduledRefresh(Companion)
            }

            is ParkingRestartNotificationViewModel -> {
                Prefs.putString(
                    "richNotificationCurrentClassPref",
                    ExtendParkingRestartNotification::class.java.name
                )
                this.restartNotification.apply {
                    needsRefresh = true
                    show()
                }
                NotificationCompanion.cancelScheduledRefresh(Companion)
                NotificationCompanion.scheduleRefresh(null)
            }

            is ParkingErrorViewModel -> {
                Prefs.putString(
                    "richNotificationCurrentClassPref",
                    ParkingErrorNotification::class.java.name
                )
                // Title, body and button text all come from the model, so each error path chooses
                // its own button label.
                errorNotification.apply {
                    Logger2.AutoStartLogger.verbose("ErrorNotification show $model")
                    setText(R.id.errorTitleTextView, model.title, false)
                    setText(R.id.errorBodyTextView, model.body, false)
                    setText(R.id.actionButton, model.actionButtonText, false)
                    show()
                }
                NotificationCompanion.cancelScheduledRefresh(Companion)
            }

            is ParkingExpiredViewModel -> {
                Prefs.putString(
                    "richNotificationCurrentClassPref",
                    ParkingExpiredNotification::class.java.name
                )
                // The expired model carries no data, so the notification is shown exactly as
                // onCreate built it.
                parkingExpiredNotification.apply {
                    show()
                }
                NotificationCompanion.cancelScheduledRefresh(Companion)
            }
        }
    }

    // Keeps the current active notification when the stored class name matches none of them.
    private fun selectActiveNotification(actClsName: String): BaseNotification? {
        // The names compared here are the ones showNotification stores.
        // restartConfirmationNotification is not among them, because the restart-success branch
        // stores the ExtensionConfirmationNotification name, which maps to
        // extensionConfirmationNotification. A missing pref gives an empty name, which matches
        // nothing.
        return if (actClsName == ExtendParkingNotification::class.java.name) {
            extendParkingNotification
        } else if (actClsName == ExtendParkingRestartNotification::class.java.name) {
            restartNotification
        } else if (actClsName == ExtensionConfirmationNotification::class.java.name) {
            extensionConfirmationNotification
        } else if (actClsName == CancelConfirmationNotification::class.java.name) {
            confirmCancelNotification
        } else if (actClsName == CancelledParkingNotification::class.java.name) {
            cancelledNotification
        } else if (actClsName == ParkingExpiredNotification::class.java.name) {
            parkingExpiredNotification
        } else if (actClsName == ParkingErrorNotification::class.java.name) {
            errorNotification
        } else {
            activeNotification
        }
    }
}
