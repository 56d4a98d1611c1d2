/*
 * Maps each EVSource ordinal to a case number, OK to 1 and Roaming to 2. Any other constant keeps
 * 0.
 */
package charging;

import dk.brarono.evcharging.shared.entities.EVSource;

public abstract class EVSourceSwitchMap {
    public static final int[] $SwitchMap$dk$shape$evcharging$shared$entities$EVSource;

    static {
        int[] is = new int[EVSource.values().length];
        try {
            is[EVSource.OK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[EVSource.Roaming.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$dk$shape$evcharging$shared$entities$EVSource = is;
    }
}
