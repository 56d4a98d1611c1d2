/*
 * Provides another static animation state with the same full intro, loop and outro parameters and
 * kind 13 as FullAnimationState. Its instance is a separate object of its own class.
 */
package animation2;

import dk.brarono.evcharging.shared.feature.EVChargingAnimationParams;

public final class FullAnimationStateB extends app.jalvanor.PointOfInterestType {
    public static final FullAnimationStateB instance = new FullAnimationStateB(new AnimationSequence(EVChargingAnimationParams.FULL_INTRO.getAnimationParams(), EVChargingAnimationParams.FULL_LOOP.getAnimationParams(), EVChargingAnimationParams.FULL_OUTRO.getAnimationParams()), 13);

    public FullAnimationStateB(Object payload, int kind) {
        super(payload, kind);
    }
}
