/*
 * Performs one fixed operation on a single Compose MutableState, chosen by kind at construction.
 * The operation may flip a Boolean, set true, false or null, read the value back as a Dp, or hand
 * the state to screen helper functions. The value held by the state must suit the chosen kind,
 * because the casts in invoke fail at run time otherwise. Every branch except kinds 3 and 4
 * returns Unit.INSTANCE.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import shape.dk.okbil.pages.find.ev_charging.availability_toggle.AvailabilityToggleKt;
import shape.dk.okbil.pages.find.parking.ParkingAreaSelectionUIKt;
import shape.dk.okbil.pages.find.parking.debug_tool.drive_screen.VehicleSelectionSectionKt;
import shape.dk.okbil.pages.frontpage.FrontPageScreenKt;

public final class StateToggleAction implements Function0 {

    // Selects which state operation this instance runs
    public final int kind;
    public final MutableState state;

    /**
     * Takes state before kind, the reverse of the field order, so callers pass the MutableState
     * first.
     */
    public StateToggleAction(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    MutableState state = this.state;
                    // The cast and unboxing need a non-null Boolean: null throws
                    // NullPointerException, another type throws ClassCastException, and true
                    // becomes false and vice versa.
                    state.setValue(!(Boolean) state.getValue());
                    return Unit.INSTANCE;
                }
            case 1:
                // After null is written here, a toggle by case 0 or 10 on the same state object
                // would throw when it unboxes.
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                // Returns the current Dp instead of Unit.
                return (Dp) this.state.getValue();
            case 4:
                // Same read as case 3, leaving the state unchanged; the cast throws
                // ClassCastException if the state holds anything other than a Dp.
                return (Dp) this.state.getValue();
            case 5:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 6:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 7:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 8:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 9:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 10:
                {
                    MutableState state = this.state;
                    state.setValue(!(Boolean) state.getValue());
                    return Unit.INSTANCE;
                }
            case 11:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 12:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 13:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 14:
                // These cases hand the state to helpers and return Unit.
                AvailabilityToggleKt.showInfoAction(this.state);
                return Unit.INSTANCE;
            case 15:
                AvailabilityToggleKt.hideInfoAction(this.state);
                return Unit.INSTANCE;
            case 16:
                ParkingAreaSelectionUIKt.clearSelectionAction(this.state);
                return Unit.INSTANCE;
            case 17:
                VehicleSelectionSectionKt.expandAction(this.state);
                return Unit.INSTANCE;
            case 18:
                VehicleSelectionSectionKt.collapseAction(this.state);
                return Unit.INSTANCE;
            case 19:
                VehicleSelectionSectionKt.toggleAction(this.state);
                return Unit.INSTANCE;
            case 20:
                FrontPageScreenKt.showSheetAction(this.state);
                return Unit.INSTANCE;
            case 21:
                FrontPageScreenKt.hideSheetAction(this.state);
                return Unit.INSTANCE;
            default:
                // Every kind without a label, that is below 0 or above 21, sets true exactly like
                // kinds 8 and 11.
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
