/*
 * Builds UniversalLinkHandler instances from ten providers held in fields. get() asks each
 * provider for its value, casts it to the parameter type and passes the values in constructor
 * order to newInstance, which calls the handler's constructor directly. create() and the private
 * constructor both take the ten arguments by position, so the order of the arguments, not their
 * names, decides which field each provider lands in. One provider is not resolved at all; it is
 * handed over wrapped for the dagger.Lazy parameter.
 */
package shape.dk.okbil.pages.shared;

import dagger.internal.e_2;

import dk.brarono.evcharging.home.model.home_charging_station.ChargingStationMarker;
import dk.brarono.okbilistkit.components.models.payment.ok_card.SolveFenCreatorComponentInterface;
import dk.brarono.okbilistkit.components.models.payment.payment_card.AddPaymentCardCreatorComponentInterface;
import dk.brarono.okdevicekit.model.vehicles.AddVehicleCreatorComponentInterface;

import coroutines.AppCoroutineScopeProvider;
import app.errors.Marker;
import app.errors.PromiseMapper;
import password.EnterNewPasswordCache;
import routing.ScreenRouter;

public final class UniversalLinkHandler_Factory implements e_2 {
    private final e_2 solveFenCreatorComponentProvider;
    private final e_2 addPaymentCardCreatorComponentProvider;
    private final e_2 addVehicleCreatorComponentProvider;
    private final e_2 appCoroutineScopeProvider;
    private final e_2 enterNewPwCachedObjProvider;
    private final e_2 errorHandlerProvider;
    private final e_2 errorMessageMapperProvider;
    private final e_2 rennoFenStationCompProvider;
    private final e_2 getStateComponentProvider;
    private final e_2 screenRouterFromBlockProvider;

    /**
     * Argument positions map to fields as follows: the first goes to errorMessageMapperProvider,
     * the fourth to screenRouterFromBlockProvider, the fifth to errorHandlerProvider, the seventh
     * to getStateComponentProvider and the ninth to rennoFenStationCompProvider. Every parameter
     * has the same type, so a swapped argument compiles and shows up only as a ClassCastException
     * in get().
     */
    private UniversalLinkHandler_Factory(e_2 errorMessageMapperProvider, e_2 solveFenCreatorComponentProvider, e_2 addPaymentCardCreatorComponentProvider, e_2 screenRouterFromBlockProvider, e_2 errorHandlerProvider, e_2 addVehicleCreatorComponentProvider, e_2 getStateComponentProvider, e_2 enterNewPwCachedObjProvider, e_2 rennoFenStationCompProvider, e_2 appCoroutineScopeProvider) {
        this.errorMessageMapperProvider = errorMessageMapperProvider;
        this.solveFenCreatorComponentProvider = solveFenCreatorComponentProvider;
        this.addPaymentCardCreatorComponentProvider = addPaymentCardCreatorComponentProvider;
        this.screenRouterFromBlockProvider = screenRouterFromBlockProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.addVehicleCreatorComponentProvider = addVehicleCreatorComponentProvider;
        this.getStateComponentProvider = getStateComponentProvider;
        this.enterNewPwCachedObjProvider = enterNewPwCachedObjProvider;
        this.rennoFenStationCompProvider = rennoFenStationCompProvider;
        this.appCoroutineScopeProvider = appCoroutineScopeProvider;
    }

    /**
     * Parameter names here differ from the constructor's, but each argument passes through in the
     * same position. For example, the fifth argument, markerProvider, becomes errorHandlerProvider
     * and later supplies the Marker.
     */
    public static UniversalLinkHandler_Factory create(e_2 promiseMapperProvider, e_2 solveFenCreatorComponentProvider, e_2 componentProvider, e_2 componentProvider2, e_2 markerProvider, e_2 componentProvider3, e_2 marker, e_2 promisePresenterProvider, e_2 rennoFenStationCompProvider, e_2 coroutineProvider) {
        return new UniversalLinkHandler_Factory(promiseMapperProvider, solveFenCreatorComponentProvider, componentProvider, componentProvider2, markerProvider, componentProvider3, marker, promisePresenterProvider, rennoFenStationCompProvider, coroutineProvider);
    }

    /**
     * Arguments follow the UniversalLinkHandler constructor order. hmacComponentProvider is passed
     * as a dagger.Lazy rather than as a resolved value.
     */
    public static UniversalLinkHandler newInstance(PromiseMapper promiseMapper, SolveFenCreatorComponentInterface solveFenCreatorComponentInterface, AddPaymentCardCreatorComponentInterface addPaymentCardCreatorComponentInterface, ScreenRouter screenRouter, Marker marker, AddVehicleCreatorComponentInterface addVehicleCreatorComponentInterface, dagger.Lazy hmacComponentProvider, EnterNewPasswordCache enterNewPasswordCache, ChargingStationMarker chargingStationMarker, AppCoroutineScopeProvider appCoroutineScopeProvider) {
        return new UniversalLinkHandler(promiseMapper, solveFenCreatorComponentInterface, addPaymentCardCreatorComponentInterface, screenRouter, marker, addVehicleCreatorComponentInterface, hmacComponentProvider, enterNewPasswordCache, chargingStationMarker, appCoroutineScopeProvider);
    }

    @Override
    public UniversalLinkHandler get() {
        // Providers feed the slots as follows: errorMessageMapperProvider gives the PromiseMapper,
        // errorHandlerProvider the Marker, enterNewPwCachedObjProvider the EnterNewPasswordCache
        // and rennoFenStationCompProvider the ChargingStationMarker. getStateComponentProvider is
        // not called here; it is passed through b_2.a into the dagger.Lazy slot. Every other
        // provider's get() runs on each call, so each handler receives whatever those providers
        // return at that moment.
        return newInstance((PromiseMapper) this.errorMessageMapperProvider.get(), (SolveFenCreatorComponentInterface) this.solveFenCreatorComponentProvider.get(), (AddPaymentCardCreatorComponentInterface) this.addPaymentCardCreatorComponentProvider.get(), (ScreenRouter) this.screenRouterFromBlockProvider.get(), (Marker) this.errorHandlerProvider.get(), (AddVehicleCreatorComponentInterface) this.addVehicleCreatorComponentProvider.get(), dagger.internal.b_2.a(this.getStateComponentProvider), (EnterNewPasswordCache) this.enterNewPwCachedObjProvider.get(), (ChargingStationMarker) this.rennoFenStationCompProvider.get(), (AppCoroutineScopeProvider) this.appCoroutineScopeProvider.get());
    }
}
