/*
 * Final EVChargingEffectState variant that only passes its EVChargingEffect up to the base's
 * effect field.
 */
package app.evcharging.model;

import dk.brarono.evcharging.shared.entities.EVChargingEffect;

public final class ChargingEffectStatus extends EVChargingEffectState
{
    public ChargingEffectStatus(EVChargingEffect evChargingEffect)
    {
        super(evChargingEffect);
    }

}
