/*
 * Builds PaymentAuthorizationProvider instances by joining per-call navigation and view-controller
 * creators with a fixed set of injected dependencies. The factory holds each dependency once, so
 * every provider it creates shares the same instances. The exception is the MobilePay order
 * component, which is made anew on each create from the given point. The serviceLocator Marker is
 * cast to ErrorHandlerComponent each time create runs.
 */
package app.flow3

import app.errors.ErrorHandlerComponent
import app.errors.Marker
import resources.ResourceProvider
import dialogs.NavigationPresenterCreator
import dk.brarono.cachekit.DiskPersistenceInterface
import dk.brarono.cachekit.SerializationComponentInterface
import dk.brarono.okbilistkit.components.models.coop.CoopMembershipComponentInterface
import dk.brarono.okbilistkit.components.models.parking.PaymentAuthorizationProvider
import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodComponentInterface
import dk.brarono.okbilistkit.components.models.transaction.flow.SelectedPaymentMethodProviderInterface
import dk.brarono.okbilistkit.components.models.vehicles.SharedVehicleListComponent
import dk.brarono.okdevicekit.model.DeviceProviderComponentInterface
import dk.brarono.okdevicekit.model.identification.app.AppIdentificationComponentInterface
import dk.brarono.parkingkit.entities.VehicleLocationPoint
import torsaria.UIComponents.PaymentAuthorizationInformationComponentInterface
import torsaria.UIComponents.PinViewControllerCreatorInterface
import torsaria.UIComponents.VehicleInformationViewControllerCreatorInterface
import torsaria.flowcomponents.PinStorageComponentInterface
import torsaria.flowcomponents.StoredPinProviderComponentInterface
import torsaria.flowcomponents.mobilepay.order.MobilePayOrderComponent
import torsaria.flowcomponents.mobilepay.order.PaymentAuthorizationTokenProtocol

/**
 * Fourteen dependencies are stored and never replaced. paymentAuthorizationStore is the one handed
 * on as the provider's resourceProvider, and serviceLocator is held as a Marker even though the
 * provider takes an ErrorHandlerComponent.
 */
public class PaymentAuthorizationProviderFactory(
    private val mobilePayOrderFactory: MobilePayOrderComponent.Factory,
    private val registeredPaymentMethod: RegisteredPaymentMethodComponentInterface,
    private val sharedVehicles: SharedVehicleListComponent.GetSharedVehicles,
    private val appIdentification: AppIdentificationComponentInterface,
    private val coopMembership: CoopMembershipComponentInterface,
    private val paymentAuthorizationInformation: PaymentAuthorizationInformationComponentInterface,
    private val pinStorage: PinStorageComponentInterface,
    private val paymentAuthorizationToken: PaymentAuthorizationTokenProtocol,
    private val serviceLocator: Marker,
    private val serialization: SerializationComponentInterface,
    private val diskPersistence: DiskPersistenceInterface,
    private val storedPinProvider: StoredPinProviderComponentInterface,
    private val deviceProvider: DeviceProviderComponentInterface,
    private val paymentAuthorizationStore: ResourceProvider,
) : PaymentAuthorizationProvider.Factory {
    /**
     * The first four arguments go straight to the provider, and pinViewControllerCreator may be
     * null and is passed on as is. The nullable point goes only to mobilePayOrderFactory.create,
     * so each call gets its own order component. The as cast is checked on every call. If the
     * object behind serviceLocator does not implement ErrorHandlerComponent, create throws
     * ClassCastException and no provider is returned.
     */
    public override fun create(
        navigationPresenterCreator: NavigationPresenterCreator,
        selectedPaymentMethodProvider: SelectedPaymentMethodProviderInterface,
        vehicleInformationViewControllerCreator: VehicleInformationViewControllerCreatorInterface,
        pinViewControllerCreator: PinViewControllerCreatorInterface?,
        point: VehicleLocationPoint?,
    ): PaymentAuthorizationProvider = PaymentAuthorizationProvider(
        navigationPresenterCreator = navigationPresenterCreator,
        selectedPaymentMethodProvider = selectedPaymentMethodProvider,
        vehicleInformationViewControllerCreator = vehicleInformationViewControllerCreator,
        pinViewControllerCreator = pinViewControllerCreator,
        mobilePayOrderComponent = mobilePayOrderFactory.create(point),
        paymentMethodComponent = registeredPaymentMethod,
        getSharedVehicles = sharedVehicles,
        appIdentificationComponent = appIdentification,
        coopMembershipComponent = coopMembership,
        paymentAuthorizationInformationComponent = paymentAuthorizationInformation,
        pinStorageComponent = pinStorage,
        mobilePayToken = paymentAuthorizationToken,
        errorHandler = serviceLocator as ErrorHandlerComponent,
        serializationComponent = serialization,
        diskCacheComponent = diskPersistence,
        storedPinProvider = storedPinProvider,
        deviceProviderComponent = deviceProvider,
        resourceProvider = paymentAuthorizationStore,
    )
}
