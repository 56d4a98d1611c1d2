/*
 * Final EVChargingEffectState variant; its constructor hands the EVChargingEffect to the base's
 * final effect field.
 */
package app.evcharging.model;

import dk.brarono.evcharging.shared.entities.EVChargingEffect;

public final class ChargingEffectResult extends EVChargingEffectState
{

    public ChargingEffectResult(EVChargingEffect evChargingEffect)
    {
        super(evChargingEffect);
    }

}
