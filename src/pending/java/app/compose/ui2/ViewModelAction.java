/*
 * Zero-argument callback whose stored action code picks the work on a UserViewModel: 0 starts a
 * UserScreenEffect in the view model's scope through i0_2.s, and any other code opens the home app
 * through homeAppSwitchProvider.
 */
package app.compose.ui2;

import androidx.lifecycle.ViewModelKt;

import hz.i0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewModelAction implements Function0 {
    public final int action;
    public final UserViewModel viewModel;

    public ViewModelAction(UserViewModel userViewModel, int i) {
        this.action = i;
        this.viewModel = userViewModel;
    }

    @Override
    public Object invoke() {
        switch (this.action) {
            case 0:
                i0_2.s(ViewModelKt.getViewModelScope(this.viewModel), null, null, new UserScreenEffect(this.viewModel, null, 2), 3);
                break;
            default:
                this.viewModel.homeAppSwitchProvider.openHomeApp();
                break;
        }
        return Unit.INSTANCE;
    }
}
