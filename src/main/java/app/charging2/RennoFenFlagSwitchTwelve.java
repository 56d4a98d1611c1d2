/*
 * Holds case numbers by TelmeNexFlag ordinal: enabled maps to 1, and unlisted flags remain 0, the
 * default.
 */
package app.charging2;

import dk.brarono.evcharging.home.entities.TelmeNexFlag;

public abstract class RennoFenFlagSwitchTwelve
{
    public static final int[] $SwitchMap$dk$shape$evcharging$home$entities$TelmeNexFlag;

    static
    {
        int[] map = new int[TelmeNexFlag.values().length];
        // If enabled is gone from the enum at run time, the catch skips it and every entry stays
        // 0.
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
