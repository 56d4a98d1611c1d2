/*
 * Provides a static full animation state, created at class load. The full intro, loop and outro
 * parameters are wrapped in one AnimationSequence and paired with kind 13.
 */
package animation2;

import dk.brarono.evcharging.shared.feature.EVChargingAnimationParams;

public final class FullAnimationState extends app.jalvanor.PointOfInterestType {
    public static final FullAnimationState instance = new FullAnimationState(new AnimationSequence(EVChargingAnimationParams.FULL_INTRO.getAnimationParams(), EVChargingAnimationParams.FULL_LOOP.getAnimationParams(), EVChargingAnimationParams.FULL_OUTRO.getAnimationParams()), 13);

    public FullAnimationState(Object payload, int kind) {
        super(payload, kind);
    }
}
