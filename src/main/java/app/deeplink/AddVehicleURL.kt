/*
 * Marks a link that starts the add-vehicle flow; the handler ignores the stored string.
 */
package app.deeplink

data class AddVehicleURL(val url: String) : DeepLinkAction()
