/*
 * Shows the card suggesting MitID validation and reports the user's choice through a Promise.
 * suggestValidation hides the suggestion and stores a new pending promise. The validate-now button
 * resolves that promise with true. The header's validate-later action, a back press or dragging
 * the card collapsed reject it with a cancelled error. Entering the screen is reported to
 * analytics on each resume.
 */
package app.login3

import androidx.databinding.ObservableBoolean
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.user.ValidationSuggestionProviderNavigationStepInterface
import dk.brarono.okbilistkit.components.models.user.validation.UserValidationError
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import dk.ok.android.obrono.R
import app.bindings.AppContext
import app.action.EventDispatcher
import app.popover.DaldaTraHeaderState
import dialogs.CardItemState
import dialogs.DaldaTraItem
import dialogs.DialogState
import dialogs.DragToCollapsedState
import dialogs.PopoverNavKey
import dialogs.ValidationSuggestionNavKey
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ValidationSuggestionStep : DaldaTraItem, ValidationSuggestionProviderNavigationStepInterface {

    // ── Data ─────────────────────────────────────────────────────────────

    internal val suggestionVisible = MutableStateFlow(false)
    /**
     * Starts as a promise nobody waits on, so the buttons have something to settle before the
     * first suggestValidation call. Each call replaces it.
     */
    internal var suggestionPromise: Promise<Boolean, UserValidationError, Any?> = Promise()

    // ── Popover header state ──────────────────────────────────────────────

    override val navigationIdentifier: PopoverNavKey = ValidationSuggestionNavKey

    /**
     * The right-hand validate-later action rejects the pending suggestion just as a back press
     * does. The label is read from resources when the step is constructed.
     */
    internal val cardHeaderState = MutableStateFlow(
        DaldaTraHeaderState(
            rightTextActionLabel               = AppContext.context().getString(R.string.validation_suggestion_validate_later),
            rightTextActionLabelDrawableRes    = dk.brarono.okbilistkit.R.drawable.icon_navbar_minimize,
            onRightTextActionClicked  = { handleBackPressEvent(null) },
        )
    )

    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState>
        get() = cardHeaderState

    // ── ValidationSuggestionProviderNavigationStepInterface ───────────────

    override fun suggestValidation(): Promise<Boolean, UserValidationError, Any?> {
        val promise: Promise<Boolean, UserValidationError, Any?> = Promise()
        // Reset to false on every request; nothing in this class sets it to true.
        suggestionVisible.value = false
        // Buttons settle whichever promise was stored last, so an older request is not resolved by
        // later clicks.
        suggestionPromise = promise
        return promise
    }

    // The screen's "validate now" button.
    fun onValidateMitIDNow() {
        // Resolves only with true; declining goes through the error path instead.
        suggestionPromise.returnValue(true)
    }

    override fun handleBackPressEvent(ob: ObservableBoolean?): Boolean {
        // Rejects with a cancellation, so the flow can tell "later" apart from a real validation
        // error, and returns true.
        suggestionPromise.returnError(UserValidationError.cancelled())
        return true
    }

    // Visibility changes need no handling here.
    override fun setPopoverVisibilityObservable(ob: ObservableBoolean?) {
    }

    override fun isCardItemIntermediate() = false

    override fun onCardItemResume(
        cardItemState: CardItemState?,
        previousState: DialogState?,
        header: DaldaTraHeaderState?,
    ) {
        EventDispatcher.instance.showScreen(AnalyticsTracker.Screen.userValidationSuggestion)
    }

    override fun onDialogState(dialogState: DialogState) {
        if (dialogState is DragToCollapsedState) {
            handleBackPressEvent(null)
        }
    }
}
