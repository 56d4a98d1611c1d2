package shape.dk.okbil.pages.find.permissions

/**
 * Declares the two calls used to register and dismiss a location permission request.
 */
internal interface LocationRequestInterface {

    fun addLocationPermissionRequest()

    fun dismiss()

}
