/*
 * Shows a LocalNotification either as a system notification or as an in-app dialog, chosen by its
 * mode and by how many actions it has. presentNotification routes always and background to
 * present, which runs runPresent on the main executor, and inapp to presentDialog, which runs
 * runPresentDialog there; none and any other mode resolve false at once. runPresent posts a system
 * notification when there is at most one action and otherwise falls back to the dialog path. On
 * that path SafeAlertDialogBuilderCreator is handed configureDialog, which shows the layout and
 * lets setDialogClickBehaviourForNotification add the button rows. The promises resolve true once
 * the work has run, not when the user acts.
 */
package shape.dk.okbil.pages.shared

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.parking4.AppComponentRegistry
import app.bindings.AppContext as AppContextProvider
import app.bindings.AppContext as ContextHolder
import app.flow3.ComponentGraphAccessor
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.messages.notifications.LocalNotification
import dk.brarono.okbilistkit.components.models.messages.notifications.LocalNotificationMode
import dk.brarono.okbilistkit.components.models.messages.notifications.PresentNotificationComponentInterface
import dk.brarono.okbilistkit.components.models.url_scheme.UniversalLinkHandlingComponentInterface
import dk.brarono.sharedapplication.AppConfiguration
import fonts.FontCache
import app.wash.api.ServiceLocator
import app.logging2.Logger2
import shape.dk.okbil.library.SafeAlertDialogBuilderCreator
import shape.dk.okbil.pages.MainActivity
import shape.dk.okbil.pages.onboarding.redesign.OnboardingLaunchType

class PresentNotificationComponent : Component(), PresentNotificationComponentInterface {

    /**
     * Resolved on first use, which is the first tap on an action that has a URL;
     * resolveUniversalLinkHandler casts the registry value, so a value of another type throws at
     * that moment.
     */
    private val universalLinkHandlingComponent: UniversalLinkHandlingComponentInterface by lazy {
        resolveUniversalLinkHandler()
    }

    /**
     * The callback gets a builder and the base activity and passes them, with this component, to
     * configureDialog.
     */
    private fun dialogForNotification(notification: LocalNotification) {
        SafeAlertDialogBuilderCreator { builder, baseActivity ->
            configureDialog(notification, this, builder, baseActivity)
        }
    }

    /**
     * Returns the promise before anything is posted; runPresent resolves it later on the main
     * executor.
     */
    private fun present(notification: LocalNotification): Promise<Boolean, Throwable, Any?> {
        val promise = Promise<Boolean, Throwable, Any?>()
        ComponentKit.getMainExecutor()
            .execute { runPresent(notification, this, promise) }
        return promise
    }

    /**
     * Same hand-off as present, but the main executor runs runPresentDialog.
     */
    private fun presentDialog(notification: LocalNotification): Promise<Boolean, Throwable, Any?> {
        val promise = Promise<Boolean, Throwable, Any?>()
        ComponentKit.getMainExecutor().execute { runPresentDialog(notification, this, promise) }
        return promise
    }

    /**
     * Rows are added in order: every short message first, then every action, each row preceded by
     * a divider. A short-message tap invokes its handler if there is one, then dismisses. An
     * action tap with a URL passes the parsed Uri to the universal link handler, then dismisses;
     * an action without a URL only dismisses.
     */
    private fun setDialogClickBehaviourForNotification(
        dialoglayout: View,
        alertDialog: AlertDialog?,
        notification: LocalNotification,
    ) {
        val actionsContainer = dialoglayout.findViewById<LinearLayout>(dk.ok.android.obrono.R.id.actions_container)
        notification.shortMessages.forEach { (title, handler) ->
            val divider = createDivider()
            val action = createActionView(title)
            action.setOnClickListener {
                handler?.invoke()
                alertDialog?.dismiss()
            }
            actionsContainer.addView(divider)
            actionsContainer.addView(action)
        }
        // The Cancel entry appended by configureDialog has a null URL, so it lands in the
        // dismiss-only branch; actions [A(url)] give rows A and Annuller.
        notification.actions.forEach { (actionTitle, universalLinkURL) ->
            val divider = createDivider()
            val view = createActionView(actionTitle)
            view.setOnClickListener {
                if (universalLinkURL != null) {
                    val uri = Uri.parse(universalLinkURL)
                    universalLinkHandlingComponent.handleUniversalLinkUrl(uri)
                    alertDialog?.dismiss()
                } else {
                    alertDialog?.dismiss()
                }
            }
            actionsContainer.addView(divider)
            actionsContainer.addView(view)
        }
    }

    /**
     * A full-width line one dp high: at density 2.75, 1 × 2.75 truncates to 2 px.
     */
    private fun createDivider(): View {
        val divider = View(AppContextProvider.get())
        divider.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            (1 * ContextHolder.getContext().resources.displayMetrics.density).toInt()
        )
        divider.setBackgroundColor(
            ContextCompat.getColor(
                AppContextProvider.get(),
                R.color.card_shadow_1,
            )
        )
        return divider
    }

    /**
     * A full-width row 48 dp high with centred text: at density 3.0 that is 144 px.
     */
    private fun createActionView(actionTitle: String): TextView {
        val title = TextView(AppContextProvider.get())
        title.gravity = Gravity.CENTER
        title.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            (48 * ContextHolder.getContext().resources.displayMetrics.density).toInt()
        ).apply {
            gravity = Gravity.CENTER
        }

        title.text = actionTitle
        // The check compares the title text, so any action whose title equals CANCEL keeps the
        // TextView's default text colour; all others get black_blue.
        if (actionTitle != CANCEL) {
            title.setTextColor(AppContextProvider.get().resources.getColor(R.color.black_blue))
        }

        title.typeface = FontCache.loadFont(R.font.fellix_semi_bold, AppContextProvider.get())

        return title
    }

    companion object {
        /**
         * Title of the action configureDialog appends, and the one title createActionView leaves
         * uncoloured.
         */
        private const val CANCEL: String = "Annuller"

        @JvmStatic
        fun resolveUniversalLinkHandler(): UniversalLinkHandlingComponentInterface =
            AppComponentRegistry.lazyUniversalLinks.value as UniversalLinkHandlingComponentInterface

        /**
         * Builds an onboarding flow controller from the component graph and starts it with the
         * Notification launch type; presentConsumerOnboardingMessage calls it on the main
         * executor.
         */
        @JvmStatic
        fun launchConsumerOnboarding() {
            val trackingConfiguration = OnboardingLaunchType.Notification
            val controller = ComponentGraphAccessor.get().createOnboardingFlowController()
            controller.start(trackingConfiguration)
        }

        /**
         * Resolves true right after the dialog is built; it does not wait for the user to pick an
         * action.
         */
        @JvmStatic
        fun runPresentDialog(
            notification: LocalNotification,
            component: PresentNotificationComponent,
            promise: Promise<Boolean, Throwable, Any?>
        ) {
            component.dialogForNotification(notification)
            promise.returnValue(true)
        }

        /**
         * Posts the system notification or delegates to the dialog, then resolves the promise true
         * in either case.
         */
        @JvmStatic
        fun runPresent(
            notification: LocalNotification,
            component: PresentNotificationComponent,
            promise: Promise<Boolean, Throwable, Any?>
        ) {
            // From Android 12 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is
            // added there; FLAG_UPDATE_CURRENT replaces the extras of a matching existing
            // PendingIntent.
            val intentFlag: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }

            // A system notification can carry only one target, the first action's URL. Zero
            // actions give a notification with no NOTIFICATION_TEXT extra, one action gives that
            // extra, and two or more go to the dialog.
            if (notification.actions.size <= 1) {
                Logger2.tree.debug("presentNotification ${notification.title}")
                // prepare intent which is triggered if the
                // notification is selected
                val mNotificationManager =
                    AppContextProvider.get().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val intent = Intent(AppContextProvider.get(), MainActivity::class.java)

                val alarmSound =
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                val builder = NotificationCompat.Builder(AppContextProvider.get())
                // COLOR_DEFAULT stays only if the current app configuration matches neither branch
                // below.
                var notificationColor = Notification.COLOR_DEFAULT

                when (ServiceLocator.get().appSettingsComponentProvider.get().currentAppConfiguration()) {
                    AppConfiguration.consumer -> notificationColor = (
                        AppContextProvider.get().resources.getColor(
                            dk.brarono.okdevicekit.R.color.settings_background_color_private
                        )
                    )
                    AppConfiguration.business -> notificationColor = (
                        AppContextProvider.get().resources.getColor(
                            dk.brarono.okdevicekit.R.color.settings_background_color_business
                        )
                    )
                }

                // The same channel id is used by PushNotificationComponent; the system keeps the
                // importance of a channel that already exists under this id.
                val CHANNEL_ID = "my_channel_01"
                val name: CharSequence = "Generelt"
                val importance = NotificationManager.IMPORTANCE_HIGH
                val mChannel = NotificationChannel(CHANNEL_ID, name, importance)

                // Intent identity for PendingIntent compares the action, so a fresh timestamp
                // keeps this intent from matching one still held by an earlier notification with
                // request code 0, whose extras FLAG_UPDATE_CURRENT would otherwise overwrite.
                intent.action = System.currentTimeMillis().toString()
                notification.actions.let {
                    if (it.isNotEmpty()) {
                        // Carries the single action's link URL, which may be null, into the intent
                        // that opens MainActivity.
                        intent.putExtra(
                            "NOTIFICATION_TEXT",
                            it.first().universalLinkURL
                        )
                    }
                }

                val displayIntent = PendingIntent.getActivity(
                    AppContextProvider.get(),
                    0,
                    intent,
                    intentFlag,
                )

                val notifyBuilder = Notification.Builder(AppContextProvider.get()).setContentTitle(notification.title)
                    .setContentText(notification.body).setAutoCancel(true)
                    .setSmallIcon(R.drawable.ok_mini)
                    .setColor(notificationColor)
                    .setChannelId(CHANNEL_ID)
                    .setContentIntent(displayIntent)
                    .build()

                mNotificationManager.createNotificationChannel(mChannel)
                // The fixed id 1 makes each notification posted here replace the previous one with
                // that id.
                mNotificationManager.notify(1, notifyBuilder)
            } else {
                // The promise from presentDialog is dropped; the outer promise still resolves true
                // below.
                component.presentDialog(notification)
            }

            promise.returnValue(true)
        }

        /**
         * Fills the notification's dialog into builder for baseActivity: the layout with title,
         * subtitle and one button per action (and Cancel), shown at once. The body of the builder
         * callback that dialogForNotification hands to SafeAlertDialogBuilderCreator.
         */
        @JvmStatic
        fun configureDialog(
            notification: LocalNotification,
            component: PresentNotificationComponent,
            builder: AlertDialog.Builder,
            baseActivity: dk.brarono.sharedapplication.ui.activities.BaseActivity,
        ) {
            val inflater = baseActivity.layoutInflater
            val dialoglayout = inflater.inflate(dk.ok.android.obrono.R.layout.dialog_get_started_with_ok, null)

            // Cancel is appended as an action with a null URL, so tapping it only dismisses. The
            // copy shadows the parameter so the rest of the method uses the extended list, while
            // the caller's notification keeps its own list.
            val updatedActions = notification.actions.toMutableList()
            updatedActions.add(LocalNotification.Action(CANCEL, null))

            val notification = notification.copy(
                actions = updatedActions
            )

            dialoglayout.findViewById<TextView>(dk.ok.android.obrono.R.id.title).text = notification.title
            dialoglayout.findViewById<TextView>(dk.ok.android.obrono.R.id.subtitle).text = notification.subtitle
            builder.setView(dialoglayout)
            // The dialog is shown before the rows are wired because each click listener needs this
            // instance to dismiss it.
            val dialog: AlertDialog = builder.show()
            component.setDialogClickBehaviourForNotification(dialoglayout, dialog, notification)
            // Makes the window background transparent so only the inflated layout is drawn.
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    /**
     * Onboarding starts on the main executor; the call returns before the flow starts.
     */
    override fun presentConsumerOnboardingMessage() {
        ComponentKit.getMainExecutor().execute { launchConsumerOnboarding() }
    }

    /**
     * A mode of always or background with three actions goes through present and runPresent and
     * still ends as a dialog. Mode none resolves false without showing anything.
     */
    override fun presentNotification(notification: LocalNotification): Promise<Boolean, Throwable, Any?> {
        return when (notification.mode) {
            LocalNotificationMode.always -> present(notification)
            LocalNotificationMode.background -> present(notification)
            LocalNotificationMode.inapp -> presentDialog(notification)
            LocalNotificationMode.none -> {
                Promise<Boolean, Throwable, Any?>().also {
                    it.returnValue(false)
                }
            }
            else -> {
                Promise<Boolean, Throwable, Any?>().also {
                    it.returnValue(false)
                }
            }
        }
    }
}
