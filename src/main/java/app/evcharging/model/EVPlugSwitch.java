/*
 * Builds a table indexed by EVPlug ordinal for switching on the plug type: Type2 is 1, CCS is 2,
 * CHAdeMO is 3, OtherType is 4, and any other constant stays 0, the default case.
 */
package app.evcharging.model;

import dk.brarono.evcharging.shared.entities.EVPlug;

public abstract class EVPlugSwitch
{
    public static final int[] $SwitchMap$dk$shape$evcharging$shared$entities$EVPlug;

    static
    {
        int[] map = new int[EVPlug.values().length];
        // Each constant sits in its own try, so one that is missing at run time skips only its own
        // entry.
        try
        {
            map[EVPlug.Type2.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            map[EVPlug.CCS.ordinal()] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            map[EVPlug.CHAdeMO.ordinal()] = 3;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            map[EVPlug.OtherType.ordinal()] = 4;
        }
        catch (NoSuchFieldError e)
        {
        }
        $SwitchMap$dk$shape$evcharging$shared$entities$EVPlug = map;
    }
}
