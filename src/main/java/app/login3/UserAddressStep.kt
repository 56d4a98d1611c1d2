/*
 * Collects a postal address on a popover card and hands it to the flow through a Promise.
 * address() stores a new pending promise and clears the loading flag. Each field edit goes through
 * AddressFieldCallbackUpdater, which writes the text and its length check into the shared address
 * StateFlow. onSaveClicked builds an Address from that state, turns loading on and resolves the
 * pending promise. A back press or dragging the card collapsed passes the pending promise, if any,
 * to b_2.t and returns true.
 */
package app.login3

import androidx.databinding.ObservableBoolean
import androidx.room.coroutines.b_2
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.user.UserAddressProviderInterface.Address as AddressInfo
import dk.brarono.okbilistkit.components.models.user.UserAddressProviderNavigationStepInterface
import dk.brarono.apperrorlogging.model.AppErrorLogErrorType
import dk.brarono.profile.user_login.UserProfileAddressFieldType
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import app.action.EventDispatcher
import app.bindings.AppContext
import app.errorlog.AppErrorLog
import app.bindingadapters.withSubtitle
import app.logging2.Logger2
import app.popover.DaldaTraHeaderState
import dialogs.CardItemState
import dialogs.DaldaTraItem
import dialogs.DialogState
import dialogs.DragToCollapsedState
import dialogs.PopoverNavKey
import dialogs.UserAddressNavKey
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import reporting.WorkRequestContext
import app.login3.UserProfileAddressUiState as AddressUiState

class UserAddressStep : DaldaTraItem, UserAddressProviderNavigationStepInterface {

    // ── Data ─────────────────────────────────────────────────────────────
    internal val addressState  = MutableStateFlow(
        AddressUiState("", false, "", false, "", true, "", true, "", true, "", false, false, false)
    )
    /**
     * Null until the first address() call; until then, save and back press leave it alone.
     */
    internal var addressPromise: Promise<AddressInfo, Throwable, Any?>? = null

    // ── Popover header state ─────────────────────────────────────────────

    override val navigationIdentifier: PopoverNavKey = UserAddressNavKey

    private val cardHeaderState = MutableStateFlow(
        DaldaTraHeaderState()
            .withSubtitle("")
            .copy(
                leftButtonDrawableRes = R.drawable.icon_navbar_close,
                leftIconTint = 0,
                shouldShowBackAction = true,
            )
    )

    /**
     * Read-only view of the same state for the screen; edits go only through the step's methods.
     */
    val addressStateFlow: StateFlow<AddressUiState> = addressState.asStateFlow()
    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState>
        get() = cardHeaderState

    override fun address(): Promise<AddressInfo, Throwable, Any?> {
        val promise: Promise<AddressInfo, Throwable, Any?> = Promise()
        addressPromise = promise
        // Clears the loading state left by an earlier save, so a repeated request shows an active
        // form again.
        addressState.update {
            it.copy(
                showLoading = false,
            )
        }
        return promise
    }

    fun onFieldValueChange(type: UserProfileAddressFieldType, value: String) {
        // A new updater is made for each edit; it keeps no state besides the step it writes to.
        AddressFieldCallbackUpdater(this).invoke(type, value)
    }

    fun onNewsLetterPermissionChange(checked: Boolean) {
        // The checkbox value is stored as showNewsLetter and becomes the last field of the saved
        // Address.
        addressState.update { it.copy(showNewsLetter = checked) }
    }

    fun onSaveClicked() {
        val addressStateValues = addressState.value
        val streetName = addressStateValues.address
        val number = addressStateValues.number
        val zipCode = addressStateValues.postal.toIntOrNull()
        // Example: address "", number "" and postal "12a" give a null zip code, so the error is
        // logged, while postal "8000" is not logged. The save goes on in both cases.
        if (streetName.isEmpty() && number.isEmpty() && zipCode == null) {
            val appErrorLog = AppErrorLog(
                errorType = AppErrorLogErrorType.InternalAppError,
                action = "Missing input in specific address fields",
                description = "User attempted to add address info - missing to input street name, street number and zip.",
                errorCode = 20007
            )
            // Only records the error remotely and does not stop the save.
            WorkRequestContext(AppContext.applicationContext(), 1).logToRemote(appErrorLog)
        }
        val addressValues = addressState.value
        // The button shows its loading state until the next address request turns it off.
        addressState.update { it.copy(showLoading = true) }

        // A postal text that is not a whole number becomes a null zip code, and the seventh field
        // is always passed empty.
        val address = AddressInfo(
            addressValues.address,
            addressValues.number,
            addressValues.letter,
            addressValues.floor,
            addressValues.side,
            addressValues.postal.toIntOrNull(),
            "",
            addressValues.showNewsLetter
        )

        // Nothing is sent when address() has not been called yet.
        addressPromise?.returnValue(address)
    }

    override fun handleBackPressEvent(ob: ObservableBoolean?): Boolean {
        val promise = addressPromise
        if (promise != null) {
            b_2.t(promise)
        }
        // Returns true whether or not a promise was pending.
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
        EventDispatcher.instance.showScreen(AnalyticsTracker.Screen.userAddress)
    }

    override fun onDialogState(dialogState: DialogState) {
        // Every dialog state is logged, not just the collapse.
        Logger2.logFormat("[DaldaTraDialog] %s", dialogState)
        if (dialogState is DragToCollapsedState) {
            handleBackPressEvent(null)
        }
    }
}

/**
 * Maps a field type and its new text onto the address state. Each branch stores the text and
 * recomputes only that field's validity from its length.
 */
private class AddressFieldCallbackUpdater(val step: UserAddressStep) : (UserProfileAddressFieldType, String) -> Unit {
    override fun invoke(p1: UserProfileAddressFieldType, p2: String) {
        step.addressState.update {
            // With no else branch, this when must cover every UserProfileAddressFieldType, so
            // adding a type fails to compile until it gets a branch.
            when (p1) {
                // Letter, floor and side each accept up to 10 characters, empty included.
                UserProfileAddressFieldType.Letter -> it.copy(
                    letter = p2,
                    isLetterValid = p2.length <= 10
                )
                UserProfileAddressFieldType.Floor -> it.copy(
                    floor = p2,
                    isFloorValid = p2.length <= 10
                )
                UserProfileAddressFieldType.Side -> it.copy(
                    side = p2,
                    isSideValid = p2.length <= 10
                )
                // Only the length is checked: "12a" passes here, and onSaveClicked later turns it
                // into a null zip code.
                UserProfileAddressFieldType.Postal -> it.copy(
                    postal = p2,
                    isPostalValid = p2.length in 1..20,
                )
                // Example: "A" is invalid, while "Ab" through 100 characters is valid.
                UserProfileAddressFieldType.Address -> it.copy(
                    address = p2,
                    isAddressValid = p2.length in 2..100
                )
                // The number needs 1 to 10 characters, so an empty number is invalid.
                UserProfileAddressFieldType.Number -> it.copy(
                    number = p2,
                    isNumberValid = p2.length in 1..10
                )
            }
        }
    }
}
