/*
 * Implements Function0, so an instance can serve as a lazy initializer; it is built with a
 * selector, and invoke creates or fetches the object that selector names. Selectors 16 to 24
 * assemble parking components from ParkingComponents.INSTANCE.componentFactory, the component
 * graph and Hilt entry points. Several of them read other ParkingComponents lazies, so those
 * shared instances are reused inside the new object. The remaining selectors return serializers,
 * library lookup tables, a parsed path or Unit. invoke stores nothing, so repeated calls for a
 * constructing selector build new objects.
 */
package app.services.factory;

import android.app.Application;
import androidx.compose.ui.graphics.vector.PathParser;

import app.bindings.AppContext;

import dagger.hilt.android.EntryPointAccessors;


import com.appmattus.certificatetransparency.chaincleaner.AndroidCertificateChainCleaner;
import com.appmattus.certificatetransparency.internal.loglist.model.v3.TiledLog;

import app.factory2.ComponentFactory;

import app.defaults.CardTypeDefaults;
import app.defaults.PaymentCardDefaults;

import app.di2.AppComponent;

import dk.brarono.evcharging.pricing.ElectricityAgreementProductType;
import dk.brarono.evcharging.pricing.EVPricingId;
import dk.brarono.evcharging.pricing.RennoFenElectricityHourPrice;
import dk.brarono.evcharging.pricing.RennoFenIndividualElectricityHourPrice;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.EnumsKt;
import dk.brarono.okbilistkit.components.models.application.configuration.AppConfigurationComponentV2;
import dk.brarono.okbilistkit.components.models.location.LocationPermissionComponentInterface;
import dk.brarono.okbilistkit.di.CameraParkingModuleAccessor;
import dk.brarono.okbilistkit.entities.device.DeviceIdProviderComponentProtocol;
import dk.brarono.okdevicekit.model.cache.DeviceCacheComponentInterface;
import dk.brarono.okdevicekit.model.vehicles.VehiclesComponentInterface;
import dk.brarono.okservicetimekit.OKServiceTimeComponentProtocol;
import dk.brarono.parkingkit.components.areas.ParkingAreasComponentProtocol;
import dk.brarono.parkingkit.components.flowtype.ParkingAreaFlowTypeComponent;
import dk.brarono.parkingkit.components.sessions.ParkingSessionsCacheComponentProtocol;

import app.error.mapping.ErrorHandlerComponent;
import app.error.mapping.ErrorMapperComponent;

import app.errors.Marker;

import app.flow3.ComponentGraphAccessor;

import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;

import app.parking.ExtendParkingComponent;
import app.parking.MobilePayExtendComponent;
import app.parking.ParkingSessionUpdater;
import app.parking.ParkingSessionsComponent2;
import app.parking.ParkingStartComponent2;
import app.parking.ParkingStopComponent;
import app.parking.ParkingVehicleComponent;
import app.parking.JalvoRioPickerComponent;
import app.parking.UserTrackingComponent;

import app.parking4.ParkingComponents;


import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.ServiceConfigurationError;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.CharDirectionality;

import torsaria.HTTP.APIDictionaryComponentCreatorInterface;
import torsaria.HTTP.ParkingExtendRequestComponent;
import torsaria.ParkingTrackingProviderInterface;
import torsaria.flowcomponents.ParkingStartRequestComponentProtocol;
import torsaria.flowcomponents.ParkingStopRequestComponentProtocol;
import torsaria.flowcomponents.mobilepay.order.PaymentAuthorizationTokenProtocol;
import torsaria.flowcomponents.parking.Start.CameraParkingStartRequestComponent;
import torsaria.flowcomponents.parking.psp.di.PspParkingEntryPoint;
import torsaria.flowcomponents.parking.psp.stop.PSPParkingStopRequestComponentProtocol;

// Creates the value selected by the constructor argument when invoked
public final class ServiceFactory2 implements Function0 {
    /**
     * Fixed at construction; 0-28 have cases, and any other value, negative ones included, reaches
     * the list serializer at the end.
     */
    public final int value;

    public ServiceFactory2(int i) {
        this.value = i;
    }

    @Override
    public final Object invoke() {
        // The cases are not in numeric order; each one returns directly, so none falls through
        // into another.
        switch (this.value) {
            case 0: {
                // Selectors 0 to 3 each just return what a static method on TiledLog gives.
                Object result = TiledLog.b();
                return result;
            }
            case 1: {
                Object result = TiledLog.d();
                return result;
            }
            case 25: {
                PathParser parser = new PathParser();
                // parsePathString parses the fixed path data into the parser's command list and
                // returns that same parser, so the result is the parser itself.
                Object result = parser.parsePathString("M37.8502 4.365C38.2302 4.745 38.7302 4.955 39.2602 4.955H49.5002C58.7002 4.955 66.1602 12.415 66.1602 21.615C66.1602 30.815 58.7002 38.275 49.5002 38.275H16.8202C7.62016 38.285 0.160156 30.825 0.160156 21.615C0.160156 12.405 7.62016 4.955 16.8202 4.955H26.0402C26.5702 4.955 27.0802 4.745 27.4502 4.365L31.2302 0.585C32.0102 -0.195 33.2802 -0.195 34.0602 0.585L37.8402 4.365H37.8502Z");
                return result;
            }
            case 12: {
                // The certificate transparency library's Android chain cleaner factory (its
                // companion's lazy); the Android module is on the class path.
                Object result = new AndroidCertificateChainCleaner.Factory();
                return result;
            }
            case 2: {
                Object result = TiledLog.f();
                return result;
            }
            case 3: {
                Object result = TiledLog.c();
                return result;
            }
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9: {
                // Selectors 4 to 9 share this case and return Unit without doing anything else.
                return Unit.INSTANCE;
            }
            case 10: {
                Application appContext = AppContext.getApplication();
                // Selectors 10 and 11 fetch Hilt entry-point interfaces from the application's
                // singleton component, so they depend on AppContext.getApplication() returning the
                // Hilt application.
                PaymentCardDefaults defaults = EntryPointAccessors.fromApplication(appContext, PaymentCardDefaults.class);
                return defaults;
            }
            case 11: {
                Application appContext = AppContext.getApplication();
                CardTypeDefaults defaults = EntryPointAccessors.fromApplication(appContext, CardTypeDefaults.class);
                return defaults;
            }
            case 13: {
                // CharDirectionality's lookup table (its companion's lazy): each directionality by
                // its value.
                Map<Integer, CharDirectionality> result = new LinkedHashMap<>();
                for (CharDirectionality directionality : CharDirectionality.values()) {
                    // LinkedHashMap keeps the values() order when iterated.
                    result.put(directionality.getValue(), directionality);
                }
                return result;
            }
            case 14: {
                Iterator iterator;
                try {
                    // kotlinx.coroutines' service loading of its main dispatcher factory (the
                    // Android one). Wrapping one provider in a list gives the same iterator shape a
                    // service loader yields. Any failure while building it surfaces as
                    // ServiceConfigurationError, with the original as cause, which matches what
                    // ServiceLoader throws.
                    iterator = Arrays.asList(new AndroidDispatcherFactory[] {new AndroidDispatcherFactory()}).iterator();
                }
                catch (Throwable error) {
                    String message = error.getMessage();
                    throw new ServiceConfigurationError(message, error);
                }
                // The one-element iterator is copied into a list, so the result is a list holding
                // just the new dispatcher factory.
                Sequence sequence = SequencesKt.asSequence(iterator);
                Object result = SequencesKt.toList(sequence);
                return result;
            }
            case 15: {
                Iterator iterator;
                try {
                    // Same pattern as selector 14, applied to the coroutines exception pre-handler.
                    iterator = Arrays.asList(new AndroidExceptionPreHandler[] {new AndroidExceptionPreHandler()}).iterator();
                }
                catch (Throwable error) {
                    String message = error.getMessage();
                    throw new ServiceConfigurationError(message, error);
                }
                Sequence sequence = SequencesKt.asSequence(iterator);
                // The result is a one-element list holding the new pre-handler.
                Object result = SequencesKt.toList(sequence);
                return result;
            }
            case 16: {
                // Reading the ParkingComponents lazy may run its initializer first; the device id
                // provider comes from the component graph.
                APIDictionaryComponentCreatorInterface apiDictionary = (APIDictionaryComponentCreatorInterface) ParkingComponents.apiDictionaryCreatorLazy.getValue();
                DeviceIdProviderComponentProtocol deviceIdProvider = ComponentGraphAccessor.get().getDeviceIdProviderComponent();
                ParkingExtendRequestComponent extendRequest = new ParkingExtendRequestComponent(apiDictionary, deviceIdProvider, false);
                return extendRequest;
            }
            case 17: {
                ParkingComponents components = ParkingComponents.INSTANCE;
                Marker errorHandler = components.componentFactory.getErrorHandler();
                // Each call asks the provider for a transaction service factory, creates it with
                // the parking error handler and returns only its default service creator.
                Object serviceCreator = ComponentGraphAccessor.get().transactionServiceFactoryFactoryProvider.get().create(errorHandler).getDefaultServiceCreator();
                return serviceCreator;
            }
            case 18: {
                ParkingComponents components = ParkingComponents.INSTANCE;
                ParkingStopRequestComponentProtocol stopRequest = components.componentFactory.createParkingStopRequest();
                // Two stop requests are combined: the plain one from the component factory and the
                // PSP one from its Hilt entry point.
                PSPParkingStopRequestComponentProtocol pspStopRequest = PspParkingEntryPoint.Companion.getEntry().pspParkingStopRequestComp();
                ComponentFactory factory = components.componentFactory;
                ParkingSessionsCacheComponentProtocol sessionsCache = factory.getParkingSessionsCache();
                OKServiceTimeComponentProtocol serviceTime = factory.getServiceTimeComponent();
                DeviceCacheComponentInterface deviceCache = factory.getDeviceCache();
                // Sessions are built fresh here from the cache, the service time and a device
                // tracking wrapper, rather than read from sessionsComponentLazy as selector 24
                // does.
                UserTrackingComponent deviceTracking = new UserTrackingComponent(deviceCache);
                ParkingSessionsComponent2 sessions = new ParkingSessionsComponent2(sessionsCache, serviceTime, deviceTracking);
                ParkingTrackingProviderInterface trackingProvider = factory.createParkingTrackingProvider();
                ParkingStopComponent stopComponent = new ParkingStopComponent(stopRequest, pspStopRequest, sessions, trackingProvider);
                return stopComponent;
            }
            case 19: {
                ParkingComponents components = ParkingComponents.INSTANCE;
                ParkingSessionsCacheComponentProtocol sessionsCache = components.componentFactory.getParkingSessionsCache();
                ComponentFactory factory = components.componentFactory;
                OKServiceTimeComponentProtocol serviceTime = factory.getServiceTimeComponent();
                DeviceCacheComponentInterface deviceCache = factory.getDeviceCache();
                UserTrackingComponent deviceTracking = new UserTrackingComponent(deviceCache);
                // The same construction as inside selector 18, returned on its own.
                ParkingSessionsComponent2 sessions = new ParkingSessionsComponent2(sessionsCache, serviceTime, deviceTracking);
                return sessions;
            }
            case 20: {
                // Fetched from the camera parking Hilt entry point on each call.
                Object result = CameraParkingModuleAccessor.Companion.getEntryPoint().getStartCameraParkingRequestComponent();
                return result;
            }
            case 21: {
                ParkingAreasComponentProtocol areas = ParkingComponents.INSTANCE.componentFactory.getParkingAreasComponent();
                // Wraps the parking areas component from the shared factory.
                ParkingAreaFlowTypeComponent flowType = new ParkingAreaFlowTypeComponent(areas);
                return flowType;
            }
            case 22: {
                ParkingComponents components = ParkingComponents.INSTANCE;
                // The extend request, the camera start and the area flow type come from
                // ParkingComponents lazies, so their initializers may run during this call.
                ParkingExtendRequestComponent extendRequest = (ParkingExtendRequestComponent) ParkingComponents.extendRequestLazy.getValue();
                ComponentFactory factory = components.componentFactory;
                PaymentAuthorizationTokenProtocol paymentToken = factory.getPaymentAuthorizationComponent();
                // Extending is layered: the extend request and payment token make the MobilePay
                // extender, and a start component with area tracking, vehicles and tracking makes
                // the picker; both then join with location permission in ExtendParkingComponent.
                MobilePayExtendComponent mobilePayExtend = new MobilePayExtendComponent(extendRequest, paymentToken);
                ParkingStartRequestComponentProtocol startRequest = factory.createParkingStartRequest();
                ParkingTrackingProviderInterface trackingProvider = factory.createParkingTrackingProvider();
                Marker errorHandler = factory.getErrorHandler();
                CameraParkingStartRequestComponent cameraStart = (CameraParkingStartRequestComponent) ParkingComponents.cameraStartLazy.getValue();
                ParkingAreaFlowTypeComponent areaFlowType = (ParkingAreaFlowTypeComponent) ParkingComponents.areaFlowTypeLazy.getValue();
                ParkingStartComponent2 startComponent = new ParkingStartComponent2(startRequest, trackingProvider, errorHandler, cameraStart, areaFlowType);
                ParkingAreasComponentProtocol areas = factory.getParkingAreasComponent();
                UserTrackingComponent areasTracking = new UserTrackingComponent(areas);
                VehiclesComponentInterface vehicles = factory.getVehiclesComponent();
                // createParkingTrackingProvider is called a second time for the picker rather than
                // reusing the start component's provider.
                ParkingTrackingProviderInterface trackingProvider2 = factory.createParkingTrackingProvider();
                JalvoRioPickerComponent picker = new JalvoRioPickerComponent(startComponent, areasTracking, vehicles, trackingProvider2);
                LocationPermissionComponentInterface locationPermission = factory.getLocationPermissionComponent();
                ExtendParkingComponent extendParking = new ExtendParkingComponent(mobilePayExtend, picker, locationPermission);
                return extendParking;
            }
            case 23: {
                ParkingComponents components = ParkingComponents.INSTANCE;
                VehiclesComponentInterface vehicles = components.componentFactory.getVehiclesComponent();
                ParkingAreasComponentProtocol areas = components.componentFactory.getParkingAreasComponent();
                // The vehicle component gets the areas component wrapped in a
                // UserTrackingComponent, the same wrapper type that selector 18 puts around the
                // device cache.
                UserTrackingComponent areasTracking = new UserTrackingComponent(areas);
                ParkingVehicleComponent vehicleComponent = new ParkingVehicleComponent(vehicles, areasTracking);
                return vehicleComponent;
            }
            case 24: {
                ParkingComponents components = ParkingComponents.INSTANCE;
                // The updater's sessions, vehicle, extend and stop components come from
                // ParkingComponents lazies, so it shares those instances with other users of the
                // lazies instead of building its own.
                ParkingSessionsComponent2 sessions = (ParkingSessionsComponent2) ParkingComponents.sessionsComponentLazy.getValue();
                ComponentFactory factory = components.componentFactory;
                ParkingAreasComponentProtocol areas = factory.getParkingAreasComponent();
                ParkingVehicleComponent vehicleComponent = (ParkingVehicleComponent) ParkingComponents.vehicleLazy.getValue();
                ExtendParkingComponent extendParking = (ExtendParkingComponent) ParkingComponents.extendParkingLazy.getValue();
                ParkingStopComponent stopComponent = (ParkingStopComponent) ParkingComponents.stopComponentLazy.getValue();
                OKServiceTimeComponentProtocol serviceTime = factory.getServiceTimeComponent();
                // The error handler is new on each call, built from a fresh mapper and a fresh
                // AppConfigurationComponentV2.
                ErrorMapperComponent errorMapper = new ErrorMapperComponent();
                AppConfigurationComponentV2 configuration = new AppConfigurationComponentV2();
                ErrorHandlerComponent errorHandlerComponent = new ErrorHandlerComponent(errorMapper, configuration);
                ParkingTrackingProviderInterface trackingProvider = factory.createParkingTrackingProvider();
                ParkingSessionUpdater updater = new ParkingSessionUpdater(sessions, areas, vehicleComponent, extendParking, stopComponent, serviceTime, errorHandlerComponent, trackingProvider);
                return updater;
            }
            case 26: {
                // Selectors 26 to 28 and the fallback return kotlinx.serialization serializers for
                // the EV pricing types.
                Object result = EVPricingId.Companion.serializer();
                return result;
            }
            case 27: {
                // ListSerializer wraps the element serializer, so an array of hour prices decodes
                // to a List.
                Object result = BuiltinSerializersKt.ListSerializer(RennoFenElectricityHourPrice.Companion.serializer());
                return result;
            }
            case 28: {
                // Builds an enum serializer from the given serial name and the enum constants,
                // matching values to constants by name.
                Object result = EnumsKt.createSimpleEnumSerializer("dk.brarono.evcharging.pricing.ElectricityAgreementProductType", ElectricityAgreementProductType.values());
                return result;
            }
        }
        // Fallback for every selector without a case: a list serializer for individual hour
        // prices.
        Object result = BuiltinSerializersKt.ListSerializer(RennoFenIndividualElectricityHourPrice.Companion.serializer());
        return result;
    }
}
