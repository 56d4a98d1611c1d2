package dk.brarono.okbilistkit.components.models.application

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okdevicekit.entities.errors.DeviceCacheValidityUpdateCheckError
import app.launch.AppUpdated
import app.launch.LaunchModeProvider

class UpdatesComponent(
  private val appLaunchComponent: LaunchModeProvider
) : Component(), UpdatesComponentInterface {

  /**
   * Succeeds when the app was updated or the launch mode could not be read; any other launch mode
   * fails with didNotUpdate.
   */
  override fun appDidUpdate(): Promise<Any?, Throwable, Any?> = promiseAsync {
    when (appLaunchComponent.appLaunchMode().waitForResult().valueOrNull) {
      // An unreadable launch mode is treated like an update, so callers continue as if updated.
      null -> {
        // Failed to check app launch mode. Ignoring.
        success(Unit)
      }
      is AppUpdated -> {
        success(Unit)
      }
      else -> {
        error(DeviceCacheValidityUpdateCheckError.didNotUpdate)
      }
    }
  }

  /**
   * Checks if app was updated and, unlike [appDidUpdate],
   * returns the outcome as a boolean.
   */
  override fun checkAppDidUpdate(): Promise<Boolean, Throwable, Any?> = promiseAsync {
    when (val launchMode = appLaunchComponent.appLaunchMode().waitForResult().valueOrNull) {
      // Here, unlike appDidUpdate, an unreadable launch mode makes the promise fail.
      null -> {
        // Failed to check app launch mode.
        error(Exception())
      }
      else -> {
        success(launchMode is AppUpdated)
      }
    }
  }
}
