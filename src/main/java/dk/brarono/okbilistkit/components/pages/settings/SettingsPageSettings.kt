package dk.brarono.okbilistkit.components.pages.settings

/**
 * The settings model that can be retrieved from the
 * [dk.brarono.okbilistkit.components.pages.settings.SettingsPageComponent]
 *
 * @property publicDeviceId The public id of the device.
 */
data class SettingsPageSettings(
    val publicDeviceId: String
)
