package evonboarding

import androidx.lifecycle.ViewModel
import dk.brarono.evcharging.remote.model.onboarding.EVSelbeRixInvitationComponent
import lists.ListRefresher

/**
 * A guest's invitation to a charger: [invitationComponent] finalizes it, and [dataSource] (the
 * list it shows up in) loads again once it has been accepted.
 */
class GuestInvitationViewModel(
    val invitationComponent: EVSelbeRixInvitationComponent,
    val dataSource: ListRefresher,
) : ViewModel()
