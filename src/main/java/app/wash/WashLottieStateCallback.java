/*
 * Keeps the view model's waiting constraint in step with its interaction lock whenever an observed
 * property changes.
 */
package app.wash;

import androidx.databinding.Observable;

import dk.brarono.feature.common.station.popover.wash.LottieViewContainerLayoutStates;

public final class WashLottieStateCallback
        extends Observable.OnPropertyChangedCallback {
    public final WashStartedPopoverViewModel viewModel;

    public WashLottieStateCallback(WashStartedPopoverViewModel washStartedPopoverViewModel) {
        this.viewModel = washStartedPopoverViewModel;
    }

    @Override
    public final void onPropertyChanged(Observable observable, int n) {
        WashStartedPopoverViewModel washStartedPopoverViewModel = this.viewModel;
        // A locked view model gets the loaded-state constraint id; an unlocked one gets the
        // waiting-state id.
        if (washStartedPopoverViewModel.interactionLocked.get()) {
            int n2 = LottieViewContainerLayoutStates.STATE_LOADED.getConstraintId();
            washStartedPopoverViewModel.waitingConstraint.set(n2);
            return;
        }
        int n3 = LottieViewContainerLayoutStates.WAITING_STATE.getConstraintId();
        washStartedPopoverViewModel.waitingConstraint.set(n3);
    }
}
