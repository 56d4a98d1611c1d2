/*
 * Abstract view model that keeps a stack of card items for a popover dialog, exposes it read-only
 * as a StateFlow, and drives layout through observable fields. push, pop and popTo replace the
 * list through compare-and-set retry loops, and remove assigns it directly; each then calls
 * updateHeader so the new top item gets default header values and a resume call. Visibility is the
 * single flag isCardVisible: present and dismiss set it, and back press clears it on the last
 * item. Equality and hash depend only on id.
 */
package dialogs

import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import dk.brarono.common.ui.layouts.dialogs.CloseMode
import dk.brarono.common.ui.layouts.dialogs.DialogPriority
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.R
import app.logging2.Logger2
import popover.CardPopoverScreen
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.reflect.KClass
import java.util.Objects
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

abstract class DaldaTraViewModel : ViewModel(),
    PopoverNavigator,
    DialogController,
    PrioritisedDialogComponent,
    Identifiable,
    LifecycleObserver {

    override var onDismissCallback: (() -> Unit)? = null
    /**
     * Resolved with Unit by CardVisibleCompletionCallback once the card is hidden; that callback
     * reads this property afresh each time, so after resetState the newest promise is the one
     * resolved.
     */
    override var completion: Promise<Unit, Throwable, Any?>? = null
    override var priority: DialogPriority = DialogPriority.userInitiated

    val wrapHeight = ObservableBoolean(false)
    val isExpanded = ObservableBoolean(false)
    //TODO: IS this being used?
    val isFullScreen = ObservableBoolean(false)
    val cornerRadiusInDp = ObservableFloat(8f)
    val windowBackgroundColorRes = ObservableInt(R.color.transparent)
    val cardBackgroundColorRes = ObservableInt(R.color.white)

    /**
     * Margins are computed once at construction, while isExpanded is still false, so they start at
     * 26 and 47; later changes are left to the callback init registers on isExpanded.
     */
    val topMargin = ObservableInt(
        if (isExpanded.get()) 0
        else 26
    )
    val wrappedTopMargin = ObservableInt(
        if (isExpanded.get()) 0
        else 47
    )
    val smoothScroll = ObservableBoolean(false)
    val isCardVisible = ObservableBoolean(false)
    val viewHeight = ObservableInt(ViewGroup.LayoutParams.MATCH_PARENT)

    /**
     * FullScreenPopoverDialog applies this soft input mode each time its dialog shows; null leaves
     * the window's own mode.
     */
    var inputMode: Int? = null

    /**
     * Passed to each new top item through onCardItemResume in updateHeader.
     */
    var hideSoftKeyboardForDaldaTraDialog: SoftKeyboardHider? = null
    override var isShowing: Boolean = false
    /**
     * updateHeader replays this last state to every new top item, so items pushed later still see
     * it.
     */
    var currentDialogState: DialogState? = null

    //currently private so it can only be mutated via our mutably facing methods
    private val _items: MutableStateFlow<List<DaldaTraItem>> =
        MutableStateFlow(listOf())
    val items: StateFlow<List<DaldaTraItem>> =
        _items.asStateFlow()

    /**
     * Registered at construction so every later change is observed.
     */
    init {
        isExpanded.addOnPropertyChangedCallback(ExpandedMarginCallback(this))
        isCardVisible.addOnPropertyChangedCallback(CardVisibleCompletionCallback(this))
    }

    @Composable
    open fun content() {
        CardPopoverScreen(this)
    }

    /**
     * Equal means same runtime class and same id; hashCode hashes only id, which keeps the two
     * consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as DaldaTraViewModel
        return id == that.id
    }

    override fun hashCode(): Int {
        return Objects.hash(id)
    }

    /**
     * Answers for the top item only; an empty stack gives null here but false from isFinishing.
     */
    open fun isDraggable(): Boolean? {
        return items.value.let {
            if (it.isNotEmpty()) {
                it.lastOrNull()?.isDraggable()
            } else {
                null
            }
        }
    }

    open fun isFinishing(): Boolean? {
        return items.value.let {
            if (it.isNotEmpty()) {
                it.lastOrNull()?.isFinishing()
            } else {
                false
            }
        }
    }

    /**
     * Stores the state before forwarding it to every item currently stacked.
     */
    open fun onDialogState(dialogState: DialogState) {
        currentDialogState = dialogState
        items.value.onEach {
            it.onDialogState(dialogState)
        }
    }

    /**
     * Cuts the stack after the last item whose identifier has class popTo; inclusive then also
     * drops the whole run of such items at the end. Example with [A, B, A, C] and popTo A: the
     * last A is at index 2, so take(3) gives [A, B, A], and inclusive finds the last non-A at 1,
     * so take(2) gives [A, B]. No match empties the stack.
     */
    @Deprecated("Deprecated")
    override fun popTo(popTo: KClass<out NavigationIdentifier>, inclusive: Boolean) {
        smoothScroll.set(true)
        // Rebuilt from a fresh read whenever compareAndSet finds _items changed since that read.
        do {
            val current = _items.value
            val indexOfLast = current.indexOfLast { it.navigationIdentifier::class == popTo }.let {
                if (it >= 0) {
                    it + 1
                } else {
                    null
                }
            }

            val nextItems = indexOfLast?.let { index ->
                current.take(index)
            } ?: emptyList()

            // If inclusive pop the last element
            val updated = if (inclusive) {
                // With [A, B, B] and popTo B this index is 1, so only [A] remains.
                val indexOfLastNonTarget =
                    nextItems.indexOfLast { it.navigationIdentifier::class != popTo }.let {
                        if (it >= 0) {
                            it + 1
                        } else {
                            null
                        }
                    }
                indexOfLastNonTarget?.let { index ->
                    nextItems.take(index)
                } ?: emptyList()
            } else {
                nextItems
            }
        } while (!_items.compareAndSet(current, updated))

        updateHeader()
    }

    /**
     * Runs after each stack change: fills header defaults on the top item, then resumes it with
     * the keyboard hider, the last dialog state and the header of the item beneath.
     */
    internal fun updateHeader() {
        val itemList = _items.value
        val lastItem = itemList.lastOrNull() ?: return

        // Root means the top item is the only item.
        val isRoot = itemList.lastIndex == 0

        // Only the root item uses its own close mode; deeper items always get the minimize icon.
        val defaultDrawable = if (isRoot) {
            when (lastItem.closeMode()) {
                CloseMode.CLOSE -> R.drawable.icon_navbar_close
                CloseMode.MINIMIZE -> R.drawable.icon_navbar_minimize
            }
        } else {
            R.drawable.icon_navbar_minimize
        }

        // Only fills in header values the item has not set itself
        val headerStateFlow = lastItem.daldaTraHeaderStateFlow
        // Retried if the header flow changed between read and write. Example: a root item in CLOSE
        // mode with no drawable set gets icon_navbar_close, pointing-down true, and a left click
        // that runs onBackPressed.
        do {
            val currentHeader = headerStateFlow.value
            val updatedHeader = currentHeader.copy(
                onLeftButtonClick = currentHeader.onLeftButtonClick
                    ?: { onBackPressed() },
                isLeftButtonPointingDown = currentHeader.isLeftButtonPointingDown ?: isRoot,
                leftButtonDrawableRes = currentHeader.leftButtonDrawableRes ?: defaultDrawable
            )
        } while (!headerStateFlow.compareAndSet(currentHeader, updatedHeader))

        // For a root item the index is -1, so the previous header is null; with three items it is
        // item 1's current header.
        lastItem.onCardItemResume(
            hideSoftKeyboardForDaldaTraDialog,
            currentDialogState,
            itemList.getOrNull(itemList.lastIndex - 1)?.daldaTraHeaderStateFlow?.value
        )
    }

    /**
     * Synchronized on this view model; the fresh Promise is the one resolved on the next hide.
     */
    @Synchronized
    override fun resetState() {
        Logger2.info("[PrioritisedDialogComponent] resetState")
        completion = Promise()
    }

    override fun push(
        navigationElement: NavigationTarget,
        smooth: Boolean,
        popTo: KClass<out NavigationIdentifier>?,
        inclusive: Boolean
    ) {
        // Throws ClassCastException for any target that is not a DaldaTraItem.
        val navItem = navigationElement as DaldaTraItem
        do {
            val current = _items.value
            val list = if (popTo != null) {
                val indexOfLast = current.indexOfLast { it.navigationIdentifier::class == popTo }.let {
                    if (it >= 0) {
                        it + 1
                    } else {
                        null
                    }
                }

                val nextItems = indexOfLast?.let { index ->
                    current.take(index)
                } ?: emptyList()

                // If inclusive pop the last element
                if (inclusive) {
                    val indexOfLastNonTarget =
                        nextItems.indexOfLast { it.navigationIdentifier::class != popTo }.let {
                            if (it >= 0) {
                                it + 1
                            } else {
                                null
                            }
                        }
                    indexOfLastNonTarget?.let { index ->
                        nextItems.take(index)
                    } ?: emptyList()
                } else {
                    nextItems
                }
            } else {
                current
            }

            // Pop viewstack if intermediate item is on top of stack
            val trimmed = list.lastOrNull()?.let {
                if (it.isCardItemIntermediate) {
                    list.dropLast(1)
                } else {
                    list
                }
            } ?: list
        } while (!_items.compareAndSet(current, trimmed + navItem))

        // Hands the pushed item this view model's visibility flag.
        navItem.setPopoverVisibilityObservable(isCardVisible)

        smoothScroll.set(smooth)
        updateHeader()
    }

    /**
     * Targets only the last item of the given class; with no match the stack and headers stay
     * unchanged, though smoothScroll is already set.
     */
    override fun remove(
        navigationIdentifier: KClass<out NavigationIdentifier>,
        smooth: Boolean
    ) {
        smoothScroll.set(smooth)

        val lastItem = _items.value.findLast { it.navigationIdentifier::class == navigationIdentifier }
        if (lastItem != null) {
            _items.value = _items.value - lastItem
            updateHeader()
        }
    }

    /**
     * On an empty stack dropLast(1) stays empty and updateHeader returns at once.
     */
    override fun pop(smooth: Boolean) {
        smoothScroll.set(smooth)
        // Retry until the list is replaced without a concurrent change in between
        do {
            val current = _items.value
        } while (!_items.compareAndSet(current, current.dropLast(1)))
        updateHeader()
    }

    /**
     * The top item may consume the press by returning true. Otherwise a single item hides the
     * card, which resolves completion, and a deeper stack pops one item smoothly; for example, [A,
     * B] becomes [A] and A gets root header defaults.
     */
    open fun onBackPressed() {
        val currentTopItem = _items.value.lastOrNull()
        if (currentTopItem?.handleBackPressEvent(isCardVisible) == true) {
            return
        }
        if (_items.value.size == 1) {
            isCardVisible.set(false)
        } else {
            pop(true)
        }
    }

    /**
     * Only flips the flag; the dialog's reaction is left to listeners on isCardVisible.
     */
    override fun present() {
        isCardVisible.set(true)
    }

    override fun dismiss() {
        isCardVisible.set(false)
    }

    override fun toString(): String {
        return "DaldaTraViewModel(id='$id')"
    }

    @Composable
    abstract fun CardItemContent(item: DaldaTraItem, height: Dp, modifier: Modifier)
}
