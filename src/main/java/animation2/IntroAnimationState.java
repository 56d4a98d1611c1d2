/*
 * Provides a static intro animation state, assigned in a static initializer rather than a field
 * initializer.
 */
package animation2;

import dk.brarono.evcharging.shared.feature.EVChargingAnimationParams;

public final class IntroAnimationState extends app.jalvanor.PointOfInterestType {
    public static final IntroAnimationState instance;

    static {
        EVChargingAnimationParams eVChargingAnimationParams = EVChargingAnimationParams.INTRO;
        // The one INTRO parameter set is passed as all three AnimationSequence arguments. The
        // other states pass separate intro, loop and outro sets instead. The kind is 13.
        instance = new IntroAnimationState(new AnimationSequence(eVChargingAnimationParams.getAnimationParams(), eVChargingAnimationParams.getAnimationParams(), eVChargingAnimationParams.getAnimationParams()), 13);
    }

    public IntroAnimationState(Object payload, int kind) {
        super(payload, kind);
    }
}
