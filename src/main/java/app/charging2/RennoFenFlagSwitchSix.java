package app.charging2;

import dk.brarono.evcharging.home.entities.TelmeNexFlag;

/**
 * Ordinal table for TelmeNexFlag; enabled maps to 1 and other flags to 0.
 */
public abstract class RennoFenFlagSwitchSix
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
