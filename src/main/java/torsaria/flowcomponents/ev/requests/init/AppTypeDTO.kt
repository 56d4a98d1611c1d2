/*
 * Lists the app types sent to the server, each serialized under its SerialName wire string rather
 * than its Kotlin name.
 */
package torsaria.flowcomponents.ev.requests.init

import dk.brarono.sharedapplication.AppConfiguration
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
enum class AppTypeDTO {
    @SerialName("PrivatApp")
    PrivateApp,
    @SerialName("ErhvervApp")
    BusinessApp
    ;
    companion object {
        /**
         * The when has no else branch, so any added configuration value stops compilation until it
         * is mapped.
         */
        fun from(appConfig: AppConfiguration): AppTypeDTO =
            when (appConfig) {
                AppConfiguration.consumer -> PrivateApp
                AppConfiguration.business -> BusinessApp
            }
    }
}
