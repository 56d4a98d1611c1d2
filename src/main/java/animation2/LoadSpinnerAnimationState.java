/*
 * Provides a static loading-spinner animation state, created at class load. The spinner intro,
 * loop and outro parameters are wrapped in one AnimationSequence with kind 13.
 */
package animation2;

import dk.brarono.evcharging.shared.feature.EVChargingAnimationParams;

public final class LoadSpinnerAnimationState extends app.jalvanor.PointOfInterestType {
    public static final LoadSpinnerAnimationState instance = new LoadSpinnerAnimationState(new AnimationSequence(EVChargingAnimationParams.LOAD_SPINNER_INTRO.getAnimationParams(), EVChargingAnimationParams.LOAD_SPINNER_LOOP.getAnimationParams(), EVChargingAnimationParams.LOAD_SPINNER_OUTRO.getAnimationParams()), 13);

    /**
     * Passes payload and kind straight to the superclass.
     */
    public LoadSpinnerAnimationState(Object payload, int kind) {
        super(payload, kind);
    }
}
