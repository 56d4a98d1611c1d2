/*
 * Packs a deferred action as a Runnable. The constructor stores a kind code and up to three
 * untyped objects, and run() switches on the kind to cast them and call one handler. Most handlers
 * are map zoom, EV charging, parking or payment actions that settle a Promise; the others build
 * and log Firebase Performance metrics or a Firebase Remote Config personalization event. The
 * three object fields have no fixed meaning across kinds: each case decides which one is the
 * receiver, the argument or the completion. Callers must therefore place the objects where the
 * matching case reads them.
 */
package shape.dk.okbil.pages.find;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.perf.transport.TransportManager;
import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.GaugeMetric;
import com.google.firebase.perf.v1.NetworkRequestMetric;
import com.google.firebase.perf.v1.PerfMetric;
import com.google.firebase.perf.v1.TraceMetric;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.Personalization;

import dk.brarono.componentkit3.Promise;
import dk.brarono.okbilistkit.components.models.credit_agreement.RecommendedPaymentMethodProduct;
import dk.brarono.okbilistkit.components.models.credit_agreement.RecommendedPaymentMethodsComponentInterface;
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol;

import app.di2.AppComponent;
import app.barcode.EVMapRegion;
import app.checkout.RecommendedPaymentMethodsErrorLambda;
import app.checkout.ProductConfirmViewModel;
import app.dravorix.DispatchingSuspendLambda;
import app.wash.api.VelteTecCardDefaults;
import app.wash.api.ServiceLocator;

import shape.dk.okbil.pages.find.ev_charging.MapEVChargingViewModel;
import shape.dk.okbil.pages.find.ev_charging.entities.EVMarkerItem;
import shape.dk.okbil.pages.find.free_ev_charging.FreeEVPopoverViewModel;
import shape.dk.okbil.pages.find.parking.MapParkingViewModel;

import torsaria.definitions.ProductType;
import torsaria.flowcomponents.parking.confirm.ParkingConfirmationProviderComponent;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class MapViewModelActionTask implements Runnable {
    /**
     * Roles shift by kind. In kind 5, target holds the list and argument holds the view model. In
     * kinds 6, 10 to 12 and the default branch, callback is not a Promise but a String, a process
     * state or a config container.
     */
    public final Object argument;
    public final Object callback;
    public final int kind;
    public final Object target;

    /**
     * General form: the first object becomes target, the second argument and the third callback,
     * whatever the kind.
     */
    public MapViewModelActionTask(Object obj, Object obj2, int i, Object obj3) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
        this.callback = obj3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RecommendedPaymentMethodProduct recommendedPaymentMethodProduct;
        // Kinds 0 to 13 each select one branch. Any other value, negative ones included, falls to
        // the Remote Config personalization branch.
        switch (this.kind) {
            case 0:
                MapViewModel.runZoomToCenterParkingArea((MapViewModel) this.target, (LatLng) this.argument, (Promise) this.callback);
                return;
            case 1:
                MapViewModel.runZoomToBounds((MapViewModel) this.target, (LatLngBounds) this.argument, (Promise) this.callback);
                return;
            case 2:
                // Kinds 2 and 3 pass the argument before the view model, unlike kinds 0 and 1.
                MapViewModel.runZoomToLocations((List) this.argument, (MapViewModel) this.target, (Promise) this.callback);
                return;
            case 3:
                MapViewModel.runZoomToRoamingCluster((EVMapRegion) this.argument, (MapViewModel) this.target, (Promise) this.callback);
                return;
            case 4:
                MapEVChargingViewModel.dispatchDoSelectMapPin((MapEVChargingViewModel) this.target, (EVMarkerItem) this.argument, (Promise) this.callback);
                return;
            case 5:
                // Here target is cast to List and argument to the view model, the reverse of kind
                // 4, so a kind 5 task must be built with those two objects swapped.
                MapEVChargingViewModel.dispatchShowRennoFenChargingStations((List) this.target, (MapEVChargingViewModel) this.argument, (Promise) this.callback);
                return;
            case 6:
                // Both argument and callback are strings here, and no Promise is involved.
                FreeEVPopoverViewModel.queryFreeChargingSessionStatus((FreeEVPopoverViewModel) this.target, (String) this.argument, (String) this.callback);
                return;
            case 7:
                MapParkingViewModel.runShowParkingPopover((MapParkingViewModel) this.target, (Promise) this.callback, (ParkingAreaProtocol) this.argument);
                return;
            case 8:
                ((SessionManager) this.target).initializeGauges((Context) this.argument, (PerfSession) this.callback);
                return;
            case 9:
                ParkingConfirmationProviderComponent.runShowConfirmedFeedback((ParkingConfirmationProviderComponent) this.target, (String) this.argument, (Promise) this.callback);
                return;
            case 10:
                // Wraps the network metric in a new PerfMetric builder and logs it synchronously
                // with the process state carried in callback. Kinds 11 and 12 repeat this for a
                // trace metric and a gauge metric.
                TransportManager eventPublisher = (TransportManager) this.target;
                NetworkRequestMetric metric = (NetworkRequestMetric) this.argument;
                ApplicationProcessState applicationProcessState = (ApplicationProcessState) this.callback;
                PerfMetric.Builder builder = PerfMetric.newBuilder();
                builder.setNetworkRequestMetric(metric);
                eventPublisher.syncLog(builder, applicationProcessState);
                return;
            case 11:
                TransportManager eventPublisher2 = (TransportManager) this.target;
                TraceMetric metric2 = (TraceMetric) this.argument;
                ApplicationProcessState applicationProcessState2 = (ApplicationProcessState) this.callback;
                PerfMetric.Builder builder2 = PerfMetric.newBuilder();
                builder2.setTraceMetric(metric2);
                eventPublisher2.syncLog(builder2, applicationProcessState2);
                return;
            case 12:
                TransportManager eventPublisher3 = (TransportManager) this.target;
                GaugeMetric metric3 = (GaugeMetric) this.argument;
                ApplicationProcessState applicationProcessState3 = (ApplicationProcessState) this.callback;
                // Dereferences the publisher, so a null target throws here before a builder is
                // created.
                eventPublisher3.getClass();
                PerfMetric.Builder builder3 = PerfMetric.newBuilder();
                builder3.setGaugeMetric(metric3);
                eventPublisher3.syncLog(builder3, applicationProcessState3);
                return;
            case 13:
                final ProductConfirmViewModel productConfirmViewModel = (ProductConfirmViewModel) this.target;
                ProductType productType = (ProductType) this.argument;
                final Promise promise = (Promise) this.callback;
                // Maps the product type to a recommendation product. When no mapping exists, the
                // task returns without querying anything.
                recommendedPaymentMethodProduct = RecommendedPaymentMethodProduct.Companion.toRecommendedPaymentMethodProduct(productType);
                if (recommendedPaymentMethodProduct != null) {
                    VelteTecCardDefaults.Companion.getClass();
                    // Asks the recommended payment methods component, fetched from the app
                    // component, whether any methods can be recommended for this product given the
                    // view model's selected payment method. The value handler is bound to the view
                    // model and the product, and the error handler to the view model and the
                    // promise.
                    ServiceLocator.getAppComponent().recommendedPaymentMethodsComponentProvider.get().hasPaymentMethodsToRecommend(recommendedPaymentMethodProduct, productConfirmViewModel.getSelectedPaymentMethod()).onMainValue(new DispatchingSuspendLambda(productConfirmViewModel, recommendedPaymentMethodProduct, null, 18)).onMainError(new RecommendedPaymentMethodsErrorLambda(productConfirmViewModel, promise));
                    return;
                }
                return;
            default:
                // Logs a personalization assignment for one config key. It stops quietly if no
                // analytics connector is available, if either JSON object in the container is
                // empty, if the key has no entry, or if that entry has no choiceId.
                Personalization personalization = (Personalization) this.target;
                String str = (String) this.argument;
                ConfigContainer experimentConfig = (ConfigContainer) this.callback;
                AnalyticsConnector analyticsProvider = personalization.b.get();
                if (analyticsProvider == null) {
                    return;
                }
                JSONObject jSONObject = experimentConfig.e;
                if (jSONObject.length() < 1) {
                    return;
                }
                JSONObject jSONObject2 = experimentConfig.b;
                if (jSONObject2.length() < 1) {
                    return;
                }
                JSONObject optJSONObject = jSONObject.optJSONObject(str);
                if (optJSONObject == null) {
                    return;
                }
                String optString = optJSONObject.optString("choiceId");
                if (optString.isEmpty()) {
                    return;
                }
                // Check and store happen under one lock, so two tasks with the same key and choice
                // cannot both get through. For key k: choice A logs once, a repeated A logs
                // nothing, and a later B replaces A and logs again.
                synchronized (personalization.c) {
                    if (optString.equals(((Map) personalization.c).get(str))) {
                        return;
                    }
                    ((Map) personalization.c).put(str, optString);
                }
                // The assignment event carries the key, the key's value from the second JSON
                // object, and fields from the key's entry. armIndex defaults to -1 when absent; a
                // missing string field becomes an empty string.
                Bundle bundle = new Bundle();
                bundle.putString("arm_key", str);
                bundle.putString("arm_value", jSONObject2.optString(str));
                bundle.putString("personalization_id", optJSONObject.optString("personalizationId"));
                bundle.putInt("arm_index", optJSONObject.optInt("armIndex", -1));
                bundle.putString("group", optJSONObject.optString("group"));
                analyticsProvider.logEvent("fp", "personalization_assignment", bundle);
                // A second event carries only the choice id.
                Bundle bundle2 = new Bundle();
                bundle2.putString("_fpid", optString);
                analyticsProvider.logEvent("fp", "_fpc", bundle2);
                return;
        }
    }

    /**
     * MapViewModel form: the first object becomes the argument, not the target, so callers pass
     * the value before the view model.
     */
    public MapViewModelActionTask(Object obj, MapViewModel mapViewModel, Promise promise, int i) {
        this.kind = i;
        this.argument = obj;
        this.target = mapViewModel;
        this.callback = promise;
    }

    /**
     * Fixes kind 7, the parking popover case, with the promise and parking area in their expected
     * fields.
     */
    public MapViewModelActionTask(MapParkingViewModel mapParkingViewModel, Promise promise, ParkingAreaProtocol parkingAreaProtocol) {
        this.kind = 7;
        this.target = mapParkingViewModel;
        this.callback = promise;
        this.argument = parkingAreaProtocol;
    }
}
