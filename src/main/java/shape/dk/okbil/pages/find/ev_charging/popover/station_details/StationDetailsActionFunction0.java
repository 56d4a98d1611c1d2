/*
 * Wraps a captured Function0 and chooses by index how it is run. Indexes 0 to 4 pass the action to
 * helpers in the station details header, stations screen, charging header, parked-vehicle screen
 * and camera parking guide, and return whatever those helpers return. Index 20 writes a cancel
 * line to Logger2 before invoking the action. Every other index invokes the action directly and
 * returns Unit.
 */
package shape.dk.okbil.pages.find.ev_charging.popover.station_details;

import app.logging2.Logger2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import shape.dk.okbil.pages.find.ev_charging.popover.uicomponents.EVChargingHeaderKt;
import shape.dk.okbil.pages.find.parking.debug_tool.drive_screen.GoToParkedVehicleScreenKt;
import shape.dk.okbil.pages.find.parking.micro_onboarding.guide.CameraParkingGuideScreenKt;

// Function0 delegating to a captured action
public final class StationDetailsActionFunction0 implements Function0 {

    public final int index;
    public final Function0 action;

    /**
     * Unlike the sibling classes, this constructor takes the index first and the captured action
     * second.
     */
    public StationDetailsActionFunction0(int i, Function0 action) {
        this.index = i;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                // The helper's result is returned as is rather than replaced by Unit.
                return EVChargingStationDetailsHeaderKt.invokeIfPresent(this.action);
            case 1:
                return EVChargingStationsScreenKt.invokeCallback(this.action);
            case 2:
                return EVChargingHeaderKt.invokeRightAction(this.action);
            case 3:
                return GoToParkedVehicleScreenKt.invokeAction(this.action);
            case 4:
                return CameraParkingGuideScreenKt.invokeOnDismiss(this.action);
            case 5:
                // Cases 5 to 19 and 21 behave exactly like each other and like the default.
                this.action.invoke();
                return Unit.INSTANCE;
            case 6:
                this.action.invoke();
                return Unit.INSTANCE;
            case 7:
                this.action.invoke();
                return Unit.INSTANCE;
            case 8:
                this.action.invoke();
                return Unit.INSTANCE;
            case 9:
                this.action.invoke();
                return Unit.INSTANCE;
            case 10:
                this.action.invoke();
                return Unit.INSTANCE;
            case 11:
                this.action.invoke();
                return Unit.INSTANCE;
            case 12:
                this.action.invoke();
                return Unit.INSTANCE;
            case 13:
                this.action.invoke();
                return Unit.INSTANCE;
            case 14:
                this.action.invoke();
                return Unit.INSTANCE;
            case 15:
                this.action.invoke();
                return Unit.INSTANCE;
            case 16:
                this.action.invoke();
                return Unit.INSTANCE;
            case 17:
                this.action.invoke();
                return Unit.INSTANCE;
            case 18:
                this.action.invoke();
                return Unit.INSTANCE;
            case 19:
                this.action.invoke();
                return Unit.INSTANCE;
            case 20:
                // Because logging comes first, the cancel line is written even if the action then
                // throws.
                Logger2.INSTANCE.log("[EVDialog] [EVChargingFlowCreatorComponent] [startParking] [CANCEL]");
                this.action.invoke();
                return Unit.INSTANCE;
            case 21:
                this.action.invoke();
                return Unit.INSTANCE;
            // Reached for 22 and above and for negative indexes.
            default:
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
