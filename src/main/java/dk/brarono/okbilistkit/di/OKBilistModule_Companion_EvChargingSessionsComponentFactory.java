/*
 * Builds an EVChargingSessionsComponent by handing a ChargingSessionSource and an
 * EVSessionObserver to OKBilistModule.Companion. get() reads the two collaborators from the e_2
 * providers kept in its fields and forwards them to the static evChargingSessionsComponent. That
 * method makes the module call and passes the result to vc_2.a before returning it.
 */
package dk.brarono.okbilistkit.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

import evcharging.sessions.ChargingSessionSource;
import evcharging.sessions.EVChargingSessionsComponent;
import evcharging.sessions.EVSessionObserver;

public final class OKBilistModule_Companion_EvChargingSessionsComponentFactory implements e_2 {
    private final e_2 evSessionStatusProvider;

    private final e_2 activityLedgerSubscriberProvider;

    private OKBilistModule_Companion_EvChargingSessionsComponentFactory(e_2 evSessionStatusProvider,
            e_2 activityLedgerSubscriberProvider) {
        this.evSessionStatusProvider = evSessionStatusProvider;
        this.activityLedgerSubscriberProvider = activityLedgerSubscriberProvider;
    }

    /**
     * Every call asks both providers again and repeats the module call, since no result is kept
     * here. The providers are read left to right, and one that yields another type fails with
     * ClassCastException at its cast.
     */
    @Override
    public EVChargingSessionsComponent get() {
        return evChargingSessionsComponent(
                (ChargingSessionSource) evSessionStatusProvider.get(),
                (EVSessionObserver) activityLedgerSubscriberProvider.get()
        );
    }

    public static OKBilistModule_Companion_EvChargingSessionsComponentFactory create(
            e_2 evSessionStatusProvider,
            e_2 activityLedgerSubscriberProvider) {
        return new OKBilistModule_Companion_EvChargingSessionsComponentFactory(
                evSessionStatusProvider,
                activityLedgerSubscriberProvider
        );
    }

    public static EVChargingSessionsComponent evChargingSessionsComponent(ChargingSessionSource evSessionStatus,
            EVSessionObserver activityLedgerSubscriber) {
        EVChargingSessionsComponent component = OKBilistModule.Companion.evChargingSessionsComponent(
                evSessionStatus,
                activityLedgerSubscriber
        );
        vc_2.a(component);
        return component;
    }
}
