/*
 * Shows a bottom-sheet warning before a payment method is deleted, listing three reasons and
 * offering delete and keep buttons. Tapping delete asks the Hilt-provided PaymentMethodViewModel
 * to delete the method whose id comes from the fragment arguments. The view model's state drives
 * the loading flag of the content. Once that state reports finished, a LaunchedEffect closes the
 * sheet, while the keep button closes it directly.
 */
package app.compose8

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.ZeroCornerSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dk.brarono.common.designsystem.theme.OKTheme
import app.ui.components.ComposeBottomSheetDialogFragment
import app.ui.warning.deleteWarningContent
import dk.ok.android.obrono.R

class DeletePaymentWarningSheet :
    ComposeBottomSheetDialogFragment() {

    /**
     * Kept transparent so only the clipped, rounded surface drawn in ComposeContent is visible.
     */
    override val initialBackgroundColor: Color = Color.Transparent

    /**
     * Read once, on first access, which happens only when delete is tapped. The !! throws if the
     * arguments or this exact key are missing, so the sheet must be created with the id stored
     * under this key.
     */
    private val paymentMethodId: String by lazy {
        arguments?.getString("CameraParkingDeletePaymentWarningDialog:paymentMethodId")!!
    }

    @Composable
    @Suppress("LongMethod")
    override fun ComposeContent(modifier: Modifier) {
        val viewModel = hiltViewModel<PaymentMethodViewModel>()
        // Collection pauses while the lifecycle is below STARTED, so state changes that arrive
        // while the sheet is stopped are picked up on return.
        val state = viewModel.state.collectAsStateWithLifecycle().value
        // Passed to deleteWarningContent in this order as the reason texts.
        val reasonSteps = listOf(
            stringResource(R.string.delete_payment_card_lpr_warning_reason_step_1),
            stringResource(R.string.delete_payment_card_lpr_warning_reason_step_2),
            stringResource(R.string.delete_payment_card_lpr_warning_reason_step_3)
        )

        deleteWarningContent(
            modifier = modifier
                // Rounded top corners only, so the sheet sits flush with the bottom edge
                .clip(
                    OKTheme.shapes.large.copy(
                        bottomStart = ZeroCornerSize,
                        bottomEnd = ZeroCornerSize
                    )
                )
                .fillMaxWidth()
                .wrapContentHeight()
                .background(OKTheme.colors.uiColors.surface)
                .padding(horizontal = 24.dp, vertical = 40.dp),
            headerTitle = stringResource(R.string.delete_payment_method_lpr_warning_title),
            headerBody = stringResource(R.string.delete_payment_method_lpr_warning_body),
            deleteButtonText = stringResource(R.string.delete_payment_lpr_warning_delete_button),
            keepButtonText = stringResource(R.string.delete_payment_lpr_warning_keep_button),
            loading = state.isLoading,
            riskReasonTexts = reasonSteps,
            onDelete = {
                viewModel.deletePaymentMethod(paymentMethodId)
            },
            onDismiss = { dismissAllowingStateLoss() }
        )

        // Keyed on isFinished, so the effect runs again only when the flag changes. The state-loss
        // variant of dismiss avoids an exception if the fragment state has already been saved.
        LaunchedEffect(state.isFinished) {
            if (state.isFinished) dismissAllowingStateLoss()
        }
    }

    /**
     * Renders nothing, because the title and body are passed to deleteWarningContent instead.
     */
    @Composable
    override fun ComposeHeader(modifier: Modifier) {
    }

    companion object
}
