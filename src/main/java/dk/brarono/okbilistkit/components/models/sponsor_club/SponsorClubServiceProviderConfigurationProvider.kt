/*
 * Holds the device, registered payment method and OK card components that sponsor club service
 * providers are configured with.
 */
package dk.brarono.okbilistkit.components.models.sponsor_club

import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodComponentInterface
import dk.brarono.okbilistkit.components.models.payment.ok_card.OKCardComponentInterface
import dk.brarono.okdevicekit.model.configuration.DeviceComponentInterface

/**
 * Stores the three constructor arguments unchanged as the interface properties.
 */
class SponsorClubServiceProviderConfigurationProvider(
    override val deviceComponent: DeviceComponentInterface,
    override val paymentMethodComponent: RegisteredPaymentMethodComponentInterface,
    override val okCardComponent: OKCardComponentInterface
): SponsorClubServiceProviderConfigurationProviderInterface {
}
