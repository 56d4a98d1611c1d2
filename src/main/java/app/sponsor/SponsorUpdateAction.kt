/*
 * Carries out the chosen outcome of a sponsor update prompt. It reports that outcome to the
 * popover component, then dismisses the message dialog and clears the loading flag.
 */
package app.sponsor

import androidx.databinding.ObservableBoolean

import app.dialogs.MessageDialogPresenter

// mode 0: sponsor updates were completed; any other mode: the sponsor club is not updated
internal class SponsorUpdateAction(private val mode: Int, private val state: SponsorSupportPopoverComponent,
                                   private val callback: MessageDialogPresenter,
                                   private val loading: ObservableBoolean) {

    fun run() {
        // Every mode other than zero, for example 1 or -1, takes the else branch, and both
        // branches finish with the same dismiss and loading reset.
        when (mode) {
            0 -> {
                state.sponsorSupportPopover.completedSponsorUpdates()
                callback.dismiss()
                loading.set(false)
            }
            else -> {
                state.sponsorSupportPopover.dontUpdateSponsorClub()
                callback.dismiss()
                loading.set(false)
            }
        }
    }
}
