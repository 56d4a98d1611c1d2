package dk.brarono.profile.vehicles.screens.create;

import app.addvehicle.AddVehicleUiState;

import androidx.activity.OnBackPressedDispatcher;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.hapticfeedback.HapticFeedbackType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HapticBackAction implements Function0 {
    // Selects how first and second are interpreted in invoke.
    public final int kind;
    public final Object first;
    public final Object second;

    public HapticBackAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            // For kinds 0 and 1, first must be a HapticFeedback and second a Function0. The
            // confirm haptic fires before the callback.
            case 0:
                {
                    HapticFeedback feedback = (HapticFeedback) first;
                    Function0 function = (Function0) second;
                    feedback.performHapticFeedback_CdsT49E(HapticFeedbackType.Companion.getConfirm_5zf0vsI());
                    function.invoke();
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    HapticFeedback feedback = (HapticFeedback) first;
                    Function0 function = (Function0) second;
                    feedback.performHapticFeedback_CdsT49E(HapticFeedbackType.Companion.getConfirm_5zf0vsI());
                    function.invoke();
                    return Unit.INSTANCE;
                }
            // For any other kind, first is the AddVehicleUiState and second a dispatcher that may
            // be null. Back is not pressed while loading.
            default:
                {
                    AddVehicleUiState uiState = (AddVehicleUiState) first;
                    OnBackPressedDispatcher dispatcher = (OnBackPressedDispatcher) second;
                    int stable = CreateVehicleScreenRoute.$stable;
                    if (!uiState.isLoading && dispatcher != null) {
                        dispatcher.onBackPressed();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
