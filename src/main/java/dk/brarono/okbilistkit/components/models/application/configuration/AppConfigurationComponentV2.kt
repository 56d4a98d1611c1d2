package dk.brarono.okbilistkit.components.models.application.configuration

import dk.brarono.componentkit3.Component
import com.google.android.gms.internal.mlkit_vision_barcode.hb_2
import app.bindings.AppConfiguration2
import app.bindings.AppConfigurationProvider2
import app.bindings.PrimaryAppConfiguration
import app.bindings.SecondaryAppConfiguration

/**
 * App configuration component implementation
 */
class AppConfigurationComponentV2 : Component(), AppConfigurationProvider2 {

    /**
     * Resolves the app configuration on every call; throws when neither variant applies
     */
    override fun appConfiguration(): AppConfiguration2 =
        if (hb_2.d()) PrimaryAppConfiguration.instance
        else if (hb_2.c()) SecondaryAppConfiguration.instance
        else throw IllegalStateException()
}
