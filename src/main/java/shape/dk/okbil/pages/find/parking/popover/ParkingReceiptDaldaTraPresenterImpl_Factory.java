/*
 * Builds ParkingReceiptDaldaTraPresenterImpl for dependency injection. Each get() call pulls a
 * DialogFactory2 from the held provider and passes it to the presenter's constructor.
 */
package shape.dk.okbil.pages.find.parking.popover;

import dagger.internal.Factory;

import dialogs.DialogFactory2;

public final class ParkingReceiptDaldaTraPresenterImpl_Factory implements Factory {
    /**
     * Typed as a raw Factory, so its result is cast to DialogFactory2 in get(); a provider of
     * another type fails there.
     */
    private final Factory sharedDaldaTraCreatorFactoryProvider;

    private ParkingReceiptDaldaTraPresenterImpl_Factory(Factory sharedDaldaTraCreatorFactoryProvider) {
        this.sharedDaldaTraCreatorFactoryProvider = sharedDaldaTraCreatorFactoryProvider;
    }

    public static ParkingReceiptDaldaTraPresenterImpl_Factory create(Factory sharedDaldaTraCreatorFactoryProvider) {
        return new ParkingReceiptDaldaTraPresenterImpl_Factory(sharedDaldaTraCreatorFactoryProvider);
    }

    /**
     * Lets callers that already hold a DialogFactory2 build the presenter without going through a
     * provider.
     */
    public static ParkingReceiptDaldaTraPresenterImpl newInstance(DialogFactory2 sharedDaldaTraCreatorFactory) {
        return new ParkingReceiptDaldaTraPresenterImpl(sharedDaldaTraCreatorFactory);
    }

    @Override
    public ParkingReceiptDaldaTraPresenterImpl get() {
        return newInstance((DialogFactory2) this.sharedDaldaTraCreatorFactoryProvider.get());
    }
}
