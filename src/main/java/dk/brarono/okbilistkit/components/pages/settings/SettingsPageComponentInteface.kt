package dk.brarono.okbilistkit.components.pages.settings

import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result

/**
 * The interface for the Settings Page Component.
 */
interface SettingsPageComponentInteface {
    /**
     * Get a [SettingsPageSettings] model object. In case of any error a object with default values
     * will be returned.
     *
     * @return A promise that eventually will fulfill with a settings object.
     */
    fun settingsPageSettings(): Promise<SettingsPageSettings, Throwable, Any?>
}
