package dk.brarono.okbilistkit.components.pages.settings

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okdevicekit.model.identification.device.SettingsPagePublicDeviceIdProviderInterface

/**
 * This is the main component to be responsible for providing a view model that can be used in the
 * Settings Page views.
 */
class SettingsPageComponent(
    private val settingsPagePublicDeviceIdProvider: SettingsPagePublicDeviceIdProviderInterface
) : Component(),
    SettingsPageComponentInteface
{
    /**
     * Get a [SettingsPageSettings] model object. In case of any error a object with default values
     * will be returned.
     *
     * @return A promise that eventually will fulfill with a settings object.
     */
    override fun settingsPageSettings(): Promise<SettingsPageSettings, Throwable, Any?> {
        // waitForResult blocks, which is why the lookup runs inside promiseAsync.
        return promiseAsync {
            // A failed lookup or a null id still yields success, with "?" as the shown id, so this
            // method never returns an error result.
            val publicDeviceId = settingsPagePublicDeviceIdProvider
                .publicDeviceId()
                .waitForResult()
                .valueOrNull ?: return@promiseAsync success(
                SettingsPageSettings("?")
            )
            success(SettingsPageSettings(publicDeviceId))
        }
    }
}
