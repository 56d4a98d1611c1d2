package app.rennofen.inputcable

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import dk.brarono.okbilistkit.R
import kotlinx.coroutines.flow.update
import shape.dk.okbil.pages.find.parking.micro_onboarding.ui_components.OnboardingActionDispatcher

/**
 * The home charger's "plug in the input cable" sheet: the input-cable layout over the warn view
 * model's state. The header's close button asks first (the dismiss prompt); closing tells the
 * [dismissListeners] whether the user confirmed, then runs [onDismiss].
 */
class InputCableDialog : HiltBaseFragment() {

    val viewModel by viewModels<RennoFenWarnViewModel>()

    /** Told, once the sheet closes, whether the user confirmed. */
    val dismissListeners = mutableListOf<(Boolean) -> Unit>()

    var confirmed = false

    var onDismiss: OnboardingActionDispatcher? = null

    /** Closes the sheet with the current [confirmed] flag. */
    private fun close() {
        dismissAllowingStateLoss()
        dismissListeners.forEach { it(confirmed) }
        onDismiss?.invoke()
    }

    @Composable
    override fun ComposeContent(modifier: Modifier) {
        RennoFenInputPlugLayoutMain(
            viewModel,
            dismissThis = { close() },
            dismissAll = {
                confirmed = true
                close()
            },
            onCancelDismissDialog = { viewModel.uiState.update { it.copy(showDismissDialog = false) } },
            onConfirmDismissDialog = { close() },
            layoutModifier = modifier,
        )
    }

    @Composable
    override fun ComposeHeader(modifier: Modifier) {
        Box(modifier = modifier.fillMaxWidth().padding(8.dp), contentAlignment = Alignment.CenterEnd) {
            IconButton(onClick = { viewModel.uiState.update { it.copy(showDismissDialog = true) } }) {
                Icon(painterResource(R.drawable.ic_plan_homecharge_close), contentDescription = null)
            }
        }
    }
}
