/*
 * Acts as a no-argument Kotlin function whose fixed index picks which dependency to fetch from the
 * app-wide component returned by ServiceLocator.getComponent(). Each invoke call goes back to
 * ServiceLocator and then to the matching provider's get(), so the result is whatever that
 * provider yields at call time; nothing is cached here. Indices 0 to 28 each name a distinct
 * provider. Every other value, negative ones included, falls through to the fetch-source provider.
 * Results come back as Object, so the caller must know which type its index produces.
 */
package app.factory2;

import dk.brarono.evcharging.remote.model.EVChargingComponentProtocol;
import dk.brarono.okarrivalkit.publics.ArrivalComponentProtocol;
import dk.brarono.okbilistkit.components.models.application.lifecycle.LifeCycleEventsObserverComponentInterface;
import dk.brarono.okbilistkit.components.models.credit_agreement.RecommendedPaymentMethodsComponentInterface;
import dk.brarono.okbilistkit.components.models.credit_agreement.RegisteredPaymentMethodsAndCreditAgreementsComponentInterface;
import dk.brarono.okbilistkit.components.models.device.vehicles.EditVehicleComponentInterface;
import dk.brarono.okbilistkit.components.models.location_messages.messages.LocationMessagesComponentInterface;
import dk.brarono.okbilistkit.components.models.messages.MessagesPermissionComponentInterface;
import dk.brarono.okbilistkit.components.models.parking.ParkingPinStateComponentProtocol;
import dk.brarono.okbilistkit.components.models.parking.ParkingTransactionsComponentProtocol;
import dk.brarono.okbilistkit.components.models.parking.ReceiptNoteComponentProtocol;
import dk.brarono.okbilistkit.components.models.push.PushTokenComponentProtocol;
import dk.brarono.okbilistkit.components.models.push.notification_permission.PushPermissionComponentInterface;
import dk.brarono.okbilistkit.components.models.receipts.sharing.ReceiptSharingCacheComponentProtocol;
import dk.brarono.okbilistkit.components.models.station.FindStationComponentInterface;
import dk.brarono.okbilistkit.components.models.transaction.station.StationTransactionComponentProtocol;
import dk.brarono.okbilistkit.components.models.user.login.LoginNavigationItemsCreatorProtocol;
import dk.brarono.okbilistkit.components.models.user.shared_login.SharedLoginComponentInterface;
import dk.brarono.okbilistkit.components.models.vehicles.add_vehicle.AddVehicleComponentInterface;
import dk.brarono.okbilistkit.fake_api.parking.FakeParkingRequestComponentProtocol;
import dk.brarono.okdevicekit.model.DeviceProviderComponentInterface;
import dk.brarono.okdevicekit.model.cache.DeviceCacheComponentInterface;
import dk.brarono.okdevicekit.model.os_device_token.OSDeviceTokenRegistrationComponentInterface;
import dk.brarono.okdevicekit.model.vehicles.VehiclesComponentInterface;
import dk.brarono.okservicetimekit.OKServiceTimeComponentProtocol;
import dk.brarono.parkingkit.components.sessions.ParkingSessionsCacheComponentProtocol;

import app.di2.AppComponent;
import app.dravorix.FetchSource;
import app.wash.api.VelteTecCardDefaults;
import app.wash.api.ServiceLocator;
import featurekit.FeatureHolder;

import kotlin.jvm.functions.Function0;

/* Resolves one component from the app component, chosen by index. */
public final class ComponentProvider implements Function0 {
    /**
     * Set once in the constructor and never changed, so one instance always resolves the same
     * dependency; distinct cases are 0 to 28, and any other value means the fetch source.
     */
    public final int index;

    /**
     * No range check is made, so an out-of-range index is accepted and later resolves to the fetch
     * source.
     */
    public ComponentProvider(int index) {
        this.index = index;
    }

    /**
     * Implements Function0.invoke, so an instance can be passed wherever a Kotlin () -> Any
     * function is expected; the branch depends only on index, not on any argument.
     */
    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                {
                    // Only touches the VelteTecCardDefaults companion and discards the result.
                    // Every branch repeats it before the lookup.
                    VelteTecCardDefaults.Companion.getClass();
                    // Index 0 yields the device cache component; getComponent() is called inside
                    // each branch, so every invoke does a fresh lookup rather than one at
                    // construction.
                    return ServiceLocator.getComponent().deviceCacheComponentProvider.get();
                }
            case 1:
                {
                    VelteTecCardDefaults.Companion.getClass();
                    return ServiceLocator.getComponent().parkingSessionsCacheComponentProvider.get();
                }
            case 2:
                {
                    VelteTecCardDefaults.Companion.getClass();
                    // Index 2 yields the EV charging component and index 3 the arrival component;
                    // neither is cast, so the Object is whatever the provider holds.
                    return ServiceLocator.getComponent().evChargingComponentProvider.get();
                }
            case 3:
                {
                    VelteTecCardDefaults.Companion.getClass();
                    return ServiceLocator.getComponent().arrivalComponentProvider.get();
                }
            case 4:
                {
                    VelteTecCardDefaults.Companion.getClass();
                    // Index 4 casts to FeatureHolder, so a provider yielding another type throws
                    // ClassCastException here rather than at the caller.
                    return (FeatureHolder) ServiceLocator.getComponent().primaryFeatureHolderProvider.get();
                }
            case 5:
                {
                    VelteTecCardDefaults.Companion.getClass();
                    return ServiceLocator.getComponent().serviceTimeComponentProvider.get();
                }
            case 6:
                {
                    VelteTecCardDefaults.Companion.getClass();
                    return ServiceLocator.getComponent().parkingPinStateComponentProvider.get();
                }
            case 7:
                {
                    VelteTecCardDefaults.Companion.getClass();
                    return ServiceLocator.getComponent().receiptNoteComponentProvider.get();
                }
            case 8:
                {
                    VelteTecCardDefaults.Companion.getClass();
                    return ServiceLocator.getComponent().pushTokenComponentProvider.get();
                }
            case 9:
                {
                    VelteTecCardDefaults.Companion.getClass();
                    // Index 9 is the one branch that calls a getter on the component,
                    // getFeatureFlagComponent(), instead of a provider field's get().
                    return ServiceLocator.getComponent().getFeatureFlagComponent();
                }
            case 10:
                {
                    VelteTecCardDefaults.Companion.getClass();
                    return ServiceLocator.getComponent().stationTransactionComponentProvider.get();
                }
            case 11:
                {
                    VelteTecCardDefaults.Companion.getClass();
                    return ServiceLocator.getComponent().deviceProviderComponentProvider.get();
                }
            case 12:
                {
                    VelteTecCardDefaults.Companion.getClass();
                    // Index 12 casts to LifeCycleEventsObserverComponentInterface, giving the same
                    // early type check as the FeatureHolder branches.
                    return (LifeCycleEventsObserverComponentInterface) ServiceLocator.getComponent().lifeCycleEventsObserverComponentProvider.get();
                }
            case 13:
                {
                    VelteTecCardDefaults.Companion.getClass();
                    return ServiceLocator.getComponent().receiptSharingCacheComponentProvider.get();
                }
            case 14:
                {
                    VelteTecCardDefaults.Companion.getClass();
                    // Indices 14 and 15 return the registered and the recommended payment-method
                    // components; swapping their numbers would hand callers the wrong object with
                    // no type error, since both come back as Object.
                    return ServiceLocator.getComponent().registeredPaymentMethodsAndCreditAgreementsComponentProvider.get();
                }
            case 15:
                {
                    VelteTecCardDefaults.Companion.getClass();
                    return ServiceLocator.getComponent().recommendedPaymentMethodsComponentProvider.get();
                }
            case 16:
                {
                    VelteTecCardDefaults.Companion.getClass();
                    // Index 16 mirrors index 4 but reads secondaryFeatureHolderProvider, with the
                    // same FeatureHolder cast.
                    return (FeatureHolder) ServiceLocator.getComponent().secondaryFeatureHolderProvider.get();
                }
            case 17:
                {
                    VelteTecCardDefaults.Companion.getClass();
                    return ServiceLocator.getComponent().sharedLoginComponentProvider.get();
                }
            case 18:
                {
                    VelteTecCardDefaults.Companion.getClass();
                    return ServiceLocator.getComponent().messagesPermissionComponentProvider.get();
                }
            case 19:
                {
                    VelteTecCardDefaults.Companion.getClass();
                    // Indices 19 to 21 cover adding, editing and listing vehicles, each from its
                    // own provider.
                    return ServiceLocator.getComponent().addVehicleComponentProvider.get();
                }
            case 20:
                {
                    VelteTecCardDefaults.Companion.getClass();
                    return ServiceLocator.getComponent().editVehicleComponentProvider.get();
                }
            case 21:
                {
                    VelteTecCardDefaults.Companion.getClass();
                    return ServiceLocator.getComponent().vehiclesComponentProvider.get();
                }
            case 22:
                {
                    VelteTecCardDefaults.Companion.getClass();
                    return ServiceLocator.getComponent().osDeviceTokenRegistrationComponentProvider.get();
                }
            case 23:
                {
                    VelteTecCardDefaults.Companion.getClass();
                    return ServiceLocator.getComponent().locationMessagesComponentProvider.get();
                }
            case 24:
                {
                    VelteTecCardDefaults.Companion.getClass();
                    // Index 24 returns fakeParkingRequestComponentProvider's value with no extra
                    // condition attached.
                    return ServiceLocator.getComponent().fakeParkingRequestComponentProvider.get();
                }
            case 25:
                {
                    VelteTecCardDefaults.Companion.getClass();
                    return ServiceLocator.getComponent().findStationComponentProvider.get();
                }
            case 26:
                {
                    VelteTecCardDefaults.Companion.getClass();
                    return ServiceLocator.getComponent().parkingTransactionsComponentProvider.get();
                }
            case 27:
                {
                    VelteTecCardDefaults.Companion.getClass();
                    return ServiceLocator.getComponent().pushPermissionComponentProvider.get();
                }
            case 28:
                {
                    VelteTecCardDefaults.Companion.getClass();
                    // Index 28 is the last explicit case; a new dependency needs its own case
                    // before default, otherwise its index silently returns the fetch source.
                    return ServiceLocator.getComponent().loginNavigationItemsCreatorProvider.get();
                }
            // Catches every index not listed above, so 29, -1 and 1000 all return the fetch source
            // cast to FetchSource.
            default:
                {
                    VelteTecCardDefaults.Companion.getClass();
                    return (FetchSource) ServiceLocator.getComponent().fetchSourceProvider.get();
                }
        }
    }
}
