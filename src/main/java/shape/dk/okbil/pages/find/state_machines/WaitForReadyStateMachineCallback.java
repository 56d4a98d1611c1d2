/*
 * Exposes four WaitForReadyStateMachine handlers as Kotlin Function1 callbacks. Each one forwards
 * its ArrayList argument together with the machine instance, and the selector set in the
 * constructor picks which handler runs.
 */
package shape.dk.okbil.pages.find.state_machines;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WaitForReadyStateMachineCallback implements Function1 {
    public final WaitForReadyStateMachine machine;
    public final int selector;

    public WaitForReadyStateMachineCallback(WaitForReadyStateMachine machine, int selector) {
        this.selector = selector;
        this.machine = machine;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        // All four branches cast to ArrayList, so only the selector decides whether the list
        // counts as stations or parking areas, and as ready or loaded. Values above 2 go to
        // readyParkingAreasLoaded.
        switch (this.selector) {
            case 0:
                WaitForReadyStateMachine.readyStations(this.machine, (ArrayList) p1);
                return Unit.INSTANCE;
            case 1:
                WaitForReadyStateMachine.readyParkingAreas(this.machine, (ArrayList) p1);
                return Unit.INSTANCE;
            case 2:
                WaitForReadyStateMachine.readyStationsLoaded(this.machine, (ArrayList) p1);
                return Unit.INSTANCE;
            default:
                WaitForReadyStateMachine.readyParkingAreasLoaded(this.machine, (ArrayList) p1);
                return Unit.INSTANCE;
        }
    }
}
