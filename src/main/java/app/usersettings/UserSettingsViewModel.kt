package app.usersettings

import androidx.lifecycle.ViewModel
import app.action.EventDispatcher
import app.evcharging.navigation.NavigationEventSender
import cache.CachedStateHolder

/**
 * The view model of the user settings (case 53 of the view-model graph): the stored UI settings,
 * the screen tracker and the navigation. Nothing in the app reads more of it.
 */
class UserSettingsViewModel(
    val userSettingsCache: CachedStateHolder,
    val eventTracker: EventDispatcher,
    val router: NavigationEventSender
) : ViewModel()
