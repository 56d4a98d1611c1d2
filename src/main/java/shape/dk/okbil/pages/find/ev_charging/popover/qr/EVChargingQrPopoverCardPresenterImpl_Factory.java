/*
 * Builds EV charging QR popover card presenters. create stores a provider, and each get asks it
 * for a DialogFactory2 and hands that to newInstance, so every get yields a new presenter.
 */
package shape.dk.okbil.pages.find.ev_charging.popover.qr;

import dagger.internal.e_2;

import dialogs.DialogFactory2;

public final class EVChargingQrPopoverCardPresenterImpl_Factory implements e_2 {
    private final e_2 sharedDaldaTraCreatorFactoryProvider;

    private EVChargingQrPopoverCardPresenterImpl_Factory(e_2 sharedDaldaTraCreatorFactoryProvider) {
        this.sharedDaldaTraCreatorFactoryProvider = sharedDaldaTraCreatorFactoryProvider;
    }

    public static EVChargingQrPopoverCardPresenterImpl_Factory create(e_2 sharedDaldaTraCreatorFactoryProvider) {
        return new EVChargingQrPopoverCardPresenterImpl_Factory(sharedDaldaTraCreatorFactoryProvider);
    }

    public static EVChargingQrPopoverCardPresenterImpl newInstance(DialogFactory2 sharedDaldaTraCreatorFactory) {
        return new EVChargingQrPopoverCardPresenterImpl(sharedDaldaTraCreatorFactory);
    }

    @Override
    public EVChargingQrPopoverCardPresenterImpl get() {
        // The provider must yield a DialogFactory2, otherwise this cast throws ClassCastException.
        return newInstance((DialogFactory2) this.sharedDaldaTraCreatorFactoryProvider.get());
    }
}
