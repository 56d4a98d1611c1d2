/*
 * Declares a contract that turns component objects into the interface types the rest of the kit is
 * typed against, one abstract function per mapping and no bodies. Concrete classes such as
 * DeviceComponent, DeviceCacheComponent and DeviceObserverComponent enter through functions that
 * return their matching interface. Those interfaces are then the parameters of further functions,
 * so an implementation resolves the outer concrete-to-interface mappings before the inner ones
 * that depend on them. DeviceComponentInterface is the hub: most functions take it and yield a
 * narrower provider type.
 */
package dk.brarono.okdevicekit.components.di

import dk.brarono.okdevicekit.components.DeviceCacheComponent
import dk.brarono.okdevicekit.components.DeviceComponent
import dk.brarono.okdevicekit.components.DeviceProviderComponent
import dk.brarono.okdevicekit.components.cache.DeviceCacheComponentConfigurationProvider
import dk.brarono.okdevicekit.components.cache.validity.DeviceCacheValidityComponent
import dk.brarono.okdevicekit.components.coop.DeviceCoopMembershipComponent
import dk.brarono.okdevicekit.components.observing.DeviceObserverComponent
import dk.brarono.okdevicekit.components.os_device_token.OSDeviceTokenComponent
import dk.brarono.okdevicekit.components.payment_methods.DevicePaymentMethodsComponent
import dk.brarono.okdevicekit.components.registration.DeviceRegistrationComponent
import dk.brarono.okdevicekit.components.registration.OSDeviceTokenRegistrationComponent
import dk.brarono.okdevicekit.components.sponsor.DeviceSponsorClubComponent
import dk.brarono.okdevicekit.components.vehicles.DeviceVehicleComponent
import dk.brarono.okdevicekit.model.DeviceProviderComponentInterface
import dk.brarono.okdevicekit.model.cache.DeviceCacheComponentConfigurationProviderInterface
import dk.brarono.okdevicekit.model.cache.DeviceCacheComponentInterface
import dk.brarono.okdevicekit.model.cache.DeviceCacheReadInterface
import dk.brarono.okdevicekit.model.cache.DeviceCacheWriteInterface
import dk.brarono.okdevicekit.model.cache.validity.DeviceCacheValidityProviderInterface
import dk.brarono.okdevicekit.model.configuration.DeviceComponentConfigurationProvider
import dk.brarono.okdevicekit.model.configuration.DeviceComponentConfigurationProviderInterface
import dk.brarono.okdevicekit.model.configuration.DeviceComponentInterface
import dk.brarono.okdevicekit.model.coop.CoopMembershipServiceProviderInterface
import dk.brarono.okdevicekit.model.coop.DeviceCoopMembershipComponentInterface
import dk.brarono.okdevicekit.model.favorite_locations.AddFavoriteLocationComponentDeviceIdProviderInterface
import dk.brarono.okdevicekit.model.favorite_locations.AddedFavoriteLocationInterface
import dk.brarono.okdevicekit.model.favorite_locations.DeviceFavoriteLocationsComponentInterface
import dk.brarono.okdevicekit.model.favorite_locations.FavoriteLocationDetailsComponentDeviceIdProviderInterface
import dk.brarono.okdevicekit.model.favorite_locations.FavoriteLocationDetailsServiceProviderInterface
import dk.brarono.okdevicekit.model.favorite_locations.FavoriteLocationsServiceProviderProtocol
import dk.brarono.okdevicekit.model.identification.app.AppIdentificationClearingComponentInterface
import dk.brarono.okdevicekit.model.identification.app.AppIdentificationComponentInterface
import dk.brarono.okdevicekit.model.identification.device.DeviceIdComponentInterface
import dk.brarono.okdevicekit.model.identification.device.DeviceIdProviderComponentProviderProtocol
import dk.brarono.okdevicekit.model.identification.device.SettingsPagePublicDeviceIdProviderInterface
import dk.brarono.okdevicekit.model.messages.MessagesApiDeviceIdProviderInterface
import dk.brarono.okdevicekit.model.observing.DeviceObserverComponentInterface
import dk.brarono.okdevicekit.model.observing.DeviceObserverNotifyingComponentInterface
import dk.brarono.okdevicekit.model.observing.DeviceObserverSetupComponentInterface
import dk.brarono.okdevicekit.model.os_device_token.OSDeviceTokenComponentInterface
import dk.brarono.okdevicekit.model.os_device_token.OSDeviceTokenRegistrationComponentInterface
import dk.brarono.okdevicekit.model.parking.ParkingSessionsComponentDeviceIdProviderProtocol
import dk.brarono.okdevicekit.model.payment_methods.DevicePaymentMethodsComponentInterface
import dk.brarono.okdevicekit.model.payment_methods.OKCardDeviceIdProviderInterface
import dk.brarono.okdevicekit.model.payment_methods.RegisteredPaymentMethodsAndCreditAgreementsComponentServiceProviderInterface
import dk.brarono.okdevicekit.model.payment_methods.mobile_pay.MobilePayDeviceIdProviderInterface
import dk.brarono.okdevicekit.model.receipts.ReceiptListDeviceIdProviderProtocol
import dk.brarono.okdevicekit.model.receipts.ReceiptNotePageComponentDeviceIdProviderProtocol
import dk.brarono.okdevicekit.model.registration.DeviceRegistrationComponentInterface
import dk.brarono.okdevicekit.model.sponsor.DeviceSponsorClubComponentInterface
import dk.brarono.okdevicekit.model.user.UserDevicePullServiceProviderInterface
import dk.brarono.okdevicekit.model.user.UserStoreServiceProviderInterface
import dk.brarono.okdevicekit.model.user_consent.UserConsentsServiceProvider
import dk.brarono.okdevicekit.model.vehicles.AddVehicleComponentServiceProviderProtocol
import dk.brarono.okdevicekit.model.vehicles.DeviceVehicleComponentInterface
import dk.brarono.okdevicekit.model.vehicles.VehicleDetailsComponentDeviceIdProviderProtocol
import dk.brarono.okdevicekit.model.vehicles.VehicleMigrationServiceProviderInterface
import dk.brarono.okdevicekit.model.vehicles.VehiclesServiceProviderInterface

/**
 * Each function takes exactly one argument and returns a type different from the one it receives.
 * No function has a body, so nothing here decides whether the result is the argument itself or a
 * new object.
 */
interface DeviceKitModule {
    /**
     * Takes the interface rather than DeviceComponent, so it relies on deviceComponent having
     * produced a DeviceComponentInterface first.
     */
    fun addFavoriteLocationComponentDeviceIdProviderInterface(
        deviceComponent: DeviceComponentInterface,
    ): AddFavoriteLocationComponentDeviceIdProviderInterface

    fun addVehicleComponentServiceProvider(
        deviceComponent: DeviceComponentInterface,
    ): AddVehicleComponentServiceProviderProtocol

    /**
     * No function in this interface returns DeviceFavoriteLocationsComponentInterface, so an
     * implementation must obtain that argument from outside this contract.
     */
    fun addedFavoriteLocationInterface(
        favoriteLocationsComponent: DeviceFavoriteLocationsComponentInterface,
    ): AddedFavoriteLocationInterface

    /**
     * AppIdentificationComponentInterface is likewise produced by no function here; the clearing
     * view is derived from it.
     */
    fun appIdentificationClearingComponent(
        appIdentificationComponent: AppIdentificationComponentInterface,
    ): AppIdentificationClearingComponentInterface

    /**
     * Unlike the neighbouring providers, this one takes the concrete DeviceComponent, so it does
     * not depend on the deviceComponent mapping.
     */
    fun bindUserConsentsServiceProvider(
        deviceComponent: DeviceComponent,
    ): UserConsentsServiceProvider

    /**
     * Derived from the device component, separately from deviceCoopMembershipComponent, which maps
     * its own concrete class.
     */
    fun coopMembershipService(
        deviceComponent: DeviceComponentInterface,
    ): CoopMembershipServiceProviderInterface

    /**
     * Maps the concrete cache configuration provider to its interface; no other function here
     * consumes that interface.
     */
    fun deviceCacheComponentConfigurationProvider(
        cacheComponentConfigurationProvider: DeviceCacheComponentConfigurationProvider,
    ): DeviceCacheComponentConfigurationProviderInterface

    /**
     * The resulting DeviceCacheComponentInterface is the sole input of both
     * deviceCacheReadInterface and deviceCacheWriteInterface, so the read and write views both
     * come from this one cache component.
     */
    fun deviceCacheComponent(
        cacheComponent: DeviceCacheComponent,
    ): DeviceCacheComponentInterface

    fun deviceCacheReadInterface(
        deviceCacheComponent: DeviceCacheComponentInterface,
    ): DeviceCacheReadInterface

    /**
     * The parameter is the concrete validity class, and the result is a validity provider
     * interface that no cache function here takes as input.
     */
    fun deviceCacheValidityComponent(
        deviceCacheValidityComponent: DeviceCacheValidityComponent,
    ): DeviceCacheValidityProviderInterface

    /**
     * Shares its input type with deviceCacheReadInterface; changing the cache interface affects
     * both.
     */
    fun deviceCacheWriteInterface(
        deviceCacheComponent: DeviceCacheComponentInterface,
    ): DeviceCacheWriteInterface

    /**
     * Central mapping: its DeviceComponentInterface result is the parameter of twenty other
     * functions in this interface, so its return type must stay compatible with all of them.
     */
    fun deviceComponent(
        deviceComponent: DeviceComponent,
    ): DeviceComponentInterface

    /**
     * A plain concrete-to-interface mapping for device configuration, separate from the cache
     * configuration mapping.
     */
    fun deviceComponentConfigurationProvider(
        deviceComponentConfigurationProvider: DeviceComponentConfigurationProvider,
    ): DeviceComponentConfigurationProviderInterface

    fun deviceCoopMembershipComponent(
        deviceCoopMembershipComponent: DeviceCoopMembershipComponent,
    ): DeviceCoopMembershipComponentInterface

    /**
     * Despite its name, this returns a favorite location details service provider, built from the
     * favorite-locations component interface.
     */
    fun deviceFavoriteLocationsComponentInterface(
        deviceFavoriteLocationsComponent: DeviceFavoriteLocationsComponentInterface,
    ): FavoriteLocationDetailsServiceProviderInterface

    /**
     * Both this and deviceIdProviderComponent come from the same device component interface.
     */
    fun deviceIdComponent(
        deviceComponent: DeviceComponentInterface,
    ): DeviceIdComponentInterface

    fun deviceIdProviderComponent(
        deviceComponent: DeviceComponentInterface,
    ): DeviceIdProviderComponentProviderProtocol

    /**
     * The observer interface returned here is the only input of the notifying and setup functions
     * that follow.
     */
    fun deviceObserverComponent(
        deviceObserverComponent: DeviceObserverComponent,
    ): DeviceObserverComponentInterface

    /**
     * Notifying and setup are split into two functions with the same input type, so callers can
     * receive either capability separately.
     */
    fun deviceObserverNotifyingComponent(
        deviceObserverComponent: DeviceObserverComponentInterface,
    ): DeviceObserverNotifyingComponentInterface

    fun deviceObserverSetupComponent(
        deviceObserverComponent: DeviceObserverComponentInterface,
    ): DeviceObserverSetupComponentInterface

    /**
     * Registration, payment-method, provider, sponsor-club and vehicle components below each map
     * their concrete class to its own interface.
     */
    fun deviceRegistrationComponent(
        deviceRegistrationComponent: DeviceRegistrationComponent,
    ): DeviceRegistrationComponentInterface

    fun devicePaymentMethodsComponent(
        devicePaymentMethodsComponent: DevicePaymentMethodsComponent,
    ): DevicePaymentMethodsComponentInterface

    fun deviceProviderComponent(
        deviceProviderComponent: DeviceProviderComponent,
    ): DeviceProviderComponentInterface

    fun deviceSponsorClubComponent(
        deviceSponsorClubComponent: DeviceSponsorClubComponent,
    ): DeviceSponsorClubComponentInterface

    fun deviceVehicleComponent(
        deviceVehicleComponent: DeviceVehicleComponent,
    ): DeviceVehicleComponentInterface

    /**
     * One of several device-id providers, including the MobilePay, OKCard, parking, receipt,
     * settings-page and messages providers, all derived from the device component interface.
     */
    fun favoriteLocationDetailsComponentDeviceIdProviderInterface(
        deviceComponent: DeviceComponentInterface,
    ): FavoriteLocationDetailsComponentDeviceIdProviderInterface

    /**
     * Returns the favorite-locations service provider from the device component, not from the
     * favorite-locations component interface.
     */
    fun favoriteLocations(
        deviceComponent: DeviceComponentInterface,
    ): FavoriteLocationsServiceProviderProtocol

    fun mobilePayDeviceId(
        deviceComponent: DeviceComponentInterface,
    ): MobilePayDeviceIdProviderInterface

    fun okCardDeviceId(
        deviceComponent: DeviceComponentInterface,
    ): OKCardDeviceIdProviderInterface

    /**
     * The token component and the token registration component are mapped independently; neither
     * function takes the other's result.
     */
    fun osDeviceTokenComponent(
        osDeviceTokenComponent: OSDeviceTokenComponent,
    ): OSDeviceTokenComponentInterface

    fun osDeviceTokenRegistrationComponent(
        osDeviceTokenRegistrationComponent: OSDeviceTokenRegistrationComponent,
    ): OSDeviceTokenRegistrationComponentInterface

    fun parkingSessionsComponentDeviceIdProvider(
        deviceComponent: DeviceComponentInterface,
    ): ParkingSessionsComponentDeviceIdProviderProtocol

    /**
     * The result type covers registered payment methods and credit agreements, derived from the
     * device component rather than from devicePaymentMethodsComponent.
     */
    fun paymentCreditProvider(
        deviceComponent: DeviceComponentInterface,
    ): RegisteredPaymentMethodsAndCreditAgreementsComponentServiceProviderInterface

    fun receiptListDeviceIdProvider(
        deviceComponent: DeviceComponentInterface,
    ): ReceiptListDeviceIdProviderProtocol

    fun receiptNotePageComponentDeviceIdProvider(
        deviceComponent: DeviceComponentInterface,
    ): ReceiptNotePageComponentDeviceIdProviderProtocol

    fun settingsPagePublicDeviceIdProvider(
        deviceComponent: DeviceComponentInterface,
    ): SettingsPagePublicDeviceIdProviderInterface

    /**
     * User device pull and user store providers both come from the device component interface.
     */
    fun userDevicePullServiceProviderInterface(
        deviceComponent: DeviceComponentInterface,
    ): UserDevicePullServiceProviderInterface

    fun userStoreServiceProvider(
        deviceComponent: DeviceComponentInterface,
    ): UserStoreServiceProviderInterface

    fun vehicleDetailsComponentDeviceIdProviderProtocol(
        deviceComponent: DeviceComponentInterface,
    ): VehicleDetailsComponentDeviceIdProviderProtocol

    /**
     * Vehicle migration, vehicle details and vehicles service providers come from the device
     * component, not from deviceVehicleComponent.
     */
    fun vehicleMigrationServiceProvider(
        deviceComponent: DeviceComponentInterface,
    ): VehicleMigrationServiceProviderInterface

    fun vehiclesServiceProvider(
        deviceComponent: DeviceComponentInterface,
    ): VehiclesServiceProviderInterface

    /**
     * The last mapping also takes the device component interface, so it depends on the
     * deviceComponent mapping like the other device-id providers.
     */
    fun addMessagesApiDeviceIdProviderInterface(
        deviceComponent: DeviceComponentInterface,
    ): MessagesApiDeviceIdProviderInterface
}
