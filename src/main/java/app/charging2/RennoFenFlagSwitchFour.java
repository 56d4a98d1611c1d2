/*
 * Case table sized to TelmeNexFlag.values(), so every ordinal has a slot: enabled is 1, all others
 * 0.
 */
package app.charging2;

import dk.brarono.evcharging.home.entities.TelmeNexFlag;

public abstract class RennoFenFlagSwitchFour
{
    public static final int[] $SwitchMap$dk$shape$evcharging$home$entities$TelmeNexFlag;

    static
    {
        int[] map = new int[TelmeNexFlag.values().length];
        // Without an enabled constant at run time, the error is swallowed and every flag falls to
        // case 0.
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
