/*
 * Function1 callback that handles one of three kinds of payment selection result; the variant
 * number, fixed at construction, decides which. Each kind may pick a payment method on the
 * onboarding view model, and then it resets the payment selection flow.
 */
package app.calsalio;

import dk.brarono.okdevicekit.entities.OkCard;
import dk.brarono.okdevicekit.entities.PaymentMethod;

import app.payment2.SelectablePaymentMethod;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Handles the results of the payment method selection flows. */
public final class PaymentMethodSelectionHandler implements Function1 {
    public final int variant;
    public final AndroidAutoOnboardingViewModel viewModel;

    public PaymentMethodSelectionHandler(AndroidAutoOnboardingViewModel androidAutoOnboardingViewModel, int i) {
        this.variant = i;
        this.viewModel = androidAutoOnboardingViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                // Variant 0 unwraps the SelectablePaymentMethod and selects the payment method it
                // carries.
                SelectablePaymentMethod selectablePaymentMethod = (SelectablePaymentMethod) obj;
                AndroidAutoOnboardingViewModel androidAutoOnboardingViewModel = this.viewModel;
                androidAutoOnboardingViewModel.selectPaymentMethod(selectablePaymentMethod.paymentMethod);
                androidAutoOnboardingViewModel.resetPaymentSelectionFlow();
                return Unit.INSTANCE;
            case 1:
                OkCard okCard = (OkCard) obj;
                AndroidAutoOnboardingViewModel androidAutoOnboardingViewModel2 = this.viewModel;
                // Variant 1 accepts a null card. In that case it starts the state observer instead
                // of selecting a method, and the flow is not reset.
                if (okCard == null) {
                    androidAutoOnboardingViewModel2.startStateObserver();
                } else {
                    androidAutoOnboardingViewModel2.selectPaymentMethod(okCard);
                    androidAutoOnboardingViewModel2.resetPaymentSelectionFlow();
                }
                return Unit.INSTANCE;
            default:
                PaymentMethod paymentMethod = (PaymentMethod) obj;
                boolean allowedForCarApp = paymentMethod.getRestrictions().isAllowedForCarApp();
                AndroidAutoOnboardingViewModel androidAutoOnboardingViewModel3 = this.viewModel;
                // Any other variant selects the method only when its restrictions allow the car
                // app. A disallowed method is dropped, but the flow is still reset.
                if (allowedForCarApp) {
                    androidAutoOnboardingViewModel3.selectPaymentMethod(paymentMethod);
                }
                androidAutoOnboardingViewModel3.resetPaymentSelectionFlow();
                return Unit.INSTANCE;
        }
    }
}
