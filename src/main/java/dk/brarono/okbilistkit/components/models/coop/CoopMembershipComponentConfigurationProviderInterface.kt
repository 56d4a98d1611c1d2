/*
 * Supplies CoopMembershipComponent with its service provider and a generic error handler, which
 * the component casts to ErrorHandlerComponent.
 */
package dk.brarono.okbilistkit.components.models.coop

import app.errors.Marker
import dk.brarono.okdevicekit.model.coop.CoopMembershipServiceProviderInterface

interface CoopMembershipComponentConfigurationProviderInterface {
    val serviceProvider: CoopMembershipServiceProviderInterface
    val genericErrorHandler: Marker
}
