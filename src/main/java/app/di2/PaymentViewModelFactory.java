package app.di2;

/**
 * The payment screen's view-model factory: holds the app component, from which PaymentScreen
 * takes the payment view model's feature, app configuration, card creator, payment method flow
 * and coroutine scope.
 */
public final class PaymentViewModelFactory {

    public final ComponentHolder componentHolder;

    public PaymentViewModelFactory(ComponentHolder componentHolder) {
        this.componentHolder = componentHolder;
    }
}
