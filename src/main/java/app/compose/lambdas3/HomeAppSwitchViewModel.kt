/*
 * Wraps a HomeAppSwitchInterface in a ViewModel, exposing it to the screen's composables.
 */
package app.compose.lambdas3

import androidx.lifecycle.ViewModel
import dk.brarono.okbilistkit.components.models.app_switch.HomeAppSwitchInterface

class HomeAppSwitchViewModel(
    val appSwitchInterface: HomeAppSwitchInterface,
) : ViewModel()
