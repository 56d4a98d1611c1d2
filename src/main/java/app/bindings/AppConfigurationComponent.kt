package app.bindings

import com.google.android.gms.internal.mlkit_vision_barcode.hb_2
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.sharedapplication.AppConfiguration

/**
 * The app's configuration, taken from the build flavour (as AppConfigurationComponentV2 does for
 * the numbered configuration).
 */
class AppConfigurationComponent : Component(), AppConfigurationProvider {

    private val configuration =
        Promise<AppConfiguration, Throwable, AppConfiguration>("AppConfiguration")

    init {
        configuration.notify(currentAppConfiguration())
    }

    override fun observeAppConfiguration() = configuration

    /**
     * Throws when the flavour is neither consumer nor business.
     */
    override fun currentAppConfiguration(): AppConfiguration =
        if (hb_2.d()) AppConfiguration.consumer
        else if (hb_2.c()) AppConfiguration.business
        else throw IllegalStateException()
}
