/*
 * Builds PurchaseComponent objects whose constructor mixes one value known only at call time, an
 * APIDictionaryComponentCreatorInterface, with twenty-one dependencies supplied by Dagger
 * providers. create() stores the providers, get(argument) resolves every provider and forwards the
 * results together with the argument to newInstance(), and newInstance() is where this factory
 * calls the PurchaseComponent constructor. Because get() needs the runtime argument, this class
 * does not implement Provider itself; PurchaseComponent_Factory_Impl wraps it to expose
 * PurchaseComponent.Factory. Nothing is kept between calls beyond the final provider references.
 */
package dk.brarono.okbilistkit.components.models.transaction.flow;

import resources.ResourceProvider;

import dagger.internal.Provider;

import dk.brarono.cachekit.DiskPersistenceInterface;
import dk.brarono.cachekit.SerializationComponentInterface;
import dk.brarono.okbilistkit.components.models.application.demo.AppDemoEnabledInterface;
import dk.brarono.okbilistkit.components.models.coop.CoopMembershipComponentInterface;
import dk.brarono.okbilistkit.components.models.messages.notifications.LocalNotificationComponentInterface;
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodsWithStoredPinEnabledComponentInterface;
import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodComponentInterface;
import dk.brarono.okbilistkit.components.models.station.wash.WashSuccessfulComponentProtocol;
import dk.brarono.okbilistkit.components.models.tracking.TrackingComponentCreatorInterface;
import dk.brarono.okbilistkit.components.models.vehicles.SharedVehicleListComponent;
import dk.brarono.okdevicekit.model.DeviceProviderComponentInterface;
import dk.brarono.okdevicekit.model.identification.app.AppIdentificationComponentInterface;
import dk.brarono.okdevicekit.model.vehicles.VehiclesComponentInterface;

import torsaria.HTTP.APIDictionaryComponentCreatorInterface;
import torsaria.flowcomponents.ActivityLedgerComponentInterface;
import torsaria.flowcomponents.PinStorageComponentInterface;
import torsaria.flowcomponents.StoredPinProviderComponentInterface;
import torsaria.flowcomponents.mobilepay.order.MobilePayOrderComponentProtocol;
import torsaria.flowcomponents.mobilepay.order.PaymentAuthorizationTokenProtocol;

/**
 * Holds one provider per injected PurchaseComponent dependency; the fields are final and set once,
 * so one factory can serve any number of get() calls.
 */
public final class PurchaseComponent_Factory {
  private final Provider<ActivityLedgerComponentInterface> activityLedgerComponentProvider;

  private final Provider<RegisteredPaymentMethodComponentInterface> paymentMethodComponentProvider;

  /**
   * PaymentMethodTransactionDataUpdateComponentInterface comes from this same package, which is
   * why it needs no import, unlike most of the other dependency types.
   */
  private final Provider<PaymentMethodTransactionDataUpdateComponentInterface> paymentMethodTransactionDataUpdateComponentProvider;

  /**
   * Despite the name this is a Dagger provider of PaymentAuthorizationTokenProtocol; get()
   * resolves it into the fifth PurchaseComponent argument, counting logSubscriberComponent as the
   * first.
   */
  private final Provider<PaymentAuthorizationTokenProtocol> mobilePayTokenProvider;

  private final Provider<MobilePayOrderComponentProtocol> mobilePayOrderComponentProvider;

  private final Provider<AppIdentificationComponentInterface> appIdentificationComponentProvider;

  /**
   * Supplies the nested SharedVehicleListComponent.GetSharedVehicles type; the generic name
   * serviceProvider is kept through create(), and newInstance() receives the resolved value as
   * service.
   */
  private final Provider<SharedVehicleListComponent.GetSharedVehicles> serviceProvider;

  private final Provider<CoopMembershipComponentInterface> coopMembershipComponentProvider;

  private final Provider<AppDemoEnabledInterface> appDemoEnabledProvider;

  private final Provider<PinStorageComponentInterface> pinstorageComponentProvider;

  private final Provider<WashSuccessfulComponentProtocol> washSuccessfulComponentProvider;

  private final Provider<VehiclesComponentInterface> vehiclesComponentProvider;

  /**
   * Supplies a creator object rather than a tracking component; newInstance() passes it on under
   * the name trackingComponentFactory.
   */
  private final Provider<TrackingComponentCreatorInterface> trackingComponentCreatorProvider;

  private final Provider<PaymentMethodsWithStoredPinEnabledComponentInterface> paymentMethodsWithStoredPinEnabledComponentProvider;

  private final Provider<LocalNotificationComponentInterface> notificationComponentProvider;

  /**
   * The field name says disk cache while the type and the newInstance() parameter say
   * DiskPersistenceInterface and diskPersistence; all refer to the same argument slot.
   */
  private final Provider<DiskPersistenceInterface> diskCacheComponentProvider;

  private final Provider<SerializationComponentInterface> serializationComponentProvider;

  /**
   * Provides a factory interface, so what reaches PurchaseComponent is the
   * WashStartedProviderComponentFactoryInterface object itself, not anything it produces.
   */
  private final Provider<WashStartedProviderComponentFactoryInterface> washStartedProviderComponentFactoryProvider;

  /**
   * Supplies a StoredPinProviderComponentInterface, which is a separate argument from the
   * PinStorageComponentInterface slot; the two sit at different positions and must not be swapped.
   */
  private final Provider<StoredPinProviderComponentInterface> storedPinProvider;

  private final Provider<DeviceProviderComponentInterface> deviceProviderComponentProvider;

  /**
   * Provides the ResourceProvider from the top-level resources package, the last argument of the
   * PurchaseComponent constructor.
   */
  private final Provider<ResourceProvider> resourceProvider;

  /**
   * Private so instances come only from create(); parameter order mirrors create() and the field
   * order, and no provider is resolved here, so building the factory triggers no dependency
   * construction.
   */
  private PurchaseComponent_Factory(
      Provider<ActivityLedgerComponentInterface> activityLedgerComponentProvider,
      Provider<RegisteredPaymentMethodComponentInterface> paymentMethodComponentProvider,
      Provider<PaymentMethodTransactionDataUpdateComponentInterface> paymentMethodTransactionDataUpdateComponentProvider,
      Provider<PaymentAuthorizationTokenProtocol> mobilePayTokenProvider,
      Provider<MobilePayOrderComponentProtocol> mobilePayOrderComponentProvider,
      Provider<AppIdentificationComponentInterface> appIdentificationComponentProvider,
      Provider<SharedVehicleListComponent.GetSharedVehicles> serviceProvider,
      Provider<CoopMembershipComponentInterface> coopMembershipComponentProvider,
      Provider<AppDemoEnabledInterface> appDemoEnabledProvider,
      Provider<PinStorageComponentInterface> pinstorageComponentProvider,
      Provider<WashSuccessfulComponentProtocol> washSuccessfulComponentProvider,
      Provider<VehiclesComponentInterface> vehiclesComponentProvider,
      Provider<TrackingComponentCreatorInterface> trackingComponentCreatorProvider,
      Provider<PaymentMethodsWithStoredPinEnabledComponentInterface> paymentMethodsWithStoredPinEnabledComponentProvider,
      Provider<LocalNotificationComponentInterface> notificationComponentProvider,
      Provider<DiskPersistenceInterface> diskCacheComponentProvider,
      Provider<SerializationComponentInterface> serializationComponentProvider,
      Provider<WashStartedProviderComponentFactoryInterface> washStartedProviderComponentFactoryProvider,
      Provider<StoredPinProviderComponentInterface> storedPinProvider,
      Provider<DeviceProviderComponentInterface> deviceProviderComponentProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.activityLedgerComponentProvider = activityLedgerComponentProvider;
    this.paymentMethodComponentProvider = paymentMethodComponentProvider;
    this.paymentMethodTransactionDataUpdateComponentProvider = paymentMethodTransactionDataUpdateComponentProvider;
    this.mobilePayTokenProvider = mobilePayTokenProvider;
    this.mobilePayOrderComponentProvider = mobilePayOrderComponentProvider;
    this.appIdentificationComponentProvider = appIdentificationComponentProvider;
    this.serviceProvider = serviceProvider;
    this.coopMembershipComponentProvider = coopMembershipComponentProvider;
    this.appDemoEnabledProvider = appDemoEnabledProvider;
    this.pinstorageComponentProvider = pinstorageComponentProvider;
    this.washSuccessfulComponentProvider = washSuccessfulComponentProvider;
    this.vehiclesComponentProvider = vehiclesComponentProvider;
    this.trackingComponentCreatorProvider = trackingComponentCreatorProvider;
    this.paymentMethodsWithStoredPinEnabledComponentProvider = paymentMethodsWithStoredPinEnabledComponentProvider;
    this.notificationComponentProvider = notificationComponentProvider;
    this.diskCacheComponentProvider = diskCacheComponentProvider;
    this.serializationComponentProvider = serializationComponentProvider;
    this.washStartedProviderComponentFactoryProvider = washStartedProviderComponentFactoryProvider;
    this.storedPinProvider = storedPinProvider;
    this.deviceProviderComponentProvider = deviceProviderComponentProvider;
    this.resourceProvider = resourceProvider;
  }

  /**
   * Resolves all twenty-one providers on every call, in field order, then prepends the caller's
   * logSubscriberComponent. Example: two calls with different arguments give two PurchaseComponent
   * objects and forty-two provider get() calls; whether both share, say, the disk persistence or
   * serializer depends on how those providers are bound. A provider that throws ends the call
   * before any PurchaseComponent is built.
   */
  public PurchaseComponent get(APIDictionaryComponentCreatorInterface logSubscriberComponent) {
    // Argument order here must match newInstance(), which must match the PurchaseComponent
    // constructor; a new dependency has to be added at the same position in the fields, the
    // constructor, create(), this call and newInstance().
    return newInstance(logSubscriberComponent, activityLedgerComponentProvider.get(), paymentMethodComponentProvider.get(), paymentMethodTransactionDataUpdateComponentProvider.get(), mobilePayTokenProvider.get(), mobilePayOrderComponentProvider.get(), appIdentificationComponentProvider.get(), serviceProvider.get(), coopMembershipComponentProvider.get(), appDemoEnabledProvider.get(), pinstorageComponentProvider.get(), washSuccessfulComponentProvider.get(), vehiclesComponentProvider.get(), trackingComponentCreatorProvider.get(), paymentMethodsWithStoredPinEnabledComponentProvider.get(), notificationComponentProvider.get(), diskCacheComponentProvider.get(), serializationComponentProvider.get(), washStartedProviderComponentFactoryProvider.get(), storedPinProvider.get(), deviceProviderComponentProvider.get(), resourceProvider.get());
  }

  /**
   * Only captures the providers, so it can be called before any of the dependencies has been
   * built; resolution waits until get().
   */
  public static PurchaseComponent_Factory create(
      Provider<ActivityLedgerComponentInterface> activityLedgerComponentProvider,
      Provider<RegisteredPaymentMethodComponentInterface> paymentMethodComponentProvider,
      Provider<PaymentMethodTransactionDataUpdateComponentInterface> paymentMethodTransactionDataUpdateComponentProvider,
      Provider<PaymentAuthorizationTokenProtocol> mobilePayTokenProvider,
      Provider<MobilePayOrderComponentProtocol> mobilePayOrderComponentProvider,
      Provider<AppIdentificationComponentInterface> appIdentificationComponentProvider,
      Provider<SharedVehicleListComponent.GetSharedVehicles> serviceProvider,
      Provider<CoopMembershipComponentInterface> coopMembershipComponentProvider,
      Provider<AppDemoEnabledInterface> appDemoEnabledProvider,
      Provider<PinStorageComponentInterface> pinstorageComponentProvider,
      Provider<WashSuccessfulComponentProtocol> washSuccessfulComponentProvider,
      Provider<VehiclesComponentInterface> vehiclesComponentProvider,
      Provider<TrackingComponentCreatorInterface> trackingComponentCreatorProvider,
      Provider<PaymentMethodsWithStoredPinEnabledComponentInterface> paymentMethodsWithStoredPinEnabledComponentProvider,
      Provider<LocalNotificationComponentInterface> notificationComponentProvider,
      Provider<DiskPersistenceInterface> diskCacheComponentProvider,
      Provider<SerializationComponentInterface> serializationComponentProvider,
      Provider<WashStartedProviderComponentFactoryInterface> washStartedProviderComponentFactoryProvider,
      Provider<StoredPinProviderComponentInterface> storedPinProvider,
      Provider<DeviceProviderComponentInterface> deviceProviderComponentProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new PurchaseComponent_Factory(activityLedgerComponentProvider, paymentMethodComponentProvider, paymentMethodTransactionDataUpdateComponentProvider, mobilePayTokenProvider, mobilePayOrderComponentProvider, appIdentificationComponentProvider, serviceProvider, coopMembershipComponentProvider, appDemoEnabledProvider, pinstorageComponentProvider, washSuccessfulComponentProvider, vehiclesComponentProvider, trackingComponentCreatorProvider, paymentMethodsWithStoredPinEnabledComponentProvider, notificationComponentProvider, diskCacheComponentProvider, serializationComponentProvider, washStartedProviderComponentFactoryProvider, storedPinProvider, deviceProviderComponentProvider, resourceProvider);
  }

  /**
   * Builds a PurchaseComponent straight from resolved values, skipping every provider. The
   * parameter named mobilePayTokenProvider here is already a PaymentAuthorizationTokenProtocol,
   * not a provider, and several other names differ from the fields (pinStorage, washSuccessful,
   * trackingComponentFactory, diskPersistence, serializer) while keeping the same positions.
   */
  public static PurchaseComponent newInstance(APIDictionaryComponentCreatorInterface logSubscriberComponent,
      ActivityLedgerComponentInterface activityLedgerComponent,
      RegisteredPaymentMethodComponentInterface paymentMethodComponent,
      PaymentMethodTransactionDataUpdateComponentInterface paymentMethodTransactionDataUpdateComponent,
      PaymentAuthorizationTokenProtocol mobilePayTokenProvider,
      MobilePayOrderComponentProtocol mobilePayOrderComponent,
      AppIdentificationComponentInterface appIdentificationComponent,
      SharedVehicleListComponent.GetSharedVehicles service,
      CoopMembershipComponentInterface coopMembershipComponent,
      AppDemoEnabledInterface appDemoEnabledComponent, PinStorageComponentInterface pinStorage,
      WashSuccessfulComponentProtocol washSuccessful, VehiclesComponentInterface vehiclesComponent,
      TrackingComponentCreatorInterface trackingComponentFactory,
      PaymentMethodsWithStoredPinEnabledComponentInterface paymentMethodsWithStoredPinComponentInterface,
      LocalNotificationComponentInterface notificationComponent,
      DiskPersistenceInterface diskPersistence, SerializationComponentInterface serializer,
      WashStartedProviderComponentFactoryInterface washStartedProviderComponentFactory,
      StoredPinProviderComponentInterface storedPinProvider,
      DeviceProviderComponentInterface deviceProviderComponent,
      ResourceProvider resourceProvider) {
    return new PurchaseComponent(logSubscriberComponent, activityLedgerComponent, paymentMethodComponent, paymentMethodTransactionDataUpdateComponent, mobilePayTokenProvider, mobilePayOrderComponent, appIdentificationComponent, service, coopMembershipComponent, appDemoEnabledComponent, pinStorage, washSuccessful, vehiclesComponent, trackingComponentFactory, paymentMethodsWithStoredPinComponentInterface, notificationComponent, diskPersistence, serializer, washStartedProviderComponentFactory, storedPinProvider, deviceProviderComponent, resourceProvider);
  }
}
