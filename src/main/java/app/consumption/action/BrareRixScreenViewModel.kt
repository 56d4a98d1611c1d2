/*
 * Wraps a payload and a composable lambda as a popover card item, and Compose just renders that
 * lambda with the payload and this model. The header lives in daldaTraHeaderStateFlow, which
 * onCardItemResume and setCardPageState update through compare-and-set retry loops. Dismissal can
 * come from dismiss, a back press, or a DragToCollapsedState dialog state, and each path ends in
 * the isDismissed callback. The popover is hidden only if setPopoverVisibilityObservable was
 * called first. onDialogState mirrors each dialog state into both a Compose state and a flow.
 */
package app.consumption.action

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.databinding.ObservableBoolean
import app.bindingadapters.withHeaderCloseIcon
import app.bindingadapters.withSubtitle
import app.popover.DaldaTraHeaderState
import databinding.layouts.ComposableContent
import dialogs.CardItemState
import dialogs.DaldaTraItem
import dialogs.BrareRixNavKey
import dialogs.DialogState
import dialogs.DragToCollapsedState
import dialogs.PopoverNavKey
import dk.brarono.okbilistkit.R
import kotlinx.coroutines.flow.MutableStateFlow

class BrareRixScreenViewModel<T>(
    val payload: T,
    val headerTitle: String = "",
    val headerSmallTitle: String = "",
    val closeIconRes: Int = R.drawable.close_icon_grey,
    val headerLeftButtonText: String = "",
    private val isDismissed: () -> Unit = { },
    val headerActionHandler: (() -> Unit)? = { },
    val compose: @Composable ((T, BrareRixScreenViewModel<T>) -> Unit)
) : DaldaTraItem, ComposableContent {

    override val navigationIdentifier: PopoverNavKey = BrareRixNavKey
    // Stays null until setPopoverVisibilityObservable runs, so an earlier dismiss only invokes the
    // isDismissed callback.
    private var popoverVisibility: ObservableBoolean? = null

    // onDialogState sets this together with dialogStateFlow, so the two always hold the same
    // value.
    private val dialogState: MutableState<DialogState?> = mutableStateOf(null)

    private val dialogStateFlow: MutableStateFlow<DialogState?> = MutableStateFlow(null)

    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState> =
        MutableStateFlow(DaldaTraHeaderState())

    @Composable
    override fun Compose() {
        this.compose(this.payload, this)
    }

    fun dismiss() {
        popoverVisibility?.set(false)
        isDismissed()
    }

    // For example, pagesCount 3 with isPageActive true shows the indicator dots with a count of 3
    // and keeps every other header field.
    fun setCardPageState(pagesCount: Int, isPageActive: Boolean) {
        // Retries until the header state was replaced without a concurrent change
        do {
            val current = daldaTraHeaderStateFlow.value
        } while (!daldaTraHeaderStateFlow.compareAndSet(
                current,
                current.copy(
                    displayPageIndicatorDots = isPageActive,
                    displayedPageIndicatorDots = pagesCount
                )
            )
        )
    }

    // The flag is only cleared when non-null, and the result is always true; onDialogState passes
    // null here.
    override fun handleBackPressEvent(openLogoutConfirmationDialog: ObservableBoolean?): Boolean {
        openLogoutConfirmationDialog?.set(false)
        isDismissed()
        return true
    }


    override fun onCardItemResume(
        daldaTra: CardItemState,
        squares: DialogState?,
        travelAppViewModel: DaldaTraHeaderState,
    ) {
        // Reads headerActionHandler at click time, so a null handler makes the left-button click
        // do nothing.
        val leftIconButtonAction: () -> Unit = { headerActionHandler?.invoke() }
        // The whole header is rebuilt from a fresh value on each retry, so a concurrent
        // setCardPageState change is never overwritten.
        do {
            val current = daldaTraHeaderStateFlow.value
            val isHeaderLeftButtonVisible = headerTitle.isNotEmpty()
            val headerLeftButtonIconRes = 0
            // With an empty headerTitle the current title is kept and the left button stays hidden
            // (see isHeaderLeftButtonVisible).
            val headerLeftButtonText = this.headerTitle.ifEmpty { current.title }
            val headerRightButtonIconRes = closeIconRes
            val popoverTitle = headerLeftButtonText
            var intermediateDaldaTra = current.copy(
                title = popoverTitle,
                leftButtonDrawableRes = headerLeftButtonIconRes,
                rightButtonDrawableRes = headerRightButtonIconRes,

                showRightButton = true,
                showLeftButton = isHeaderLeftButtonVisible,

                showSeparator = true,

                statusBarPadding = true,
                statusBarForegroundTheme = true,

                onLeftButtonClick = leftIconButtonAction
            )
            // A non-empty headerSmallTitle is passed to withHeaderCloseIcon and also turns on
            // showSmallTitle.
            if (this@BrareRixScreenViewModel.headerSmallTitle.isNotEmpty()) {
                intermediateDaldaTra = intermediateDaldaTra.withHeaderCloseIcon(this@BrareRixScreenViewModel.headerSmallTitle)
                    .copy(showSmallTitle = true)
            }
            // The this@ qualifier reads the constructor property, not the local
            // headerLeftButtonText above, which holds the title.
            if (this@BrareRixScreenViewModel.headerLeftButtonText.isNotEmpty()) {
                intermediateDaldaTra =
                    intermediateDaldaTra.withSubtitle(this@BrareRixScreenViewModel.headerLeftButtonText)
            }
        } while (!daldaTraHeaderStateFlow.compareAndSet(current, intermediateDaldaTra))
    }

    override fun onDialogState(dialogState: DialogState) {

        this.dialogStateFlow.value = dialogState

        this.dialogState.value = dialogState
        // A drag to collapse is handled exactly like a back press, which ends in isDismissed.
        if (dialogState is DragToCollapsedState) {
            handleBackPressEvent(null)
        }
    }

    override fun setPopoverVisibilityObservable(visibility: ObservableBoolean?) {
        popoverVisibility = visibility
    }

    override fun isCardItemIntermediate(): Boolean = false

    companion object
}
