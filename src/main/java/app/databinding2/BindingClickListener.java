package app.databinding2;

import android.view.View;

import shape.dk.okbil.pages.find.parking.popover.ParkingProductSelectionEndTimeSuggestionItemViewModel;
import shape.dk.okbil.pages.messages.MessageViewModel;

/**
 * One click listener shared by the bindings: kind picks the handler, target is the view model the
 * binding last pointed it at.
 */
public final class BindingClickListener implements View.OnClickListener {
    public final int kind;
    public Object target;

    public BindingClickListener(int kind) {
        this.kind = kind;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 8:
                ((ParkingProductSelectionEndTimeSuggestionItemViewModel) this.target).onParkingProductSelectionEndTimeSuggestionPressed(view);
                return;
            case 11:
                // The message popover's action button (MessageTabsBindingImpl): opens the action
                // of the message's last step.
                ((MessageViewModel) this.target).onActionPressed(view);
                return;
            default:
                throw new IllegalStateException("No click handler for kind " + this.kind);
        }
    }
}
