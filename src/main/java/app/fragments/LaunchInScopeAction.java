package app.fragments;

import androidx.lifecycle.ViewModelKt;

import app.charger.edit.EditChargerDialog;

import hz.i0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Launches OnboardingDismissLambda in the view model's scope
public final class LaunchInScopeAction implements Function0 {

    public final OnboardingViewModel viewModel;
    public final EditChargerDialog payload;
    public final int kind;

    public LaunchInScopeAction(OnboardingViewModel viewModel, EditChargerDialog onDismiss, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.payload = onDismiss;
    }

    @Override
    public final Object invoke() {
        OnboardingViewModel viewModel = this.viewModel;
        int kind = this.kind;
        EditChargerDialog payload = this.payload;
        // Both kinds launch in viewModelScope, which is cancelled when the view model is cleared.
        // Kind 0 requests the lock save and kind 1 the message save of OnboardingDismissLambda.
        switch (kind) {
            case 0:
                i0_2.s(ViewModelKt.getViewModelScope(viewModel), null, null, (scope, continuation) -> new OnboardingDismissLambda(payload, viewModel).requestLockSave(continuation), 3);
                return Unit.INSTANCE;
            default:
                i0_2.s(ViewModelKt.getViewModelScope(viewModel), null, null, (scope, continuation) -> new OnboardingDismissLambda(payload, viewModel).requestMessageSave(continuation), 3);
                return Unit.INSTANCE;
        }
    }
}
