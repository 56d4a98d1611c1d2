/*
 * Declares the two calls used to register and dismiss a GPS request.
 */
package shape.dk.okbil.pages.find.permissions

internal interface GPSRequestInterface {

    fun addGPSPermissionRequest()

    fun dismiss()

}
