/*
 * View model for a popover page that shares a receipt by email. On construction it resolves its
 * components from the service locator, subscribes to the sharing history and listens for changes
 * to the typed note. Its header lives in a MutableStateFlow, and every header change goes through
 * a compareAndSet retry loop. A tap on the share button marks the header dismissable, then sends
 * the share through the component that matches the receipt source. The target address is the typed
 * note, or else the first list item whose loading flag is set. Results and errors come back
 * through the coroutine and lambda callbacks.
 */
package app.receipts2

import android.widget.TextView
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.auth.login.LoginFormState
import app.bindingadapters.withDismissable
import app.bindingadapters.withLoadingIndicator
import app.bindingadapters.withSubtitle
import app.bindingadapters.ReceiptRoute as ReceiptSource
import access_groups.DependencyProvider
import collections.CollectionUtils as ListUtils2
import app.coroutines.ItemBindingSelector
import app.di2.AppComponent
import app.popover.DaldaTraHeaderState
import app.wash.api.ServiceLocator
import dialogs.CardItemState
import dialogs.DaldaTraItem
import dialogs.CollapsedDialogState
import dialogs.DialogState
import dialogs.DragToCollapsedState
import dialogs.PopoverNavKey
import dialogs.ValuePickerBinding
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.receipts.sharing.ReceiptSharingCacheComponentProtocol
import dk.brarono.okbilistkit.components.pages.user.receipts.share.ReceiptSharePageComponent
import me.tatarka.bindingcollectionadapter2.OnItemBind
import me.tatarka.bindingcollectionadapter2.collections.DiffObservableList
import kotlinx.coroutines.flow.MutableStateFlow

class ReceiptSharePageViewModel : DaldaTraItem {
    var cardItemState: CardItemState? = null
    var popoverVisibility: ObservableBoolean? = null
    /**
     * Both components are fetched while the object is built; the cast throws if the locator
     * returns anything other than an AppComponent.
     */
    private val component: ReceiptSharePageComponent =
        (ServiceLocator.get() as AppComponent).receiptSharePageComponent()
    internal val cacheComponent: ReceiptSharingCacheComponentProtocol =
        (ServiceLocator.get() as AppComponent)
            .receiptSharingCacheComponentProvider
            .get()
    private val receiptSource: ReceiptSource
    /**
     * Diffed list of entries; updateSendState and didTapShareButton read each entry's loading flag
     * to pick a target or to choose the header style.
     */
    val items: DiffObservableList<LoginFormState> =
        DiffObservableList(ReceiptDiffCallback())
    @Suppress("UNCHECKED_CAST")
    val itemBinding: OnItemBind<LoginFormState> =
        ItemBindingSelector(12) as OnItemBind<LoginFormState>
    val note: ObservableField<String> = ObservableField("")
    val onNoteTap: () -> Unit = ViewModelCallback(this, 0)
    internal val reviewItems: ArrayList<LoginFormState> = ListUtils2.toArrayList(emptyList())
    /**
     * Initial header: subtitle "SEND", grey right-button text and a downward-pointing close button
     * on the left. The two buttons are wired to ViewModelCallback codes 1 and 2.
     */
    private val daldaTraHeaderState = MutableStateFlow(
        DaldaTraHeaderState()
            .withSubtitle("SEND")
            .withLoadingIndicator(R.drawable.icon_kvitteringer)
            .copy(
                rightButtonTextColorRes = R.color.typical_save_text_color_65,
                leftButtonDrawableRes = R.drawable.logo_station_information_close_view,
                isLeftButtonPointingDown = true,
                onRightButtonClick = ViewModelCallback(this, 1),
                onLeftButtonClick = ViewModelCallback(this, 2)
            )
    )
    val onShareComplete: (() -> Unit)? = ViewModelCallback(this, 3)

    /**
     * Initializers and init blocks run in declaration order, so noteAdded and editorActionListener
     * below are still unassigned here. The secondary constructors set receiptSource only after
     * this block, so it must not be read here either.
     */
    init {
        cacheComponent.sharingHistory()
            .onMainValue(SharingHistoryCoroutine(this, 0))
            .onMainError(SharingHistoryCoroutine(this, 1))
        note.addOnPropertyChangedCallback(PropertyChangeListener(this))
    }

    val editorActionListener: TextView.OnEditorActionListener = EditorActionHandler(this, 0)
    val noteAdded: ObservableBoolean = ObservableBoolean(false)
    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState>
        get() = daldaTraHeaderState
    override val navigationIdentifier: PopoverNavKey = ValuePickerBinding

    /**
     * A string id selects the TorriLor source and a numeric id selects FullReceiptKey; this choice
     * decides which share call shareReceipt makes.
     */
    constructor(transactionId: String) {
        receiptSource = TorriLor(transactionId)
    }

    constructor(transactionId: Long) {
        receiptSource = FullReceiptKey(transactionId)
    }

    /**
     * Returns true for every back event without reading it.
     */
    override fun handleBackPressEvent(backEvent: ObservableBoolean): Boolean = true
    override fun isCardItemIntermediate(): Boolean = true

    // The sheet resumes its first item before it is shown: no dialog state, keyboard hider or
    // previous header yet.
    override fun onCardItemResume(
        state: CardItemState?,
        pendingState: DialogState?,
        headerState: DaldaTraHeaderState?,
    ) {
        cardItemState = state
    }

    /**
     * Drag-to-collapse states return early, so they never set noteAdded even if they also match
     * CollapsedDialogState. Other non-collapsed states do nothing.
     */
    override fun onDialogState(dialogState: DialogState) {
        when (dialogState) {
            is DragToCollapsedState -> return
            else -> {}
        }
        (dialogState as? CollapsedDialogState)?.let {
            noteAdded.set(true)
        }
    }

    override fun setPopoverVisibilityObservable(popoverVisibility: ObservableBoolean) {
        this.popoverVisibility = popoverVisibility
    }

    /**
     * Turns the right-button text red and points its click handler at didTapShareButton; the
     * dismissable flag is left as it was.
     */
    fun showSendErrorState() {
        var prev: DaldaTraHeaderState
        var next: DaldaTraHeaderState
        do {
            prev = daldaTraHeaderState.value
            next = prev.withSubtitle("SEND").copy(
                rightButtonTextColorRes = R.color.ok_color_red_bc161f,
                onRightButtonClick = this::didTapShareButton
            )
        } while (!daldaTraHeaderState.compareAndSet(prev, next))
    }

    /**
     * Only clears the dismissable flag and restores the subtitle; the colour and handler set by
     * the other methods stay.
     */
    fun clearSendState() {
        var prev: DaldaTraHeaderState
        var next: DaldaTraHeaderState
        do {
            prev = daldaTraHeaderState.value
            next = prev.withDismissable(false).withSubtitle("SEND")
        } while (!daldaTraHeaderState.compareAndSet(prev, next))
    }

    /**
     * The when has no else branch, so a source of any other ReceiptSource subtype sends nothing.
     * Success goes to the prepend coroutine with the email and a code of 0 or 1, and errors go to
     * ShareCompletionLambda.
     */
    fun shareReceipt(email: String) {
        when (val source = receiptSource) {
            is TorriLor ->
                component.shareTorriLor(source.transactionId, email)
                    .onMainValue(PrependSharedReceiptCoroutine(this, email, 0))
                    .onMainError(ShareCompletionLambda(this, 0))
            is FullReceiptKey ->
                component.shareFullReceipt(source.transactionId, email)
                    .onMainValue(PrependSharedReceiptCoroutine(this, email, 1))
                    .onMainError(ShareCompletionLambda(this, 1))
        }
    }

    /**
     * The header becomes dismissable before the target is chosen, and it stays that way even when
     * nothing is sent.
     */
    fun didTapShareButton() {
        var prev: DaldaTraHeaderState
        var next: DaldaTraHeaderState
        do {
            prev = daldaTraHeaderState.value
            next = prev.withDismissable(true)
        } while (!daldaTraHeaderState.compareAndSet(prev, next))
        // Throws if the field holds null; it starts as "". For example, with an empty note and the
        // second of three entries loading, the share goes to that entry's email. With no entry
        // loading, no share is sent.
        val email = note.get()!!
        if (email.length > 0) {
            shareReceipt(email)
        } else {
            val loading = items.firstOrNull { it.loading.get() }
            if (loading != null) {
                shareReceipt(loading.email)
            }
        }
    }

    companion object {
        @JvmStatic
        fun updateSendState(state: ReceiptSharePageViewModel) {
            val email = state.note.get()!!
            if (email.length > 0) {
                state.items.iterator().apply {
                    for (item in this) {
                        item.loading.set(false)
                    }
                }
                state.showSendErrorState()
                return
            }
            if (!state.items.isEmpty()) {
                val anyLoading = state.items.any { it.loading.get() }
                if (anyLoading) {
                    state.showSendErrorState()
                    return
                }
            }
            val prev = state.daldaTraHeaderState
            // Same retry pattern as the other header updates; it retries until no concurrent write
            // slipped in between the read and the write.
            while (true) {
                val p = prev.value
                val n = p.withSubtitle("SEND").copy(
                    rightButtonTextColorRes = R.color.typical_save_text_color_65,
                    onRightButtonClick = DependencyProvider(15) as () -> Unit
                )
                if (prev.compareAndSet(p, n)) break
            }
        }
    }
}
