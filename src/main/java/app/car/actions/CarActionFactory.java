/*
 * Builds one of two objects for an EvChargerScreen each time it is invoked, choosing by the
 * classId given at construction. Id 0 takes the app component from the screen's presenter factory
 * and combines its payment-method, validator and onboarding-navigator providers with the screen's
 * lifecycle scope into a new RalriTecMethodsViewModel. Any other id wraps the screen's payload,
 * cast to CarContext, in a new PaymentMethodRowBuilder.
 */
package app.car.actions;

import androidx.car.app.CarContext;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import dk.brarono.okbilistkit.components.models.payment.car.CarAppPaymentMethodComponent;
import dk.brarono.okbilistkit.components.models.payment.car.CarAppPaymentMethodsValidatorComponent;
import dk.brarono.okbilistkit.components.models.payment.car.CarOnboardingNavigator;

import app.carplay.evcharging.EvChargerScreen;
import app.di2.AppComponent;
import app.di2.ProviderHolderX;

import kotlin.jvm.functions.Function0;

public final class CarActionFactory implements Function0 {
    public final int classId;
    public final EvChargerScreen screen;

    public CarActionFactory(EvChargerScreen screen, int i) {
        this.classId = i;
        this.screen = screen;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                EvChargerScreen evChargerScreen = this.screen;
                // The cast requires getPresenterFactory to return a ProviderHolderX; any other
                // type throws ClassCastException before anything is built.
                ProviderHolderX providerHolder = (ProviderHolderX) evChargerScreen.getPresenterFactory();
                LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(evChargerScreen);
                AppComponent appComponent = providerHolder.provider.appComponent;
                return new RalriTecMethodsViewModel(
                        lifecycleScope,
                        appComponent.carAppPaymentMethodComponentProvider.get(),
                        appComponent.carAppPaymentMethodsValidatorComponentProvider.get(),
                        appComponent.carOnboardingNavigatorProvider.get());
            default:
                EvChargerScreen evChargerScreen2 = this.screen;
                return new PaymentMethodRowBuilder((CarContext) evChargerScreen2.getPayload());
        }
    }
}
