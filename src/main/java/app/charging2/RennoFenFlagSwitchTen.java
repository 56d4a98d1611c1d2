package app.charging2;

import dk.brarono.evcharging.home.entities.TelmeNexFlag;

/**
 * Maps TelmeNexFlag ordinals to cases; enabled is 1 and all others are 0.
 */
public abstract class RennoFenFlagSwitchTen
{
    public static final int[] $SwitchMap$dk$shape$evcharging$home$entities$TelmeNexFlag;

    static
    {
        int[] map = new int[TelmeNexFlag.values().length];
        try
        {
            map[TelmeNexFlag.enabled.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }
        $SwitchMap$dk$shape$evcharging$home$entities$TelmeNexFlag = map;
    }
}
