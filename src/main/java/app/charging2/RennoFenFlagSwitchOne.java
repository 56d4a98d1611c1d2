package app.charging2;

import dk.brarono.evcharging.home.entities.TelmeNexFlag;

/**
 * Maps each TelmeNexFlag ordinal to a case number; enabled is 1 and every other flag stays 0.
 */
public abstract class RennoFenFlagSwitchOne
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
