/*
 * Holds the device module's collaborators in one immutable object. Each one is passed in at
 * construction and exposed as a read-only override of
 * DeviceComponentConfigurationProviderInterface, so nothing can be replaced after creation. These
 * collaborators are the cache reader and writer, the pull-worker creator, the device provider, the
 * observer setup and notifying components, and the sponsor-club, payment-method, coop-membership,
 * vehicle and favourite-location components. The class adds no behaviour of its own.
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
 * The parameter order differs from the interface: deviceVehiclesComponent comes before
 * deviceFavoriteLocationsComponent here. Callers that pass positional arguments must follow this
 * constructor, so named arguments avoid mixing up the two.
 */
class DeviceComponentConfigurationProvider(
    override val deviceCacheWriteComponent: DeviceCacheWriteInterface,
    override val deviceCacheReadComponent: DeviceCacheReadInterface,
    override val genericErrorHandler: Marker,
    override val devicePullWorkerComponentCreator: DevicePullWorkerComponentCreatorInterface,
    override val deviceProviderComponent: DeviceProviderComponentInterface,
    override val deviceSponsorClubComponent: DeviceSponsorClubComponentInterface,
    override val deviceObserverSetupComponent: DeviceObserverSetupComponentInterface,
    override val deviceObserverNotifyingComponent: DeviceObserverNotifyingComponentInterface,
    override val devicePaymentMethodsComponent: DevicePaymentMethodsComponentInterface,
    override val deviceCoopMembershipComponent: DeviceCoopMembershipComponentInterface,
    override val deviceVehiclesComponent: DeviceVehicleComponentInterface,
    override val deviceFavoriteLocationsComponent: DeviceFavoriteLocationsComponentInterface
    ) : DeviceComponentConfigurationProviderInterface
