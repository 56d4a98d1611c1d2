/*
 * Provides a static error animation state, created at class load. Its payload is an
 * AnimationSequence of the error intro, loop and outro parameters, and its kind is 13.
 */
package animation2;

import dk.brarono.evcharging.shared.feature.EVChargingAnimationParams;

public final class ErrorAnimationState extends app.jalvanor.PointOfInterestType {
    public static final ErrorAnimationState instance = new ErrorAnimationState(new AnimationSequence(EVChargingAnimationParams.ERROR_INTRO.getAnimationParams(), EVChargingAnimationParams.ERROR_LOOP.getAnimationParams(), EVChargingAnimationParams.ERROR_OUTRO.getAnimationParams()), 13);

    public ErrorAnimationState(Object payload, int kind) {
        super(payload, kind);
    }
}
