/*
 * Applies a popover item to a view binding when invoked, with kind choosing which
 * EVPopoverViewModel wiring step runs and which binding class the argument must be.
 */
package shape.dk.okbil.pages.find.ev_charging.popover;

import app.databinding3.ViewModelBinding2;

import dialogs.DaldaTraItem;

import app.databinding2.EVTeldeTraBinding;
import app.databinding2.EvRoamingProgressBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PopoverEventHandler implements Function1 {
    public final int kind;
    public final DaldaTraItem popoverItem;

    public PopoverEventHandler(DaldaTraItem daldaTraItem, int i) {
        this.kind = i;
        this.popoverItem = daldaTraItem;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 expects an EVTeldeTraBinding, kind 1 an EvRoamingProgressBinding, and every other
        // kind a ViewModelBinding2; passing another binding type throws ClassCastException at the
        // cast.
        switch (this.kind) {
            case 0:
                EVPopoverViewModel.wireTeldeTra(this.popoverItem, (EVTeldeTraBinding) obj);
                return Unit.INSTANCE;
            case 1:
                EVPopoverViewModel.wireRoamingTeldeTra(this.popoverItem, (EvRoamingProgressBinding) obj);
                return Unit.INSTANCE;
            default:
                EVPopoverViewModel.wirePinCodeStep(this.popoverItem, (ViewModelBinding2) obj);
                return Unit.INSTANCE;
        }
    }
}
