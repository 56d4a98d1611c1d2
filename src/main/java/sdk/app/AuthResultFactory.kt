/*
 * Function object that builds a new AppInfo with a new AppData on each call.
 */
package sdk.app

import appdata.AppData

object AuthResultFactory : () -> AppInfo {
    override fun invoke(): AppInfo {
        return AppInfo().apply { appData = AppData() }
    }
}
