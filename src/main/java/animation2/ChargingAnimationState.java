/*
 * Provides a static charging animation state. Its payload is an AnimationSequence of the charging
 * intro, loop and outro parameters, and its kind is 13.
 */
package animation2;

import dk.brarono.evcharging.shared.feature.EVChargingAnimationParams;

public final class ChargingAnimationState extends app.jalvanor.PointOfInterestType {
    public static final ChargingAnimationState instance = new ChargingAnimationState(new AnimationSequence(EVChargingAnimationParams.CHARGING_INTRO.getAnimationParams(), EVChargingAnimationParams.CHARGING_LOOP.getAnimationParams(), EVChargingAnimationParams.CHARGING_OUTRO.getAnimationParams()), 13);

    /**
     * Forwards both arguments unchanged to the PointOfInterestType constructor.
     */
    public ChargingAnimationState(Object payload, int kind) {
        super(payload, kind);
    }
}
