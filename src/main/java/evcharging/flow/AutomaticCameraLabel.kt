package evcharging.flow

import dialogs.DaldaTraController

/**
 * Closes the card that [presenter] shows (kind 1: the EV charging popover, once its purchase ends).
 */
class AutomaticCameraLabel(
    private val presenter: DaldaTraController,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        presenter.daldaTraViewModel.dismiss()
    }
}
