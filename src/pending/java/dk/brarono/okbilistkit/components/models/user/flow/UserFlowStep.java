/*
 * Zero-argument callback that acts on one Promise according to kind. Kinds 0 and 2, and any value
 * other than 0 to 2, delegate to a static handlePromise on the user, parking-extend or parking
 * product selection component and return its result. Kind 1 resolves the promise itself with an
 * error decision.
 */
package dk.brarono.okbilistkit.components.models.user.flow;

import dk.brarono.componentkit3.Promise;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.errors.ShowErrorEvent;
import app.errors.HandledErrorDecision;

import torsaria.flowcomponents.parking.extend.ParkingExtendProductSelectionComponent;
import torsaria.flowcomponents.parking.product_selection.ParkingProductSelectionComponent;

// Shared callback; kind selects which flow action runs against the promise.
public final class UserFlowStep implements Function0 {
    public final int kind;
    public final Promise promise;

    public UserFlowStep(Promise promise, int kind) {
        this.kind = kind;
        this.promise = promise;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return UserComponent.handlePromise(promise);
            case 1:
                {
                    HandledErrorDecision decision = new HandledErrorDecision(ShowErrorEvent.instance);
                    promise.returnValue(decision);
                    return Unit.INSTANCE;
                }
            case 2:
                return ParkingExtendProductSelectionComponent.handlePromise(promise);
            default:
                return ParkingProductSelectionComponent.handlePromise(promise);
        }
    }
}
