/*
 * Holds the parking component lazies and two factory methods that build parking components from
 * the ComponentFactory held by AppComponentRegistry.instance. Each Lazy field runs its
 * ServiceFactory2 selector on the first getValue and shares the result after that, while the two
 * static create methods build new objects on every call. Loading this class also initializes
 * AppComponentRegistry, because the static block reads its instance field.
 */
package app.parking4;

import dk.brarono.okbilistkit.components.models.application.configuration.AppConfigurationModule;
import dk.brarono.okbilistkit.components.models.parking.ParkingProductParkingAreaMaxDurationComponent;
import dk.brarono.okbilistkit.components.models.parking.ParkingTransactionPaymentMethodMaxDurationComponent;
import dk.brarono.okbilistkit.components.models.parking.sessions.ParkingSessionsRefreshComponent;
import dk.brarono.okservicetimekit.OKServiceTimeComponentProtocol;
import dk.brarono.parkingkit.components.areas.ParkingAreasComponentProtocol;

import app.errors.ErrorHandlerComponent;
import app.factory2.ComponentFactory;
import app.services.factory.ServiceFactory2;

import kotlin.Lazy;
import kotlin.LazyKt;

import torsaria.flowcomponents.parking.product_selection.end_time_validation.ParkingTransactionEndTimeValidationComponent;

public final class ParkingComponents {
   /**
    * Assigned last in the static block, after every field initializer above it has run, so it is
    * null while the lazies are being created.
    */
   public static final ParkingComponents INSTANCE;
   /**
    * The parking components, each built by its ServiceFactory2 selector on first use and shared
    * after that.
    */
   public static final Lazy extendRequestLazy = LazyKt.lazy(new ServiceFactory2(16));
   public static final Lazy apiDictionaryCreatorLazy = LazyKt.lazy(new ServiceFactory2(17));
   public static final Lazy stopComponentLazy = LazyKt.lazy(new ServiceFactory2(18));
   public static final Lazy sessionsComponentLazy = LazyKt.lazy(new ServiceFactory2(19));
   public static final Lazy cameraStartLazy = LazyKt.lazy(new ServiceFactory2(20));
   public static final Lazy areaFlowTypeLazy = LazyKt.lazy(new ServiceFactory2(21));
   public static final Lazy extendParkingLazy = LazyKt.lazy(new ServiceFactory2(22));
   public static final Lazy vehicleLazy = LazyKt.lazy(new ServiceFactory2(23));
   /** The session updater the parking notification reads its session status through. */
   public static final Lazy sessionUpdaterLazy = LazyKt.lazy(new ServiceFactory2(24));
   /** The app's component factory, which the parking components are built from. */
   public final ComponentFactory componentFactory = ComponentFactory.INSTANCE;

   static {
      // Constructing the object sets componentFactory to ComponentFactory.INSTANCE; the registry
      // is read before INSTANCE is published.
      ParkingComponents components = new ParkingComponents();
      // Reading the registry makes sure it is initialised.
      AppComponentRegistry registry = AppComponentRegistry.instance;
      INSTANCE = components;
   }

   public static ParkingSessionsRefreshComponent createSessionsRefresh() {
      // A new refresh component per call, over the parking sessions from the registry's appState.
      return new ParkingSessionsRefreshComponent(AppComponentRegistry.instance.appState.getParkingSessions());
   }

   /**
    * Builds the validator from four parts: an area max duration over the parking areas component,
    * a payment method max duration over the app configuration module, the caller's errorHandler,
    * and the service time component.
    */
   public static ParkingTransactionEndTimeValidationComponent createEndTimeValidation(ErrorHandlerComponent errorHandler) {
      AppComponentRegistry registry = AppComponentRegistry.instance;
      ParkingAreasComponentProtocol areasComponent = registry.appState.getParkingAreasComponent();
      ParkingProductParkingAreaMaxDurationComponent areaMaxDuration = new ParkingProductParkingAreaMaxDurationComponent(areasComponent);
      // registry.appState was set from ComponentFactory.INSTANCE, so the areas, the configuration
      // and the service time all come from one factory.
      ComponentFactory factory = registry.appState;
      // appConfigurationModule is a static lazy on ComponentFactory, so the first call here may
      // build it, and later calls reuse it.
      AppConfigurationModule configuration = ComponentFactory.appConfigurationModule.getValue();
      ParkingTransactionPaymentMethodMaxDurationComponent paymentMethodMaxDuration = new ParkingTransactionPaymentMethodMaxDurationComponent(configuration);
      OKServiceTimeComponentProtocol serviceTime = factory.getServiceTimeComponent();
      return new ParkingTransactionEndTimeValidationComponent(areaMaxDuration, paymentMethodMaxDuration, errorHandler, serviceTime);
   }
}
