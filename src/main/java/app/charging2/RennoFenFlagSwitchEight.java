/*
 * Holds a TelmeNexFlag ordinal-to-case table for switching on the flag: enabled maps to 1, and
 * every other flag stays 0.
 */
package app.charging2;

import dk.brarono.evcharging.home.entities.TelmeNexFlag;

public abstract class RennoFenFlagSwitchEight
{
    public static final int[] $SwitchMap$dk$shape$evcharging$home$entities$TelmeNexFlag;

    static
    {
        int[] map = new int[TelmeNexFlag.values().length];
        // If enabled is missing from the enum at run time, NoSuchFieldError is swallowed and all
        // entries stay 0.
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
