package app.dispatch6

/**
 * The card details header's buttons: kind 0, its close button, hides the popover through the
 * visibility flag the popover handed to the card; kind 1, its right text button (GEM once the
 * name or e-mail is edited), saves them.
 */
class HeaderCloseAction(
    private val viewModel: CardDetailsViewModel,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> viewModel.isVisible?.set(false)
            1 -> viewModel.saveButtonPressed()
        }
    }
}
