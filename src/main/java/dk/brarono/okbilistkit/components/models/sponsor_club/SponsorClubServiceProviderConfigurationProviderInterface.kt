/*
 * Contract for the dependencies that a sponsor club service provider reads during configuration:
 * the device component, registered payment methods and OK card component.
 */
package dk.brarono.okbilistkit.components.models.sponsor_club

import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodComponentInterface
import dk.brarono.okbilistkit.components.models.payment.ok_card.OKCardComponentInterface
import dk.brarono.okdevicekit.model.configuration.DeviceComponentInterface

interface SponsorClubServiceProviderConfigurationProviderInterface {
    val deviceComponent: DeviceComponentInterface
    val paymentMethodComponent: RegisteredPaymentMethodComponentInterface
    val okCardComponent: OKCardComponentInterface
}
