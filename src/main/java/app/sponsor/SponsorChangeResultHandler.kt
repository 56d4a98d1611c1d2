/*
 * Acts as the result callback for a sponsor club change. On Success it applies the change through
 * onSponsorChanged. On Error it stops loading and hides the club items. Any other Result subtype
 * is ignored.
 */
package app.sponsor

import dk.brarono.componentkit3.Result
import dk.brarono.okdevicekit.entities.SponsorClub

class SponsorChangeResultHandler(
    private val viewModel: SponsorClubSelectionViewModel,
    private val club: SponsorClub,
    private val hadPreviousClub: Boolean,
    private val isRemoval: Boolean
) {
    operator fun invoke(result: Result<*, *>) {
        if (result is Result.Success<*>) {
            SponsorClubSelectionViewModel.onSponsorChanged(club, viewModel, hadPreviousClub, isRemoval)
        } else if (result is Result.Error<*>) {
            viewModel.setLoading(false)
            SponsorClubSelectionViewModel.hideAllItems(viewModel)
        }
    }
}
