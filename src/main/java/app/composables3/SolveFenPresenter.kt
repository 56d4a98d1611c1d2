package app.composables3

import android.app.AlertDialog
import android.content.ClipboardManager
import androidx.databinding.ObservableBoolean
import app.bindings.AppContext
import app.ui.actions.UiActionRunnable
import dk.brarono.componentkit3.ComponentKit
import app.dialogs.MessageDialogPresenter
import app.factory2.ComponentFactory
import app.okcard.CardActivator
import app.popover.DaldaTraHeaderState
import com.google.android.gms.internal.mlkit_vision_barcode.hb_2
import dialogs.CardItemState
import dialogs.DaldaTraItem
import dialogs.DialogState
import dialogs.ExpandedDialogState
import dialogs.NavigationIdentifier
import dialogs.PopoverNavKey
import dialogs.SoftKeyboardHider
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistdebug.DebugDialogClickListener
import dk.brarono.okbilistkit.components.models.payment.ok_card.OKCardRegistrationV2
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import app.ui.common.BaseActivity2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * The add-card step (AddCardScreen): the OK card's number and authentication code as the user
 * types them. Pressing save hands a ready card to [promise] as an OKCardRegistrationV2.
 */
class SolveFenPresenter(
    initialState: SolveFenUiState,
) : DaldaTraItem {

    val state: MutableStateFlow<SolveFenUiState> = MutableStateFlow(initialState)

    val uiState: StateFlow<SolveFenUiState> = state.asStateFlow()

    /** What the screen collects. */
    val cardState: StateFlow<SolveFenUiState>
        get() = uiState

    /** Answered once with the card to register, then cleared. */
    var promise: Promise<OKCardRegistrationV2, Throwable, Any?>? = null

    /** The popover's card state (its keyboard hider), handed over when the card resumes. */
    var navigator: CardItemState? = null

    /** Presses on the title, counted for the debug menu. */
    var attempts: Int = 0

    /** The system clipboard, where a copied OK card activation link is looked for. */
    val clipboardManager: ClipboardManager?
        get() = AppContext.requireContext().getSystemService(ClipboardManager::class.java)

    /**
     * The activation confirm dialog offered for a copied link, over the current activity: its
     * presenter and, while it is shown, its view model.
     */
    val dialogHelper: CardActivator by lazy {
        CardActivator(
            MessageDialogPresenter(AppContext.currentActivity.get() as BaseActivity2, ComponentFactory.tokenStore.sessionService),
        )
    }

    override val navigationIdentifier: PopoverNavKey = NavigationIdentifier.instance

    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState> =
        MutableStateFlow(DaldaTraHeaderState())

    fun setVerifying() {
        state.update { it.copy(isLoading = true) }
    }

    /**
     * The number is kept without spaces and at most 16 characters long (the field's mask holds
     * 16). It is complete at 16 digits, and a masked number (with an x) never is.
     */
    fun onCardNumberChanged(text: String) {
        val cardNumber = text.replace(" ", "").take(16)
        val isValid = cardNumber.replace(" ", "").length == 16 && !cardNumber.contains("x", true)
        state.update { it.copy(cardNumber = cardNumber, isCardNumberValid = isValid) }
    }

    /**
     * The code is trimmed; it counts as given when anything but spaces is left. When its trimmed
     * length reaches the authentication length, the keyboard is put away.
     */
    fun onCardAuthenticationChanged(text: String) {
        val code = text.trim()
        state.update {
            it.copy(cardAuthentication = code, hasAuthenticationCode = code.replace(" ", "").isNotBlank())
        }
        if (code.length == state.value.authenticationLength) {
            (navigator as SoftKeyboardHider?)?.hideSoftKeyboard(true)
        }
    }

    /** Submits a ready card once; a press while loading does nothing. */
    fun saveButtonPressed() {
        if (state.value.isCardReady && !uiState.value.isLoading) {
            setVerifying()

            val cardNumber = state.value.cardNumber.trim()
            val cardAuthentication = state.value.cardAuthentication.trim()

            (navigator as SoftKeyboardHider?)?.hideSoftKeyboard(true)

            promise?.returnValue(
                OKCardRegistrationV2(
                    cardNumber,
                    OKCardRegistrationV2.Type.OKCard(cardAuthentication.replace(" ", "")),
                ),
            )
            promise = null
        }
    }

    /** Outside release builds, every third press on the title offers a list of test cards. */
    fun debugSolveFenMenu() {
        attempts++

        if (hb_2.a != "release" && attempts % 3 == 0) {
            val variants = mutableListOf(
                "Test card 1",
                "Test card 2",
                "Demo mode kort",
                "Free wash // blocked",
                "Free wash // real card",
                "Business km // real card",
                "Business vehicle // real card",
                "Business km+vehicle // real card",
                "Business EV receipts // real card",
            )

            AlertDialog.Builder(AlertDialog.Builder(AppContext.currentActivity.get() as BaseActivity).context)
                .apply {
                    setTitle("Quick add OK card")
                    setItems(
                        variants.toTypedArray(),
                        DebugDialogClickListener(this@SolveFenPresenter, DebugDialogClickListener.KIND_FAKE_OKCARD),
                    )
                }.create().show()
        }
    }

    override fun onCardItemResume(
        cardItemState: CardItemState?,
        dialogState: DialogState?,
        daldaTraHeaderState: DaldaTraHeaderState?,
    ) {
        navigator = cardItemState
    }

    /**
     * Each time the step's sheet has opened, a copied activation message (a gift card's or a
     * shared card's code with its link) on the clipboard is offered for activation
     * (UiActionRunnable 16), over the sheet.
     */
    override fun onDialogState(dialogState: DialogState) {
        if (dialogState is ExpandedDialogState) ComponentKit.getMainExecutor().execute(UiActionRunnable(this, 16))
    }

    override fun handleBackPressEvent(popoverVisibility: ObservableBoolean?): Boolean = false

    override fun isCardItemIntermediate(): Boolean = false

    override fun setPopoverVisibilityObservable(popoverVisibility: ObservableBoolean?) = Unit
}
