/*
 * Defines an awaiting-plugin animation state. A static instance of it is created when the class
 * loads.
 */
package animation2;

import dk.brarono.evcharging.shared.feature.EVChargingAnimationParams;

public final class AwaitingPluginAnimationState extends app.jalvanor.PointOfInterestType {
    /**
     * The awaiting-plugin intro, loop and outro parameter sets are wrapped in one
     * AnimationSequence. That sequence is the payload, and the kind is 13.
     */
    public static final AwaitingPluginAnimationState instance = new AwaitingPluginAnimationState(new AnimationSequence(EVChargingAnimationParams.AWAITING_PLUGIN_INTRO.getAnimationParams(), EVChargingAnimationParams.AWAITING_PLUGIN_LOOP.getAnimationParams(), EVChargingAnimationParams.AWAITING_PLUGIN_OUTRO.getAnimationParams()), 13);

    public AwaitingPluginAnimationState(Object payload, int kind) {
        super(payload, kind);
    }
}
