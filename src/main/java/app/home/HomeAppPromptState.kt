package app.home

import dk.brarono.okbilistkit.components.models.app_switch.HomeAppSwitchInterface

/**
 * The state of the prompt that offers the home-charging app: [appInfo] says whether that app is
 * installed.
 */
class HomeAppPromptState(val appInfo: HomeAppInfo)

/** The home-charging app as the prompt sees it, read from the app switch on each access. */
class HomeAppInfo(private val appSwitch: HomeAppSwitchInterface) {
    val isHomeAppInstalled: Boolean
        get() = appSwitch.isHomeAppInstalled()
}
