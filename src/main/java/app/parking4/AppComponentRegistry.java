/*
 * Registry of the app's shared components: a singleton instance plus many static Lazy fields, each
 * built on first getValue by a ComponentProvider or ComponentSupplier selector, or a lambda, that
 * pulls the object from the dependency graph through ComponentGraphAccessor or ServiceLocator. The
 * static getters cast these lazy values to their interfaces, while other getters go to the graph
 * on every call. The instance implements TrackingComponentCreatorInterface by forwarding each
 * create call to ComponentFactory.INSTANCE. A graph-backed lazy calls its graph accessor at the
 * moment it is first read, so the graph must be reachable by then.
 */
package app.parking4;

import dk.brarono.evcharging.remote.model.EVChargingComponentProtocol;
import dk.brarono.okbilistkit.components.models.StateComponentInterface;
import dk.brarono.okbilistkit.components.models.location_messages.status.LocationMessagesStatusComponentInterface;
import dk.brarono.okbilistkit.components.models.location_messages.trigger.LocationMessagesTriggerComponent;
import dk.brarono.okbilistkit.components.models.payment.OKCardAddedOrRemovedObserverProtocol;
import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodComponentInterface;
import dk.brarono.okbilistkit.components.models.tracking.TrackingComponentCreatorInterface;
import dk.brarono.okbilistkit.components.models.tracking.UserTrackingProviderProtocol;
import dk.brarono.okbilistkit.components.models.url_scheme.UniversalLinkHandlingComponentInterface;
import dk.brarono.okbilistkit.components.pages.find.parking.ParkingMapPageComponent;
import dk.brarono.okbilistkit.components.pages.find.parking.ParkingProgressPageComponent;
import dk.brarono.okbilistkit.components.pages.find.parking.ParkingPurchaseFlowCreatorComponentProtocol;
import dk.brarono.okdevicekit.model.user.UserStoreComponentInterface;
import dk.brarono.okdevicekit.model.vehicles.VehiclesComponentInterface;
import dk.brarono.parkingkit.components.CameraParkingComponent;
import dk.brarono.parkingkit.components.areas.ParkingAreasComponentProtocol;

import android.net.Uri;

import app.deeplink.DeepLinkComponent;
import app.deeplink.UniversalLinkComponent;
import app.di2.AppComponent;
import app.factory2.ComponentFactory;
import app.flow3.ComponentGraphAccessor;
import app.location.LocationNavigator;
import app.providers2.ComponentProvider;
import app.receipts2.ReceiptComponent;
import app.navigation.routing.BottomNavigationDispatcher;
import app.services.AppServices;
import app.wash.api.ServiceLocator;

import dk.brarono.componentkit3.Promise;

import kotlin.Lazy;

import graph.GraphComponent;

import kotlin.LazyKt;

import shape.dk.okbil.pages.messages.MessageDisplayComponent;

import torsaria.ParkingTrackingProviderInterface;
import torsaria.PaymentAuthorizationTrackingProviderInterface;
import torsaria.PumpTrackingProviderInterface;
import torsaria.WashTrackingProviderInterface;
import torsaria.flowcomponents.ActivityLedgerComponentInterface;

public final class AppComponentRegistry implements TrackingComponentCreatorInterface {
   /**
    * Assigned before the lazies below. The constructor only reads ComponentFactory.INSTANCE and
    * AppServices.INSTANCE, so it must not touch these static fields, which are still null at that
    * point.
    */
   public static final AppComponentRegistry instance = new AppComponentRegistry();
   /**
    * LazyKt.lazy with no mode synchronizes initialization, so each supplier runs at most once even
    * under concurrent reads; if it throws, no value is stored and the next getValue tries again.
    * Selector 14 returns the graph's resourceProviderProvider.get().
    */
   public static final Lazy lazyResourceProvider = LazyKt.lazy(new ComponentProvider(14));
   /**
    * Selector 16 returns okCardAddedOrRemovedObserverProvider.get(), which
    * getOkCardAddedOrRemovedObserver casts and returns.
    */
   public static final Lazy lazyCardObserver = LazyKt.lazy(new ComponentProvider(16));
   public static final Lazy lazyPushNotification = LazyKt.lazy(new ComponentProvider(22));
   /**
    * Selector 23 reads the app deprecation presenter through ServiceLocator rather than
    * ComponentGraphAccessor.
    */
   public static final Lazy lazyAppDeprecation = LazyKt.lazy(new ComponentProvider(23));
   /**
    * Selector 24 is the graph's universal link handling component, which lazyLinkComponent wraps
    * when it is first read.
    */
   public static final Lazy lazyUniversalLinks = LazyKt.lazy(new ComponentProvider(24));
   public static final Lazy lazyFeatureComponent = LazyKt.lazy(new ComponentProvider(26));
   public static final Lazy lazyModuleComponent = LazyKt.lazy(new ComponentProvider(27));
   public static final Lazy lazyMessageTrigger = LazyKt.lazy(new ComponentProvider(28));
   /**
    * Selector 29 has no case of its own in ComponentProvider, so it reaches the default branch,
    * which returns messagesComponentProvider.get().
    */
   public static final Lazy lazyMessages = LazyKt.lazy(new ComponentProvider(29));
   /**
    * These twelve fields have no initializer and stay null until the static block further down
    * runs; static initializers run in text order, so lazyFlowCreator, lazyLinkComponent and
    * deepLinkComponent are set first.
    */
   public static final Lazy lazySharedComponent;
   public static final Lazy lazyProductLocationStatus;
   public static final Lazy lazyWidgetLinkObserver;
   public static final Lazy lazyProcessIndicator;
   public static final Lazy lazyFindFilters;
   public static final Lazy lazyParkingAgreementCache;
   public static final Lazy lazyParkingPurchaseFlow;
   public static final Lazy lazyLocationNavigator;
   public static final Lazy lazyEvChargingOnboarding;
   public static final Lazy lazyEvChargingSessions;
   public static final Lazy lazyStationMapSelection;
   public static final Lazy lazyEvChargingMapSelection;
   /**
    * The main tab bar's controller, one for the app; its users read the value as a
    * BottomNavigationDispatcher.
    */
   public static final Lazy lazyFlowCreator = LazyKt.lazy(BottomNavigationDispatcher::new);
   /**
    * The app's one link component: the main activity hands it the links it is started with, and
    * the deep-link collectors pass them on to the graph's universal-link handling component.
    */
   public static final Lazy lazyLinkComponent = LazyKt.lazy(() -> new UniversalLinkComponent(
         (UniversalLinkHandlingComponentInterface) lazyUniversalLinks.getValue(),
         ComponentGraphAccessor.getComponent().stateComponentProvider.get()));
   /**
    * Resolves the links the EV charging QR and NFC popovers scan to their connector unit ids.
    */
   public static final DeepLinkComponent deepLinkComponent = new DeepLinkComponent();
   /**
    * The five tracking create overrides below forward to this factory.
    */
   public final ComponentFactory appState = ComponentFactory.INSTANCE;
   public final AppServices stateHolder = AppServices.INSTANCE;

   static {
      // Some of these lazies are created without being kept.
      LazyKt.lazy(new ComponentSupplier(0));
      LazyKt.lazy(new ComponentProvider(25));
      LazyKt.lazy(new ComponentSupplier(1));
      // ComponentSupplier selectors 2, 3, 4, 6, 7 and 8 return the graph's shared login, product
      // location status, widget selected link type observer, process indicator, find filters and
      // parking agreement suggestion cache components, in field order.
      lazySharedComponent = LazyKt.lazy(new ComponentSupplier(2));
      lazyProductLocationStatus = LazyKt.lazy(new ComponentSupplier(3));
      lazyWidgetLinkObserver = LazyKt.lazy(new ComponentSupplier(4));
      LazyKt.lazy(new ComponentSupplier(5));
      lazyProcessIndicator = LazyKt.lazy(new ComponentSupplier(6));
      lazyFindFilters = LazyKt.lazy(new ComponentSupplier(7));
      lazyParkingAgreementCache = LazyKt.lazy(new ComponentSupplier(8));
      // From here the initializers are ComponentProvider: 15 is the parking purchase flow creator,
      // 17 the location navigator, 18 and 19 the EV charging onboarding and sessions components,
      // 20 and 21 the OK station and EV charging location map selection states.
      lazyParkingPurchaseFlow = LazyKt.lazy(new ComponentProvider(15));
      lazyLocationNavigator = LazyKt.lazy(new ComponentProvider(17));
      lazyEvChargingOnboarding = LazyKt.lazy(new ComponentProvider(18));
      lazyEvChargingSessions = LazyKt.lazy(new ComponentProvider(19));
      lazyStationMapSelection = LazyKt.lazy(new ComponentProvider(20));
      lazyEvChargingMapSelection = LazyKt.lazy(new ComponentProvider(21));
   }

   public static MessageDisplayComponent getMessageDisplayComponent() {
      // Not cached here; each call asks ServiceLocator's component for messageDisplayComponent().
      return ServiceLocator.getComponent().messageDisplayComponent();
   }

   /**
    * The app's receipt component, from the graph (one for the app). The parking receipt card asks
    * it to check pending receipts each time the card resumes.
    */
   public static ReceiptComponent receiptComponent() {
      return ComponentGraphAccessor.getComponent().receiptComponentProvider.get();
   }

   /**
    * The same receipt component, as the EV receipt steps name it.
    */
   public static ReceiptComponent receiptsStore() {
      return receiptComponent();
   }

   /**
    * Builds a new page component on every call, and a new location messages trigger with it that
    * wraps the graph's location messages status and state components.
    */
   public static ParkingMapPageComponent createParkingMapPageComponent() {
      AppComponent component = ComponentGraphAccessor.getComponent();
      return new ParkingMapPageComponent(component.parkingAreasComponentProvider.get(),
            new LocationMessagesTriggerComponent(component.locationMessagesStatusComponentProvider.get(),
                  component.stateComponentProvider.get()));
   }

   /**
    * A new progress page component per call, given the graph's parking areas, vehicles, registered
    * payment method, user store and camera parking components, in that order.
    */
   public static ParkingProgressPageComponent createParkingProgressPageComponent() {
      AppComponent component = ComponentGraphAccessor.getComponent();
      return new ParkingProgressPageComponent(component.parkingAreasComponentProvider.get(),
            component.vehiclesComponentProvider.get(),
            component.registeredPaymentMethodComponentProvider.get(),
            component.userStoreComponentProvider.get(),
            component.cameraParkingComponentProvider.get());
   }

   public static GraphComponent getGraphComponent() {
      return ComponentGraphAccessor.getComponent().graphComponentProvider.get();
   }

   public static LocationNavigator getLocationNavigator() {
      // The cast holds because ComponentProvider selector 17 returns
      // locationNavigatorProvider.get(); a lazy built on a different selector would fail here with
      // a ClassCastException.
      return (LocationNavigator) lazyLocationNavigator.getValue();
   }

   /**
    * The observer of OK cards being added or removed (the graph's, through lazyCardObserver): the
    * Application starts it once at launch.
    */
   public static OKCardAddedOrRemovedObserverProtocol getOkCardAddedOrRemovedObserver() {
      return (OKCardAddedOrRemovedObserverProtocol) lazyCardObserver.getValue();
   }

   public static UniversalLinkComponent getLinkComponent() {
      // The first call builds the UniversalLinkComponent described on lazyLinkComponent, and later
      // calls return that same object.
      return (UniversalLinkComponent) lazyLinkComponent.getValue();
   }

   public static ParkingPurchaseFlowCreatorComponentProtocol getParkingPurchaseFlowCreator() {
      // ComponentProvider selector 15 supplies this value from parkingPurchaseFlowCreatorProvider.
      return (ParkingPurchaseFlowCreatorComponentProtocol) lazyParkingPurchaseFlow.getValue();
   }

   /**
    * The NFC popover's lookup: the connector unit id that a scanned card link points at.
    */
   public final Promise<String, Throwable, Object> registerCardForConnectorUnitId(Uri uri) {
      // Returns the Promise from deepLinkComponent unchanged, so the caller gets that component's
      // resolve or reject directly.
      return deepLinkComponent.handleDeepLink(uri);
   }

   /**
    * Each of the five tracking overrides builds nothing itself and returns what appState, which is
    * ComponentFactory.INSTANCE, creates.
    */
   @Override
   public final ParkingTrackingProviderInterface createParkingTrackingProvider() {
      return this.appState.createParkingTrackingProvider();
   }

   @Override
   public final PaymentAuthorizationTrackingProviderInterface createPaymentAuthorizationTrackingProvider() {
      return this.appState.createPaymentAuthorizationTrackingProvider();
   }

   @Override
   public final PumpTrackingProviderInterface createPumpTrackingProvider() {
      return this.appState.createPumpTrackingProvider();
   }

   @Override
   public final UserTrackingProviderProtocol createUserTrackingProvider() {
      return this.appState.createUserTrackingProvider();
   }

   @Override
   public final WashTrackingProviderInterface createWashTrackingProvider() {
      return this.appState.createWashTrackingProvider();
   }

   public final ActivityLedgerComponentInterface getActivityLedger() {
      // Reads the static lazy on ComponentFactory rather than going through appState, so every
      // caller shares the one ledger that lazy holds.
      return ComponentFactory.activityLedger.getValue();
   }

   public final EVChargingComponentProtocol getEvCharging() {
      return ComponentFactory.evCharging.getValue();
   }
}
