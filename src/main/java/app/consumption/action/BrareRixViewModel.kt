package app.consumption.action

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.databinding.ObservableBoolean
import app.popover.DaldaTraHeaderState
import dialogs.DaldaTraItem
import dialogs.DialogState
import dialogs.DragToCollapsedState
import dialogs.NavigationIdentifier
import dialogs.PopoverNavKey
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.okbilistkit.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * A popover card of the consumption overview (settings, period and variant pickers): a header with
 * [title], a close button that runs [closeAction] and, when [primaryText] is set, a right header
 * button that runs [onPrimary]. Its body is [dialogContent] drawn with [initial] and this card.
 */
class BrareRixViewModel(
    val closeAction: () -> Unit,
    val title: String,
    val primaryText: String? = null,
    val onPrimary: (() -> Unit)? = null,
    val dialogContent: Function4<Any?, BrareRixViewModel, Composer, Int, Any?>,
    val initial: Any?,
) : DaldaTraItem {

    /** Run by the close button before the card is dismissed. */
    val onDismiss: () -> Unit = closeAction

    override val navigationIdentifier: PopoverNavKey = NavigationIdentifier.DEFAULT

    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState> =
        MutableStateFlow(DaldaTraHeaderState())

    private var popoverVisibility: ObservableBoolean? = null

    /** The page dots under the content: how many pages, and whether they show. */
    data class CardPageState(val pagesCount: Int = 0, val isPageActive: Boolean = false)

    private val _cardPageState = MutableStateFlow(CardPageState())
    val cardPageState: StateFlow<CardPageState> = _cardPageState.asStateFlow()

    @Composable
    fun Compose() {
        val pageState by cardPageState.collectAsState()
        Column(modifier = Modifier.fillMaxWidth()) {
            dialogContent.invoke(initial, this@BrareRixViewModel, currentComposer, 0)
            if (pageState.isPageActive && pageState.pagesCount > 1) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally),
                ) {
                    repeat(pageState.pagesCount) {
                        Box(
                            modifier = Modifier
                                .size(6.dp)
                                .clip(CircleShape)
                                .background(OKTheme.colors.primary.transparentBlack)
                        )
                    }
                }
            }
        }
    }

    /** Hides the card if it is shown in a popover. */
    fun dismiss() {
        popoverVisibility?.set(false)
    }

    fun setCardPageState(pagesCount: Int, isPageActive: Boolean) {
        _cardPageState.update { CardPageState(pagesCount, isPageActive) }
    }

    override fun onCardItemResume(
        cardItemState: dialogs.CardItemState?,
        dialogState: DialogState?,
        daldaTraHeaderState: DaldaTraHeaderState?,
    ) {
        val close: () -> Unit = {
            onDismiss()
            dismiss()
        }
        daldaTraHeaderStateFlow.update { current ->
            current.copy(
                title = title,
                showTitle = true,
                showLeftButton = true,
                leftButtonDrawableRes = R.drawable.close_icon_grey,
                onLeftButtonClick = close,
                rightButtonText = primaryText,
                onRightButtonClick = onPrimary,
            )
        }
    }

    // Back closes the card the same way as its close button.
    override fun handleBackPressEvent(popoverVisibility: ObservableBoolean?): Boolean {
        onDismiss()
        dismiss()
        return true
    }

    override fun onDialogState(dialogState: DialogState) {
        // Dragging the card down closes it like the back button.
        if (dialogState is DragToCollapsedState) {
            handleBackPressEvent(null)
        }
    }

    override fun isCardItemIntermediate(): Boolean = false

    override fun setPopoverVisibilityObservable(popoverVisibility: ObservableBoolean?) {
        this.popoverVisibility = popoverVisibility
    }
}
