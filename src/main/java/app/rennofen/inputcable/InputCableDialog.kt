package app.rennofen.inputcable

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider
import app.compose.lambdas4.FrontPageBottomSheetHeader
import app.theme.AppColors
import shape.dk.okbil.pages.find.parking.micro_onboarding.ui_components.OnboardingActionDispatcher

/**
 * The home charger's "plug in the input cable" sheet. Closing it from the header first asks
 * whether to dismiss; when it closes, [dismissListeners] get whether the user confirmed the
 * dismissal ([confirmed]), and then [onDismiss] runs.
 */
class InputCableDialog : HiltBaseFragment() {

    @JvmField
    val viewModel: Lazy<RennoFenWarnViewModel> = lazy { ViewModelProvider(this)[RennoFenWarnViewModel::class.java] }

    @JvmField
    val dismissListeners: MutableList<(Boolean) -> Unit> = mutableListOf()

    @JvmField
    var confirmed: Boolean = false

    @JvmField
    var onDismiss: OnboardingActionDispatcher? = null

    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun ComposeContent(modifier: Modifier) {
        RennoFenInputPlugLayoutMain(
            viewModel.value,
            DismissCallback(this, 1) as () -> Unit,
            DismissCallback(this, 3) as () -> Unit,
            DismissCallback(this, 2) as () -> Unit,
            DismissCallback(this, 3) as () -> Unit,
            modifier,
        )
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun ComposeHeader(modifier: Modifier) {
        FrontPageBottomSheetHeader(
            onClose = DismissCallback(this, 0) as () -> Unit,
            backgroundColor = AppColors.background,
            modifier = modifier,
        )
    }
}
