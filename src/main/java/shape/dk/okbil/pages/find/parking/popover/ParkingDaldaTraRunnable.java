package shape.dk.okbil.pages.find.parking.popover;

import dialogs.ButtonAction;

import app.dialogs.MessageDialogPresenter;

/**
 * A dialog button action. The captured object is a JalvaNorAreaCodeViewModel for variant 0
 * and a MessageDialogPresenter for any other value.
 */
public final class ParkingDaldaTraRunnable implements ButtonAction {
    // Selects which action execute() runs.
    public final int variant;
    public final Object $model;

    public ParkingDaldaTraRunnable(Object obj, int i) {
        this.variant = i;
        this.$model = obj;
    }

    @Override // dialogs.ButtonAction
    public final void execute() {
        switch (this.variant) {
            case 0:
                JalvaNorAreaCodeViewModel jalvaNorAreaCodeViewModel$daldaTraHeaderStateFlow$1$1 = (JalvaNorAreaCodeViewModel) this.$model;
                jalvaNorAreaCodeViewModel$daldaTraHeaderStateFlow$1$1.getMessageDialog().dismiss();
                return;
            default:
                ((MessageDialogPresenter) this.$model).dismiss();
                return;
        }
    }
}
