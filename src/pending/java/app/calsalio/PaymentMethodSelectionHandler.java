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
        // 0 takes a SelectablePaymentMethod, 1 a possibly null OkCard, and any other value a
        // PaymentMethod.
        switch (this.variant) {
            case 0:
                SelectablePaymentMethod selectablePaymentMethod = (SelectablePaymentMethod) obj;
                AndroidAutoOnboardingViewModel androidAutoOnboardingViewModel = this.viewModel;
                AndroidAutoOnboardingViewModel.selectPaymentMethod(androidAutoOnboardingViewModel, selectablePaymentMethod.paymentMethod);
                // The method is selected before the selection flow is reset.
                AndroidAutoOnboardingViewModel.resetPaymentSelectionFlow(androidAutoOnboardingViewModel);
                return Unit.INSTANCE;
            case 1:
                OkCard okCard = (OkCard) obj;
                AndroidAutoOnboardingViewModel androidAutoOnboardingViewModel2 = this.viewModel;
                // A null card means nothing was chosen, so only the state observer starts; there
                // is no selection or reset.
                if (okCard == null) {
                    androidAutoOnboardingViewModel2.startStateObserver();
                } else {
                    AndroidAutoOnboardingViewModel.selectPaymentMethod(androidAutoOnboardingViewModel2, okCard);
                    AndroidAutoOnboardingViewModel.resetPaymentSelectionFlow(androidAutoOnboardingViewModel2);
                }
                return Unit.INSTANCE;
            default:
                PaymentMethod paymentMethod = (PaymentMethod) obj;
                boolean allowedForCarApp = paymentMethod.getRestrictions().isAllowedForCarApp();
                AndroidAutoOnboardingViewModel androidAutoOnboardingViewModel3 = this.viewModel;
                // A method not allowed for the car app is silently ignored, but the flow is still
                // reset either way.
                if (allowedForCarApp) {
                    AndroidAutoOnboardingViewModel.selectPaymentMethod(androidAutoOnboardingViewModel3, paymentMethod);
                }
                AndroidAutoOnboardingViewModel.resetPaymentSelectionFlow(androidAutoOnboardingViewModel3);
                return Unit.INSTANCE;
        }
    }
}
