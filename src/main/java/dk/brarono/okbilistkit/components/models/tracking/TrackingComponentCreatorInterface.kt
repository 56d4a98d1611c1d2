package dk.brarono.okbilistkit.components.models.tracking

import torsaria.ParkingTrackingProviderInterface
import torsaria.PaymentAuthorizationTrackingProviderInterface
import torsaria.PumpTrackingProviderInterface
import torsaria.WashTrackingProviderInterface

/**
 * One method per tracking area. User tracking returns this module's own protocol, while the others
 * return torsaria interfaces.
 */
interface TrackingComponentCreatorInterface {
    fun createParkingTrackingProvider(): ParkingTrackingProviderInterface
    fun createPaymentAuthorizationTrackingProvider(): PaymentAuthorizationTrackingProviderInterface
    fun createPumpTrackingProvider(): PumpTrackingProviderInterface
    fun createWashTrackingProvider(): WashTrackingProviderInterface
    fun createUserTrackingProvider(): UserTrackingProviderProtocol
}
