/*
 * Holds the settings for one service client: both app components, a ServiceBase strategy, the base
 * URL, the signing policy and a cacheable flag.
 */
package api

import app.hmac.SigningMode
import app.bindings.AppConfigurationComponent
import dk.brarono.okdevicekit.model.identification.app.AppIdentificationComponentInterface

data class ServiceClient(val appConfigurationComponent: AppConfigurationComponent, val appIdentificationComponent: AppIdentificationComponentInterface, val strategy: ServiceBase, val baseUrl : String, val policy : SigningMode, val cacheable: Boolean )
