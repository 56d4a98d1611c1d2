/*
 * Gathers 26 narrower provider contracts into one device component that can also force a device
 * pull. These cover device-id observation, coop membership, payment cards and agreements, user
 * storage and validation, feature flags, parking, vehicles, receipts, favourite locations and user
 * consents. One implementation can therefore be handed to each consumer under the narrow interface
 * that consumer needs.
 */
package dk.brarono.okdevicekit.model.configuration

import dk.brarono.okdevicekit.model.coop.CoopMembershipServiceProviderInterface
import dk.brarono.okdevicekit.model.favorite_locations.AddFavoriteLocationComponentDeviceIdProviderInterface
import dk.brarono.okdevicekit.model.favorite_locations.FavoriteLocationDetailsComponentDeviceIdProviderInterface
import dk.brarono.okdevicekit.model.favorite_locations.FavoriteLocationsServiceProviderProtocol
import dk.brarono.okdevicekit.model.featureflag.FeatureFlagComponentServiceProviderInterface
import dk.brarono.okdevicekit.model.identification.device.DeviceIdComponentInterface
import dk.brarono.okdevicekit.model.identification.device.DeviceIdProviderComponentProviderProtocol
import dk.brarono.okdevicekit.model.identification.device.SettingsPagePublicDeviceIdProviderInterface
import dk.brarono.okdevicekit.model.messages.MessagesApiDeviceIdProviderInterface
import dk.brarono.okdevicekit.model.observing.DeviceIdObserverInterface
import dk.brarono.okdevicekit.model.parking.ParkingAreaPriceDeviceIdProviderProtocol
import dk.brarono.okdevicekit.model.parking.ParkingSessionsComponentDeviceIdProviderProtocol
import dk.brarono.okdevicekit.model.payment_methods.OKCardDeviceIdProviderInterface
import dk.brarono.okdevicekit.model.payment_methods.RegisteredPaymentMethodsAndCreditAgreementsComponentServiceProviderInterface
import dk.brarono.okdevicekit.model.payment_methods.mobile_pay.MobilePayDeviceIdProviderInterface
import dk.brarono.okdevicekit.model.receipts.ReceiptListDeviceIdProviderProtocol
import dk.brarono.okdevicekit.model.receipts.ReceiptNotePageComponentDeviceIdProviderProtocol
import dk.brarono.okdevicekit.model.sponsor.DeviceSponsorClubComponentInterface
import dk.brarono.okdevicekit.model.user.UserDevicePullServiceProviderInterface
import dk.brarono.okdevicekit.model.user.UserStoreServiceProviderInterface
import dk.brarono.okdevicekit.model.user.UserValidationDeviceIdProviderInterface
import dk.brarono.okdevicekit.model.user_consent.UserConsentsServiceProvider
import dk.brarono.okdevicekit.model.vehicles.AddVehicleComponentServiceProviderProtocol
import dk.brarono.okdevicekit.model.vehicles.VehicleDetailsComponentDeviceIdProviderProtocol
import dk.brarono.okdevicekit.model.vehicles.VehicleMigrationServiceProviderInterface
import dk.brarono.okdevicekit.model.vehicles.VehiclesServiceProviderInterface

/**
 * If two of these supertypes declare the same member with a default body, Kotlin requires the
 * implementer to override it once. pullDevice returns Unit, so a caller gets no result or error
 * back from the call itself.
 */
interface DeviceComponentInterface :
    DeviceIdObserverInterface,
    CoopMembershipServiceProviderInterface,
    OKCardDeviceIdProviderInterface,
    MobilePayDeviceIdProviderInterface,
    DeviceIdComponentInterface,
    UserDevicePullServiceProviderInterface,
    DeviceSponsorClubComponentInterface,
    MessagesApiDeviceIdProviderInterface,
    RegisteredPaymentMethodsAndCreditAgreementsComponentServiceProviderInterface,
    UserStoreServiceProviderInterface,
    UserValidationDeviceIdProviderInterface,
    FeatureFlagComponentServiceProviderInterface,
    SettingsPagePublicDeviceIdProviderInterface,
    ParkingAreaPriceDeviceIdProviderProtocol,
    ParkingSessionsComponentDeviceIdProviderProtocol,
    DeviceIdProviderComponentProviderProtocol,
    VehiclesServiceProviderInterface,
    VehicleMigrationServiceProviderInterface,
    AddVehicleComponentServiceProviderProtocol,
    ReceiptListDeviceIdProviderProtocol,
    VehicleDetailsComponentDeviceIdProviderProtocol,
    ReceiptNotePageComponentDeviceIdProviderProtocol,
    FavoriteLocationsServiceProviderProtocol,
    AddFavoriteLocationComponentDeviceIdProviderInterface,
    FavoriteLocationDetailsComponentDeviceIdProviderInterface,
    UserConsentsServiceProvider{

    /**
     * Forces a pull of the device.
     */
    fun pullDevice()
}
