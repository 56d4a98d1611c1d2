package sdk.app

import appdata.AppData

/**
 * The ShapePlus SDK's settings for this app: who the app is ([appData]) and the environment it
 * talks to ([environment], null until the application sets it at start-up, before the kill switch
 * first polls).
 */
class AppInfo {
    lateinit var appData: AppData

    var environment: AppEnvironment? = null
}
