/*
 * Carries one of three dialog-confirm actions and runs it when execute() is called, using
 * caseIndex to pick which stored objects to cast and which view model to act on. The four Object
 * slots change meaning by case. For 0 they hold the presenter, a TimeslotRestriction, a
 * ParkingConfirmViewModel and a Function0. For 1 they hold a ProductConfirmViewModel, a
 * SelectablePaymentMethod and the invalidated-purchase error. For any other index they hold a
 * JalveRexProductConfirmViewModel, a PaymentMethod and that error. Every branch casts without
 * checking, so the constructor used and the index must agree.
 */
package shape.dk.okbil.pages.find.parking.popover.confirm;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.composables.SwitchingSuspendLambda;

import dialogs.ActionCallback;

import dk.brarono.componentkit3.Promise;
import dk.brarono.okdevicekit.entities.PaymentMethod;
import dk.brarono.parkingkit.entities.ParkingPrice;

import hz.i0_2;
import hz.u0_2;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

import app.dialogs.MessageDialogPresenter;

import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.CoroutineDispatcher;

import app.payment2.SelectablePaymentMethod;

import torsaria.flowcomponents.station.pump.ProductConfirmProviderError;

import app.checkout.ProductConfirmViewModel;
import app.checkout.JalveRexProductConfirmViewModel;

public final class ParkingConfirmTask implements ActionCallback {
    public final /* synthetic */ int caseIndex;
    /**
     * Holds the TimeslotRestriction for case 0 and the confirm view model for every other case.
     */
    public final Object owner;
    /**
     * Holds the ParkingConfirmViewModel for case 0 and the payment method for every other case.
     */
    public final Object argument;
    public final MessageDialogPresenter handler;
    /**
     * Holds the Function0 for case 0 and the SelectedPaymentMethodInvalidatedPurchase error for
     * every other case.
     */
    public final Object purchase;

    /**
     * Meant for indexes 1 and above. Passing 0 here would make execute cast the ViewModel in owner
     * to a TimeslotRestriction and throw ClassCastException.
     */
    public /* synthetic */ ParkingConfirmTask(ViewModel viewModel, Object argument, MessageDialogPresenter messageDialogPresenter, ProductConfirmProviderError.SelectedPaymentMethodInvalidatedPurchase selectedPaymentMethodInvalidatedPurchase, int i) {
        this.caseIndex = i;
        this.owner = viewModel;
        this.argument = argument;
        this.handler = messageDialogPresenter;
        this.purchase = selectedPaymentMethodInvalidatedPurchase;
    }

    /**
     * Fixes the index at 0 and puts each argument in the slot case 0 reads, so this is the
     * constructor the timeslot-restriction confirm depends on.
     */
    public /* synthetic */ ParkingConfirmTask(MessageDialogPresenter messageDialogPresenter, ParkingPrice.TimeslotRestriction timeslotRestriction, ParkingConfirmViewModel parkingConfirmViewModel, Function0 function0) {
        this.caseIndex = 0;
        this.handler = messageDialogPresenter;
        this.owner = timeslotRestriction;
        this.argument = parkingConfirmViewModel;
        this.purchase = function0;
    }

    @Override
    public final void execute() {
        final int i = this.caseIndex;
        final MessageDialogPresenter messageDialogPresenter = this.handler;
        final Object obj = this.purchase;
        final Object obj2 = this.argument;
        final Object obj3 = this.owner;
        switch (i) {
            case 0:
                // Delegates to the view model's static confirm step, with the arguments in the
                // order this constructor stored them.
                ParkingConfirmViewModel.confirmTimeslotRestriction(messageDialogPresenter, (ParkingPrice.TimeslotRestriction) obj3, (ParkingConfirmViewModel) obj2, (Function0) obj);
                return;
            case 1:
                final ProductConfirmViewModel productConfirmViewModel = (ProductConfirmViewModel) obj3;
                final SelectablePaymentMethod selectablePaymentMethod = (SelectablePaymentMethod) obj2;
                final ProductConfirmProviderError.SelectedPaymentMethodInvalidatedPurchase selectedPaymentMethodInvalidatedPurchase = (ProductConfirmProviderError.SelectedPaymentMethodInvalidatedPurchase) obj;
                // The steps run in a fixed order: save the chosen method, close the dialog, then
                // fail the pending confirm with the purchase error.
                productConfirmViewModel.savePreferredPaymentMethod(selectablePaymentMethod);
                messageDialogPresenter.dismiss();
                final Promise pendingConfirmPromise = productConfirmViewModel.getPendingConfirmPromise();
                // With no pending promise there is nothing to fail, so this case then only saves
                // and dismisses.
                if (pendingConfirmPromise != null) {
                    pendingConfirmPromise.returnError(selectedPaymentMethodInvalidatedPurchase);
                    return;
                }
                return;
            // Index 2 and every value other than 0 or 1 reach this branch.
            default:
                final JalveRexProductConfirmViewModel jalveRexProductConfirmViewModel = (JalveRexProductConfirmViewModel) obj3;
                final PaymentMethod paymentMethod = (PaymentMethod) obj2;
                final ProductConfirmProviderError.SelectedPaymentMethodInvalidatedPurchase selectedPaymentMethodInvalidatedPurchase2 = (ProductConfirmProviderError.SelectedPaymentMethodInvalidatedPurchase) obj;
                final CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(jalveRexProductConfirmViewModel);
                final CoroutineDispatcher dispatcher = u0_2.a;
                // Nothing is saved or dismissed inline here. The view model's scope, the main
                // dispatcher and a SwitchingSuspendLambda built from the view model, the payment
                // method, the stored presenter and the error are all handed to i0_2.s.
                i0_2.s(viewModelScope, Dispatchers.getMain(), null, new SwitchingSuspendLambda(jalveRexProductConfirmViewModel, paymentMethod, this.handler, selectedPaymentMethodInvalidatedPurchase2, null, 17), 2);
                return;
        }
    }
}
