/*
 * Wraps one view model and a numeric action id as a no-argument Kotlin function, so a caller can
 * hand out a callback that navigates when invoked. The id is fixed at construction and read on
 * each invoke. Ids 2, 10 and 14 each push a specific destination, and every other value, including
 * negatives and ids above 16, pops back instead.
 */
package app.evcharging.navigation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Runs the navigation step selected by actionId on the view model.
public final class NavigationAction implements Function0 {

    /**
     * Set once in the constructor, so an instance performs the same step on every invoke.
     */
    public final int actionId;
    public final NavigationViewModel viewModel;

    /**
     * Any int id is accepted without checks; ids outside 0 to 16 reach the default branch.
     */
    public NavigationAction(NavigationViewModel settingsViewModel, int i) {
        this.actionId = i;
        this.viewModel = settingsViewModel;
    }

    @Override
    public final Object invoke() {
        // Example: id 14 navigates to ActionsSection.INSTANCE, while id 3, 16 or -1 calls
        // navigateBack(); each path returns Unit.INSTANCE to satisfy Function0.
        switch (this.actionId) {
            case 0:
                this.viewModel.navigateBack();
                return Unit.INSTANCE;
            case 1:
                this.viewModel.navigateBack();
                return Unit.INSTANCE;
            case 2:
                this.viewModel.navigateTo(AndroidAutoSettingsViewModel.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                this.viewModel.navigateBack();
                return Unit.INSTANCE;
            case 4:
                this.viewModel.navigateBack();
                return Unit.INSTANCE;
            case 5:
                this.viewModel.navigateBack();
                return Unit.INSTANCE;
            case 6:
                this.viewModel.navigateBack();
                return Unit.INSTANCE;
            case 7:
                this.viewModel.navigateBack();
                return Unit.INSTANCE;
            case 8:
                this.viewModel.navigateBack();
                return Unit.INSTANCE;
            case 9:
                this.viewModel.navigateBack();
                return Unit.INSTANCE;
            case 10:
                this.viewModel.navigateTo(SubpageDestination.INSTANCE);
                return Unit.INSTANCE;
            case 11:
                this.viewModel.navigateBack();
                return Unit.INSTANCE;
            case 12:
                this.viewModel.navigateBack();
                return Unit.INSTANCE;
            case 13:
                this.viewModel.navigateBack();
                return Unit.INSTANCE;
            case 14:
                this.viewModel.navigateTo(ActionsSection.INSTANCE);
                return Unit.INSTANCE;
            case 15:
                this.viewModel.navigateBack();
                return Unit.INSTANCE;
            case 16:
                this.viewModel.navigateBack();
                return Unit.INSTANCE;
            default:
                this.viewModel.navigateBack();
                return Unit.INSTANCE;
        }
    }
}
