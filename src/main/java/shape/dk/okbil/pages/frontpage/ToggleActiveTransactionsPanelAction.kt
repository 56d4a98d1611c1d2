/*
 * Wraps the view model's active-transactions panel toggle as a no-argument callback.
 */
package shape.dk.okbil.pages.frontpage

class ToggleActiveTransactionsPanelAction(private val viewModel: FrontPageBaseViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onToggleActiveTransactionsPanel()
    }
}
