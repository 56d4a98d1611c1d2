/*
 * Contract for components that register permission-result listeners and show location-permission
 * or GPS-enable requests to the user.
 */
package shape.dk.okbil.pages.find.map

import app.dialogs.MessageDialogPresenter

interface PermissionRequestInterface {
    fun addPermissionListener(messageDialog: MessageDialogPresenter)
    fun addLocationPermissionFromOnboarding()
    fun addLocationPermissionRequest()
    fun addGPSPermissionRequest()
}
