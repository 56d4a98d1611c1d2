/*
 * Provides a static outro animation state with kind 13.
 */
package animation2;

import dk.brarono.evcharging.shared.feature.EVChargingAnimationParams;

public final class OutroAnimationState extends app.jalvanor.PointOfInterestType {
    /**
     * Only the first AnimationSequence argument is given, the OUTRO parameters. The other two are
     * null, unlike every other state in this package.
     */
    public static final OutroAnimationState instance = new OutroAnimationState(new AnimationSequence(EVChargingAnimationParams.OUTRO.getAnimationParams(), null, null), 13);

    public OutroAnimationState(Object payload, int kind) {
        super(payload, kind);
    }
}
