package app.dispatch6

/**
 * The card details header's close button (kind 0, the one kind the card uses): hides the popover
 * through the visibility flag the popover handed to the card.
 */
class HeaderCloseAction(
    private val viewModel: CardDetailsViewModel,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> viewModel.isVisible?.set(false)
        }
    }
}
