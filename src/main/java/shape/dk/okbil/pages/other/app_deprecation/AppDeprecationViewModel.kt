/*
 * Holds the bindable state of the popover that tells the user the app is outdated or blocked, and
 * handles its buttons. The init block picks one of three setups from the AppDeprecation variant,
 * and each setup fills the icon, description text and button flags; the blocked variant also sends
 * an error record to remote logging. allowPlayStoreButtonPressed and appUrl are set only by the
 * deprecated variant, and they gate and steer playStoreButtonPressed, while callOk dials the
 * configured phone number. A back press ends the process, so going back never leaves the popover.
 */
package shape.dk.okbil.pages.other.app_deprecation

import android.content.Intent
import android.net.Uri
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import dk.brarono.apperrorlogging.model.AppErrorLogErrorType
import dk.brarono.common.ui.layouts.dialogs.CloseMode
import dk.brarono.okbilistkit.R
import dk.brarono.okdevicekit.entities.AppDeprecation
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import app.errorlog.AppErrorLog
import app.factory2.ComponentFactory
import app.bindings.AppContext
import app.di2.AppContextProvider
import app.popover.DaldaTraHeaderState
import reporting.WorkRequestContext
import dialogs.CardItemState
import dialogs.DaldaTraItem
import dialogs.DialogState
import dialogs.NavigationIdentifier
import dialogs.PopoverNavKey
import app.chargers.setStringField
import shape.dk.okbil.CustomApplication
import kotlin.system.exitProcess
import kotlinx.coroutines.flow.MutableStateFlow

class AppDeprecationViewModel(
    appDeprecation: AppDeprecation,
) : DaldaTraItem {

    /**
     * Guard for playStoreButtonPressed; only showDeprecation sets it true, so both blocked
     * variants ignore the press.
     */
    private var allowPlayStoreButtonPressed = false
    /**
     * Custom store URL from the deprecated variant; when null, the market URI built from this
     * package name is used.
     */
    private var appUrl: String? = null

    val iconImage = ObservableInt()
    val descriptionText = ObservableField<String>()
    val showPlayStoreButton = ObservableBoolean()
    /**
     * Starts false and only showAppIdBlock turns it on.
     */
    val showCallOButton = ObservableBoolean(false)

    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState> = MutableStateFlow(DaldaTraHeaderState())
    override val navigationIdentifier: PopoverNavKey = NavigationIdentifier.DEFAULT

    init {
        // deprecated and blocked are matched by type to read customUrl and message, while
        // newAppIdBlock is matched by equality as a single instance.
        when (appDeprecation) {
            is AppDeprecation.deprecated -> showDeprecation(appDeprecation.customUrl)
            is AppDeprecation.blocked -> showBlocking(appDeprecation.message)
            AppDeprecation.newAppIdBlock -> showAppIdBlock()
        }
    }

    private fun showAppIdBlock() {
        allowPlayStoreButtonPressed = false
        iconImage.set(R.drawable.app_blocked_icon)
        setStringField(R.string.app_deprecation_app_id_block_text, descriptionText)
        showPlayStoreButton.set(false)
        showCallOButton.set(true)
    }

    private fun showBlocking(message: String?) {
        allowPlayStoreButtonPressed = false

        iconImage.set(R.drawable.app_blocked_icon)

        // A null message falls back to the block text from resources, and the same string is both
        // shown and logged as the message presented to the user.
        val messageOrDefault = message
            ?: AppContextProvider.getContext().getString(R.string.app_deprecation_app_block_text)
        descriptionText.set(messageOrDefault)

        showPlayStoreButton.set(false)

        val error = AppErrorLog(
            errorType = AppErrorLogErrorType.NetworkError,
            action = "App blocked screen",
            description = "User opened app and was shown the blocked screen.",
            errorCode = 20018,
            errorMessagePresentedToUser = messageOrDefault
        )

        // Runs during construction, so each view model built for a blocked state sends one record.
        WorkRequestContext(AppContext.context, 1).logToRemote(error)
    }

    private fun showDeprecation(url: String?) {
        appUrl = url
        allowPlayStoreButtonPressed = true

        iconImage.set(R.drawable.version_deprecation_icon)
        setStringField(R.string.app_deprecation_update_app_text, descriptionText)
        showPlayStoreButton.set(true)
    }

    fun playStoreButtonPressed() {
        if (!allowPlayStoreButtonPressed) return

        val activity = CustomApplication.currentActivityRef.get() as BaseActivity?
        val packageName = AppContextProvider.getContext().packageName

        val url = appUrl ?: "market://details?id=$packageName"
        val marketIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

        // With no current activity the press does nothing. If the first start throws, for example
        // because no app handles the market scheme, the web store page opens instead, and an
        // exception from that second start is not caught.
        if (activity != null) try {
            activity.startActivity(marketIntent)
        } catch (e: Exception) {
            // Fall back to the Play Store web page.
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                )
            )
        }
    }

    fun callOk() {
        val activity = CustomApplication.currentActivityRef.get() as BaseActivity?

        val telNumber =
            ComponentFactory.featureHolderLazy.value.appFeature.settings.feature.config.feature.phoneNumber

        // This button is not gated by any state flag; ACTION_DIAL only opens the dialer with the
        // number filled in and does not place the call.
        if (activity != null) {
            activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$telNumber")))
        }
    }

    override fun closeMode(): CloseMode = CloseMode.CLOSE

    override fun handleBackPressEvent(isCardVisible: ObservableBoolean?): Boolean {
        // Ends the whole process with status 0 rather than returning, so back never just closes
        // the popover and no Boolean is ever returned.
        exitProcess(0)
    }

    override fun isCardItemIntermediate(): Boolean = false

    override fun isDraggable(): Boolean? = false

    override fun isFinishing(): Boolean? = null

    override fun onCardItemResume(
        cardItemState: CardItemState?,
        dialogState: DialogState?,
        headerState: DaldaTraHeaderState?,
    ) {
    }

    override fun onDialogState(dialogState: DialogState) {}

    override fun setPopoverVisibilityObservable(isCardVisible: ObservableBoolean?) {}
}
