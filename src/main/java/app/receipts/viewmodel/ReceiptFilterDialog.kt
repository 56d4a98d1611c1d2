package app.receipts.viewmodel

import android.os.Bundle
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import app.sponsor.DispatchingCallback
import dk.brarono.common.designsystem.theme.OKTheme
import app.theme.ThemeColors
import app.ui.components.PopupHeader
import dk.brarono.okbilistkit.R

/**
 * Represents a [HiltBaseFragment] used for receipt filtering
 */
class ReceiptFilterDialog : HiltBaseFragment() {

    /**
     * Scoped to the parent fragment when nested, otherwise to the activity, so the view model
     * lives in the host's store and keeps its state after the dialog is dismissed. It is created
     * by this dialog's Hilt factory with this dialog's extras, whose default arguments are the
     * receipt counts and applied filters the dialog is opened with.
     */
    internal val viewModel by viewModels<ReceiptFilterViewModel>({
        return@viewModels if (parentFragment != null) requireParentFragment() else requireActivity()
    }, { defaultViewModelCreationExtras }, { defaultViewModelProviderFactory })

    override val initialBackgroundColor: Color = ThemeColors.Zinc100

    /**
     * [DispatchingCallback] handed on to the [ReceiptFilterViewModel] this fragment hosts
     * when the dialog is created.
     */
    @JvmField
    var callback: DispatchingCallback? = null

    @Suppress("SpellCheckingInspection")
    @Composable
    override fun ComposeContent(modifier: Modifier) {
        Box(modifier, Alignment.TopStart) {
            receiptFilterDialogLayout(viewModel.filterState, viewModel, this@ReceiptFilterDialog::dismiss)
        }
    }

    @Composable
    override fun ComposeHeader(modifier: Modifier) {
        // The resource text is upper-cased in code at runtime.
        val title = stringResource(R.string.FILTER_RECEIPT_TITLE).uppercase()
        PopupHeader(
            onCloseClick = this::dismiss,
            showDivider = false,
            iconRes = R.drawable.ic_minicard_close,
            title = title,
            rightCta = { rightButton(viewModel) },
            elevation = 0.dp,
            backgroundColor = initialBackgroundColor
        )
    }

    @Composable
    fun rightButton(filterViewModel: ReceiptFilterViewModel) {
        // Collecting the flow recomposes the button whenever the selection changes, which switches
        // its colour.
        val anySelected by viewModel.anySelected.collectAsState()
        // Red when there is a selection to erase, dark otherwise
        val textColor = if (anySelected) {
            colorResource(id = R.color.red_ca2a29)
        } else {
            colorResource(id = dk.brarono.okdevicekit.R.color.dark500)
        }
        val interactionSource = remember { MutableInteractionSource() }
        // Passing null as the indication means a tap shows no ripple.
        Box(modifier = Modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = remember(filterViewModel) { { filterViewModel.reset() } }
        )) {
            Text(
                text = stringResource(id = R.string.FILTER_RECEIPT_ERASE),
                color = textColor,
                textAlign = TextAlign.Center,
                style = OKTheme.cviTypography.buttonText
            )
        }
    }

    override fun getTheme(): Int = R.style.LegacyBottomSheetDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reassigned on creation when this instance has a callback, so a recreated dialog
        // keeps the callback the shared view model already holds.
        callback?.let { viewModel.callback = it }
    }

    companion object {
        /**
         * Returns a new instance of the [ReceiptFilterDialog]
         */
        fun newInstance(): ReceiptFilterDialog = ReceiptFilterDialog()
    }
}
