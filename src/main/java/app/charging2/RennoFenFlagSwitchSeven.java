/*
 * Maps TelmeNexFlag ordinals to switch cases: enabled is 1, and every other ordinal keeps the
 * array's default 0.
 */
package app.charging2;

import dk.brarono.evcharging.home.entities.TelmeNexFlag;

public abstract class RennoFenFlagSwitchSeven
{
    public static final int[] $SwitchMap$dk$shape$evcharging$home$entities$TelmeNexFlag;

    static
    {
        int[] map = new int[TelmeNexFlag.values().length];
        // A NoSuchFieldError for enabled is ignored, so the table then holds only zeros.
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
