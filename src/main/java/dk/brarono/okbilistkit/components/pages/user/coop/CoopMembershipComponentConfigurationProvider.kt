/*
 * Holds the coop membership service provider and the generic error handler marker, and exposes
 * both unchanged through the configuration provider interface it implements.
 */
package dk.brarono.okbilistkit.components.pages.user.coop

import app.errors.Marker
import dk.brarono.okbilistkit.components.models.coop.CoopMembershipComponentConfigurationProviderInterface
import dk.brarono.okdevicekit.model.coop.CoopMembershipServiceProviderInterface

class CoopMembershipComponentConfigurationProvider(
    override val serviceProvider: CoopMembershipServiceProviderInterface,
    override val genericErrorHandler: Marker
) : CoopMembershipComponentConfigurationProviderInterface
