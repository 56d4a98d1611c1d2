/*
 * Shows a login suggestion as a dialog card and reports the user's choice through a promise.
 * suggestLogin() cancels any earlier promise and stores a new one. The login and manual buttons
 * answer it with the matching LoginDecision, while the back button, back presses and
 * drag-to-collapse answer it with null. The popover visibility observable is only stored, and
 * nothing in this class sets _finishing to true.
 */
package app.login3

import androidx.databinding.ObservableBoolean
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.user.login.LoginDecision
import dk.brarono.okbilistkit.components.models.user.login.UserLoginSuggestionProviderNavigationStepInterface
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.userLoginSuggest
import dialogs.CardItemState
import dialogs.DaldaTraItem
import dialogs.DialogState
import dialogs.DragToCollapsedState
import dialogs.LoginSuggestNavKey
import dialogs.PopoverNavKey
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.popover.DaldaTraHeaderState
import app.action.EventDispatcher

class LoginSuggestStep : DaldaTraItem, UserLoginSuggestionProviderNavigationStepInterface {

    internal var _popoverVisibility: ObservableBoolean? = null

    internal var _suggestionPromise: Promise<Any?, Throwable, Any?>? = null
    internal var _finishing = false

    private val popoverState = MutableStateFlow(DaldaTraHeaderState())

    override fun isCardItemIntermediate(): Boolean {
        return false
    }

    override fun setPopoverVisibilityObservable(popoverVisibility: ObservableBoolean?) {
        _popoverVisibility = popoverVisibility
    }

    /**
     * Null signals going back. True is returned either way, so the press is always consumed, even
     * with no promise pending.
     */
    override fun handleBackPressEvent(visibility: ObservableBoolean?): Boolean {
        return _suggestionPromise
            ?.returnValue(null)
            .let { true }
    }

    override fun onDialogState(dialogState: DialogState) {
        // Drag-to-collapse goes through the same path as a back press and answers the promise with
        // null.
        if (dialogState is DragToCollapsedState) handleBackPressEvent(null)
    }

    /**
     * An earlier promise is cancelled rather than left pending before the new one takes its place;
     * with none stored, a promise is simply created.
     */
    override fun suggestLogin(): Promise<Any?, Throwable, Any?> =
        _suggestionPromise?.cancel().let {
            val newPromise: Promise<Any?, Throwable, Any?> = Promise()
            _suggestionPromise = newPromise
            newPromise
        }

    // The screen's buttons: log in directly, enter the details by hand, or go back.
    fun onLoginPressed() {
        _suggestionPromise?.returnValue(LoginDecision.login)
    }

    fun onManualPressed() {
        _suggestionPromise?.returnValue(LoginDecision.manual)
    }

    fun onBackPressed() {
        handleBackPressEvent(null)
    }

    override fun onCardItemResume(
        dialogContainer: CardItemState?,
        composeItemState: DialogState?,
        dialogViewModel: DaldaTraHeaderState?
    ) {
        // Reports the suggestion screen each time the card resumes.
        EventDispatcher.instance.showScreen(userLoginSuggest)
    }

    /**
     * Reports the package-visible flag, which stays false unless other package code sets it.
     */
    override fun isFinishing(): Boolean? = _finishing

    override val navigationIdentifier: PopoverNavKey
        get() = LoginSuggestNavKey
    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState>
        get() = popoverState
}
