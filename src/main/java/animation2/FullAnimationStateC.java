/*
 * Provides a third static animation state from the full intro, loop and outro parameters with kind
 * 13. It is held in its own class, apart from FullAnimationState and FullAnimationStateB.
 */
package animation2;

import dk.brarono.evcharging.shared.feature.EVChargingAnimationParams;

public final class FullAnimationStateC extends app.jalvanor.PointOfInterestType {
    public static final FullAnimationStateC instance = new FullAnimationStateC(new AnimationSequence(EVChargingAnimationParams.FULL_INTRO.getAnimationParams(), EVChargingAnimationParams.FULL_LOOP.getAnimationParams(), EVChargingAnimationParams.FULL_OUTRO.getAnimationParams()), 13);

    public FullAnimationStateC(Object payload, int kind) {
        super(payload, kind);
    }
}
