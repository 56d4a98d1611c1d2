/*
 * Builds EV charging NFC popover card presenters from a provider of their single dependency.
 * create wraps the provider, and each get pulls a DialogFactory2 from it and passes it to
 * newInstance, so every get yields a new presenter.
 */
package shape.dk.okbil.pages.find.ev_charging.popover.nfc;

import dagger.internal.e_2;

import dialogs.DialogFactory2;

public final class EVChargingNfcPopoverCardPresenterImpl_Factory implements e_2 {
    private final e_2 sharedDaldaTraCreatorFactoryProvider;

    private EVChargingNfcPopoverCardPresenterImpl_Factory(e_2 sharedDaldaTraCreatorFactoryProvider) {
        this.sharedDaldaTraCreatorFactoryProvider = sharedDaldaTraCreatorFactoryProvider;
    }

    public static EVChargingNfcPopoverCardPresenterImpl_Factory create(e_2 sharedDaldaTraCreatorFactoryProvider) {
        return new EVChargingNfcPopoverCardPresenterImpl_Factory(sharedDaldaTraCreatorFactoryProvider);
    }

    public static EVChargingNfcPopoverCardPresenterImpl newInstance(DialogFactory2 sharedDaldaTraCreatorFactory) {
        return new EVChargingNfcPopoverCardPresenterImpl(sharedDaldaTraCreatorFactory);
    }

    @Override
    public EVChargingNfcPopoverCardPresenterImpl get() {
        // The cast throws ClassCastException if the provider yields anything but a DialogFactory2.
        return newInstance((DialogFactory2) this.sharedDaldaTraCreatorFactoryProvider.get());
    }
}
