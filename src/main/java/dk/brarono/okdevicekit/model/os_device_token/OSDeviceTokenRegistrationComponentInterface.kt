/*
 * Declares one configure call that takes no arguments and returns nothing.
 */
package dk.brarono.okdevicekit.model.os_device_token

interface OSDeviceTokenRegistrationComponentInterface {
    fun configure()
}
