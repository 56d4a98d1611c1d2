/*
 * Collects values from the view model's flows, with kind choosing the meaning. Kind 0 answers the
 * share page's change-other-payment-methods request, kind 1 stores the bonus description, and any
 * other kind answers canSelectSponsorClub. For both answer kinds, selectSponsor opens a selection
 * flow and sponsorAlreadySelected reloads the clubs and shows the already-selected alert.
 * Cancelled does nothing.
 */
package app.sponsor

import dk.brarono.okbilistkit.components.models.sponsor_club.SponsorUpdateState

class SponsorUpdateCollector(val viewModel: SponsorSupportViewModel, val kind: Int) :
        suspend (Any?) -> Unit {
    /**
     * Holds only the latest value; each call overwrites it before reading it.
     */
    private var pendingValue: Any? = null

    override suspend fun invoke(result: Any?) {
        pendingValue = result
        when (kind) {
            0 -> {
                when (val state = (pendingValue as SponsorUpdateState)) {
                    is SponsorUpdateState.cancelled -> {}
                    is SponsorUpdateState.selectSponsor -> {
                        // Kind 0 continues with the flow whose callback only reloads, while the
                        // other kinds below use the one that also stores the chosen club.
                        viewModel.selectSponsorAction()
                    }
                    is  SponsorUpdateState.sponsorAlreadySelected -> {
                        viewModel.loadSponsorClubs()
                        // The reload starts first, so the list refreshes while the alert is
                        // showing.
                        SponsorSupportViewModel.showAlreadySelectedDialog(viewModel)
                    }
                }
            }
            1 -> {
                // The value must be a String; it is stored without updating any bound field.
                viewModel.bonusDescription = (pendingValue as String)
            }
            else -> {
                when(val state = (pendingValue as SponsorUpdateState)) {
                    is SponsorUpdateState.selectSponsor -> {
                        viewModel.alreadySelectedAction()
                    }
                    is  SponsorUpdateState.sponsorAlreadySelected -> {
                        viewModel.loadSponsorClubs()
                        SponsorSupportViewModel.showAlreadySelectedDialog(viewModel)
                    }
                    else -> {}
                }
            }
        }
    }
}
