/*
 * Defines the set of collaborators a device component is configured with. It separates cache
 * reading from cache writing, and observer setup from observer notification, so each can be
 * supplied on its own. Anything that implements it, such as DeviceComponentConfigurationProvider,
 * must supply every property listed here.
 */
package dk.brarono.okdevicekit.model.configuration

import dk.brarono.okdevicekit.model.DeviceProviderComponentInterface
import dk.brarono.okdevicekit.model.cache.DeviceCacheReadInterface
import dk.brarono.okdevicekit.model.cache.DeviceCacheWriteInterface
import dk.brarono.okdevicekit.model.coop.DeviceCoopMembershipComponentInterface
import dk.brarono.okdevicekit.model.favorite_locations.DeviceFavoriteLocationsComponentInterface
import dk.brarono.okdevicekit.model.observing.DeviceObserverNotifyingComponentInterface
import dk.brarono.okdevicekit.model.observing.DeviceObserverSetupComponentInterface
import dk.brarono.okdevicekit.model.payment_methods.DevicePaymentMethodsComponentInterface
import dk.brarono.okdevicekit.model.pull.DevicePullWorkerComponentCreatorInterface
import dk.brarono.okdevicekit.model.sponsor.DeviceSponsorClubComponentInterface
import dk.brarono.okdevicekit.model.vehicles.DeviceVehicleComponentInterface
import app.errors.Marker

/**
 * Every property is a val, so implementers need only a getter. Adding a property here forces every
 * implementer to supply it, including DeviceComponentConfigurationProvider. genericErrorHandler is
 * typed as Marker and should be used only through that type.
 */
interface DeviceComponentConfigurationProviderInterface {
    val deviceCacheWriteComponent: DeviceCacheWriteInterface
    val deviceCacheReadComponent: DeviceCacheReadInterface
    val genericErrorHandler: Marker
    val devicePullWorkerComponentCreator: DevicePullWorkerComponentCreatorInterface
    val deviceProviderComponent: DeviceProviderComponentInterface
    val deviceSponsorClubComponent: DeviceSponsorClubComponentInterface
    val deviceObserverSetupComponent: DeviceObserverSetupComponentInterface
    val deviceObserverNotifyingComponent: DeviceObserverNotifyingComponentInterface
    val devicePaymentMethodsComponent: DevicePaymentMethodsComponentInterface
    val deviceCoopMembershipComponent: DeviceCoopMembershipComponentInterface
    val deviceFavoriteLocationsComponent: DeviceFavoriteLocationsComponentInterface
    val deviceVehiclesComponent: DeviceVehicleComponentInterface
}
