/*
 * A no-argument callback driven by SettingsViewModel: one branch builds a chain of coordinator
 * components from the view model's factories and launches a coroutine, and the other resets
 * errorState to null.
 */
package app.settings;

import androidx.lifecycle.ViewModelKt;

import app.bindings.AppContext;

import dialogs.AccountSource;
import dialogs.NavigationPresenterCreator;
import dialogs.NavigationStack;

import coroutinescope.CoroutineLauncher;

import dk.brarono.okbilistkit.components.models.user.flow.UserCoordinatorStatusComponent;
import dk.brarono.sharedapplication.ui.activities.BaseActivity;

import shape.dk.okbil.library.OKDaldaTraCreator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// kind 0 starts the user flow for the current activity; any other kind clears the dialog state
public final class UserFlowAction implements Function0<Unit> {
    public final SettingsViewModel viewModel;
    public final int kind;

    public UserFlowAction(SettingsViewModel vm , int typekind) { 
        kind = typekind; 
        viewModel = vm; 
    } 

    @Override
    public Unit invoke() {
        switch (kind) {
            case 0: {
                // The current activity may be gone; if it is null, nothing is built or launched
                // and the callback still returns Unit.
                BaseActivity activity = (BaseActivity) AppContext.currentActivity.get();
                if (activity != null) {
                    // Builds the coordinator from the view model's navigation component for this
                    // activity, passing in a view model created with AccountSource.
                    final var coordinatorComponent = viewModel.navigationComponent.createDialog(activity).createDaldaTra(viewModel.anyNavigationViewModelCreator.create(AccountSource.instance), null, true, false, null);
                    var navigationPresenterCreator = new NavigationPresenterCreator(
                        coordinatorComponent, 
                        new NavigationStack(), 
                        false
                    );
                    // The same coordinatorComponent feeds both the presenter creator and the
                    // status component, so the two share one coordinator.
                    final var userComponent = 
                        viewModel.removeUserByIdUseCase.create(
                            navigationPresenterCreator,
                            viewModel.loginNavigationItemsCreator,
                            new UserCoordinatorStatusComponent(coordinatorComponent)
                        );
                    // Starts a NoopClick over userComponent and the view model in the view model's
                    // viewModelScope, which androidx cancels when that view model is cleared.
                    CoroutineLauncher.launch(
                        ViewModelKt.getViewModelScope(viewModel),
                        null, null,
                        new NoopClick(userComponent, viewModel, null),
                        3
                    );
                }

                return Unit.INSTANCE;
            }
            default: {
                // Setting errorState to null clears whichever dialog option was published, such as
                // those set by DialogChoiceAction.
                viewModel.errorState.setValue(null);
                return Unit.INSTANCE;
            }
        }
    }
}
