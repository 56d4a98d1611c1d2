/*
 * Builds a table indexed by TelmeNexFlag ordinal: enabled is case 1, and every other flag is left
 * at 0.
 */
package app.charging2;

import dk.brarono.evcharging.home.entities.TelmeNexFlag;

public abstract class RennoFenFlagSwitchTwo
{
    public static final int[] $SwitchMap$dk$shape$evcharging$home$entities$TelmeNexFlag;

    static
    {
        int[] map = new int[TelmeNexFlag.values().length];
        // Class loading survives a missing enabled constant; then each entry keeps 0.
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
