package app.receipts2

import dialogs.SoftKeyboardHider

/**
 * The share page's taps, by kind: 0 the e-mail field (a typed address replaces any picked one),
 * 1 the header's send button, 2 the header's close button and 3 the end of a share, which both
 * hide the keyboard and close the popover.
 */
class ViewModelCallback(
    private val viewModel: ReceiptSharePageViewModel,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                for (item in viewModel.items) {
                    item.loading.set(false)
                }
                ReceiptSharePageViewModel.updateSendState(viewModel)
            }
            1 -> viewModel.didTapShareButton()
            else -> {
                (viewModel.cardItemState as SoftKeyboardHider?)?.hideSoftKeyboard(true)
                viewModel.popoverVisibility?.set(false)
            }
        }
    }
}
