/*
 * Runs the MitID validation card. validateUser opens the authentication URL from the server
 * response in a Chrome custom tab and returns a Promise that settles when the browser flow reports
 * back. It binds the Custom Tabs service through a CustomTabsConnection and installs a fresh
 * result promise on the shared MitID result component. It then maps that promise's Success, Error
 * or Cancelled result onto the returned Unit promise on the main thread. With no current activity,
 * the result promise is already rejected, so the returned promise fails at once. A back press or
 * dragging the card collapsed rejects the latest validation promise.
 */
package app.login3

import androidx.browser.customtabs.CustomTabsClient
import androidx.databinding.ObservableBoolean
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.user.ValidationProviderNavigationStepInterface
import dk.brarono.okbilistkit.components.models.user.validation.UserValidationError
import dk.brarono.okbilistkit.entities.user.CreateInitializationValidationResult
import dk.brarono.profile.user_login.MitIDIntegrationResult
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import app.bindings.AppContext
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import app.di2.AppComponent
import app.login2.LoginComponentHolder
import app.login2.component
import app.logging2.Logger2
import app.popover.DaldaTraHeaderState
import app.action.EventDispatcher
import dialogs.CardItemState
import dialogs.DaldaTraItem
import dialogs.DialogState
import dialogs.DragToCollapsedState
import dialogs.PopoverNavKey
import dialogs.UserValidationNavKey
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class MitIdValidationStep : DaldaTraItem, ValidationProviderNavigationStepInterface {

    // ── Popover header state ──────────────────────────────────────────────

    private val cardHeaderState = MutableStateFlow(
        DaldaTraHeaderState(
            iconResAfterTitle     = R.drawable.arrow_red,
            headerIconAfterTitle  = R.drawable.ic_mit_id_logo,
            isLoading             = true,
        )
    )

    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState>
        get() = cardHeaderState

    override val navigationIdentifier: PopoverNavKey
        get() = UserValidationNavKey

    // ── MitID state ──

    private val mitIdComponent: MitIdComponent =
        (LoginComponentHolder.component as AppComponent).mitIdComponentProvider.get()

    /**
     * Kept only so a back press can reject the promise from the latest validateUser call.
     */
    private var validationPromise: Promise<Unit, Throwable, Any?> = Promise()
    /**
     * Turned true by setup and read through data binding.
     */
    @JvmField val ready = ObservableBoolean()

    override fun validateUser(
        createInitializationValidationResult: CreateInitializationValidationResult,
    ): Promise<Unit, Throwable, Any?> {
        val promise = Promise<Unit, Throwable, Any?>()
        validationPromise = promise
        val authUrl = createInitializationValidationResult.registerValidationInitializeResponse.mitIdAuthenticationUrl

        var resultPromise = Promise<MitIDIntegrationResult, Throwable, Any?>()

        // Fails right away when no activity is available to open the browser.
        resultPromise.returnError(UserValidationError.unknown())

        val weakActivity = AppContext.currentActivity
        // get may return null, in which case no browser is opened and the rejected promise from
        // above stays in place.
        val activity = weakActivity.get()
        if (activity != null) {
            val connection = CustomTabsConnection(
                mitIdComponent = mitIdComponent,
                authUrl        = authUrl,
                activity       = activity as BaseActivity,
            )
            val packageName = "com.android.chrome"
            // Binding is asynchronous: the browser opens later, in
            // CustomTabsConnection.onCustomTabsServiceConnected.
            CustomTabsClient.bindCustomTabsService(activity, packageName, connection)

            // Replaces the already rejected promise and shares it with the callback, which rejects
            // it when the tab is hidden.
            resultPromise = Promise()
            mitIdComponent.mitIDIntegrationResultComponent.resultPromise = resultPromise
        }

        // Registered after the activity check, so it receives either the immediate rejection or
        // the browser's outcome.
        resultPromise.onMainResult { result ->
            Logger2.log("[ValidationNavigationStepViewModel] validateUser result: $result")
            when (result) {
                is Result.Success ->
                    promise.returnValue(Unit)
                is Result.Error ->
                    promise.returnError(result.error)
                is Result.Cancelled ->
                    promise.returnError(result.errorOrNull ?: UserValidationError.cancelled())
            }
        }

        return promise
    }

    override fun handleBackPressEvent(ob: ObservableBoolean?): Boolean {
        // Rejects with an unknown error rather than a cancellation, and returns false.
        validationPromise.returnError(UserValidationError.unknown())
        return false
    }

    override fun setPopoverVisibilityObservable(ob: ObservableBoolean?) {
        // No visibility handling needed.
    }

    override fun isCardItemIntermediate() = false

    override fun onCardItemResume(
        cardItemState: CardItemState?,
        previousState: DialogState?,
        header: DaldaTraHeaderState?,
    ) {
        EventDispatcher.instance.showScreen(AnalyticsTracker.Screen.userValidation)
    }

    override fun onDialogState(dialogState: DialogState) {
        if (dialogState is DragToCollapsedState) {
            handleBackPressEvent(null)
        }
    }

    override fun setup() {
        ready.set(true)
    }
}
