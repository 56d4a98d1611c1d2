package app.charging2;

import dk.brarono.evcharging.home.entities.TelmeNexFlag;

/**
 * Case numbers by TelmeNexFlag ordinal: enabled gets 1, and unlisted flags fall to 0.
 */
public abstract class RennoFenFlagSwitchThree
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
