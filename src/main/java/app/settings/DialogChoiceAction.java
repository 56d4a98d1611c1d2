/*
 * A no-argument callback that closes the current dialog and then publishes a follow-up
 * confirmation dialog to the view model's errorState.
 */
package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import dialogs.DialogStateBase;

// kind 0 asks to confirm log out; any other kind asks to confirm account deletion
public final class DialogChoiceAction implements Function0 {
    public final DialogStateBase dialog;
    public final SettingsViewModel viewModel;
    public final int kind;

    public DialogChoiceAction(DialogStateBase a , SettingsViewModel b, int typekind) { 
        kind = typekind; 
        dialog = a; 
        viewModel = b; 
    } 

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                // Both branches dismiss the showing dialog before they set the next dialog option.
                dialog.dismiss();
                var v = viewModel.errorState;
                v.setValue(ConfirmLogOutDialog.instance);
                // Returns Unit because the Kotlin Function0 contract needs a return value even for
                // callbacks that only cause side effects.
                return Unit.INSTANCE;
            }
            default: {
                dialog.dismiss();
                var v = viewModel.errorState;
                v.setValue(ConfirmDeleteAccountDialog.instance);
                return Unit.INSTANCE;
            }
        }
    }
}
