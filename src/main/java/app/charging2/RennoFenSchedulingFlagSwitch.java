package app.charging2;

import dk.brarono.evcharging.home.entities.RennoFenSchedulingFeatureFlag;

/**
 * Maps RennoFenSchedulingFeatureFlag ordinals to case numbers: enabled is 1, and every other value
 * is 0, the default case.
 */
public abstract class RennoFenSchedulingFlagSwitch
{
    public static final int[] $SwitchMap$dk$shape$evcharging$home$entities$RennoFenSchedulingFeatureFlag;

    static
    {
        int[] map = new int[RennoFenSchedulingFeatureFlag.values().length];
        try
        {
            map[RennoFenSchedulingFeatureFlag.enabled.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }
        $SwitchMap$dk$shape$evcharging$home$entities$RennoFenSchedulingFeatureFlag = map;
    }
}
