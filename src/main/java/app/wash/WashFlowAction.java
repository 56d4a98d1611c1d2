/*
 * Runs one of three wash-flow steps for the wash-started popover view model, chosen by the mode
 * given at construction, and always returns Unit. Mode 0 opens a dialog for the wash FAQ category
 * on the popover navigator. Mode 1 switches the popover into the completed, awaiting-receipt state
 * and schedules mode 2 for ninety seconds later. Mode 2, like any other unmatched mode, logs a
 * message, marks the wash completed and sets the outro animation parameters.
 */
package app.wash;

import com.google.android.gms.internal.mlkit_vision_barcode.ke_2;

import app.animation.LottieAnimationParams;

import app.daldatra.DaldaTraDialog;

import app.logging2.Logger2;

import app.webview.DelayedAction;

import dk.brarono.feature.common.faq.domain.FaqCategory;
import dk.brarono.feature.common.station.popover.wash.TaktWashAnimationState;

import dialogs.PopoverNavigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import torsaria.flowcomponents.station.wash.WashProgress;

public final class WashFlowAction
        implements Function0 {
    public final int mode;
    public final WashStartedPopoverViewModel viewModel;

    public WashFlowAction(WashStartedPopoverViewModel washStartedPopoverViewModel, int n) {
        this.mode = n;
        this.viewModel = washStartedPopoverViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            default: {
                Logger2.AutoStartLogger.log("enquedAnimationParams = TaktWashAnimationState.OUTRO.animationParams");
                WashStartedPopoverViewModel washStartedPopoverViewModel = this.viewModel;
                washStartedPopoverViewModel.washCompleted = true;
                // This sets animationState, not the observable animationParams that mode 1 sets.
                washStartedPopoverViewModel.animationState = TaktWashAnimationState.OUTRO.getAnimationParams();
                return Unit.INSTANCE;
            }
            case 1: {
                WashProgress.State state = WashProgress.State.washCompleteAwaitingReceipt;
                WashStartedPopoverViewModel washStartedPopoverViewModel = this.viewModel;
                // completeShown is cleared before updateTexts and set after it, so updateTexts
                // runs while completeShown is false.
                washStartedPopoverViewModel.completeShown = false;
                washStartedPopoverViewModel.updateTexts(state);
                washStartedPopoverViewModel.washCompleted = true;
                washStartedPopoverViewModel.completeShown = true;
                LottieAnimationParams lottieAnimationParams = WashAnimations.INSTANCE.animationParamsFor(state);
                washStartedPopoverViewModel.animationParams.set(lottieAnimationParams);
                // After 90 seconds, run mode 2 to enqueue the outro animation
                new DelayedAction(90000L, new WashFlowAction(washStartedPopoverViewModel, 2)).start();
                return Unit.INSTANCE;
            }
            // Case 0 has no body and drops out of the switch to the FAQ dialog code below.
            case 0: 
        }
        PopoverNavigator popoverNavigator = this.viewModel.host;
        DaldaTraDialog daldaTraDialog = new DaldaTraDialog(popoverNavigator, ke_2.b(FaqCategory.WASH));
        popoverNavigator.push(daldaTraDialog, true, null, false);
        return Unit.INSTANCE;
    }
}
