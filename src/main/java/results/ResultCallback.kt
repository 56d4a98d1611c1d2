package results

import app.dialogs.MessageDialogPresenter
import app.dispatch6.CardDetailsViewModel

/**
 * The card details' answers to its payment-method requests; kind says which:
 * 8, the deletion failed: the delete dialog closes;
 * 10, the card was deleted: the delete dialog and the card details close;
 * 11, the card's name or e-mail was saved: the view model completes the update.
 */
class ResultCallback(
    private val dialog: MessageDialogPresenter?,
    private val viewModel: CardDetailsViewModel?,
    private val kind: Int,
) : suspend (Any?) -> Unit {

    override suspend fun invoke(value: Any?) {
        when (kind) {
            8 -> dialog?.dismiss()
            10 -> {
                dialog?.dismiss()
                viewModel!!.isVisible?.set(false)
            }
            else -> viewModel!!.completed()
        }
    }
}
