package app.profilesection

import androidx.lifecycle.ViewModel
import app.action.EventDispatcher
import app.evcharging.navigation.NavigationEventSender
import dk.brarono.okdevicekit.model.user.UserStoreComponentInterface

/**
 * The view model of a profile section (case 33 of the view-model graph): the user, the navigation
 * and the screen tracker. Nothing in the app reads more of it.
 */
class ProfileSectionViewModel(
    val accountRepository: UserStoreComponentInterface,
    val router: NavigationEventSender,
    val eventTracker: EventDispatcher
) : ViewModel()
