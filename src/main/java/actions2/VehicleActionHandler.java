/*
 * Runs one of two no-argument actions for a WashProgramSelectViewModel, picked by the classId
 * fixed at construction. A classId of 0 opens a fixed web page with an ACTION_VIEW intent started
 * from the current activity. Any other value dismisses the view model's popover dialog and then
 * tells it that the vehicle selector closed. Each branch returns Unit, so the object fits as a
 * Kotlin Function0 callback.
 */
package actions2;

import android.content.Intent;
import android.net.Uri;

import app.bindings.AppContext;
import app.dialogs.MessageDialogPresenter;

import dk.brarono.sharedapplication.ui.activities.BaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VehicleActionHandler implements Function0 {
    public final int classId;
    public final WashProgramSelectViewModel this$0;

    public VehicleActionHandler(WashProgramSelectViewModel washProgramSelectViewModel, int classId) {
        this.classId = classId;
        this.this$0 = washProgramSelectViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.fuelstation.example/privat/produkter/bilvask"));
                BaseActivity activity = (BaseActivity) AppContext.currentActivity.get();
                // The current activity reference may be empty; the page is then not opened and the
                // call returns quietly.
                if (activity == null) {
                    return Unit.INSTANCE;
                }
                activity.startActivity(intent);
                return Unit.INSTANCE;
            default:
                WashProgramSelectViewModel washProgramSelectViewModel = this.this$0;
                MessageDialogPresenter messageDialogPresenter = washProgramSelectViewModel.popoverObservable;
                // The popover may be unset; onDismissVehicleSelector runs whether or not there was
                // a dialog to dismiss.
                if (messageDialogPresenter != null) {
                    messageDialogPresenter.dismiss();
                }
                washProgramSelectViewModel.onDismissVehicleSelector();
                return Unit.INSTANCE;
        }
    }
}
