/*
 * Abstract status subtype that holds one EVChargingEffect in a final field, set once by the
 * constructor.
 */
package app.evcharging.model;

import dk.brarono.evcharging.shared.entities.EVChargingEffect;

public abstract class EVChargingEffectState extends EVChargingStatus2
{
    public final EVChargingEffect effect;

    public EVChargingEffectState(EVChargingEffect evChargingEffect)
    {
        this.effect = evChargingEffect;
    }
}
