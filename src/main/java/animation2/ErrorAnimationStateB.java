/*
 * Provides a second static error animation state. It uses the same error intro, loop and outro
 * parameters and kind 13 as ErrorAnimationState, but is a distinct object of its own class.
 */
package animation2;

import dk.brarono.evcharging.shared.feature.EVChargingAnimationParams;

public final class ErrorAnimationStateB extends app.jalvanor.PointOfInterestType {
    public static final ErrorAnimationStateB instance = new ErrorAnimationStateB(new AnimationSequence(EVChargingAnimationParams.ERROR_INTRO.getAnimationParams(), EVChargingAnimationParams.ERROR_LOOP.getAnimationParams(), EVChargingAnimationParams.ERROR_OUTRO.getAnimationParams()), 13);

    public ErrorAnimationStateB(Object payload, int kind) {
        super(payload, kind);
    }
}
