/*
 * Maps each Period constant's ordinal to a small case number, YEAR 1, MONTH 2 and WEEK 3, so code
 * can switch on an int; any other ordinal stays 0.
 */
package app.consumption;

import dk.brarono.consumption_overview_model.components.period.Period;

public abstract class PeriodMapping {
    // Switch case index for each Period ordinal.
    public static final int[] $SwitchMap$dk$shape$consumption_overview_model$components$period$Period;

    static {
        int[] is = new int[Period.values().length];
        // If a constant is absent when the class loads, the NoSuchFieldError is swallowed and that
        // slot keeps 0 rather than failing class initialisation.
        try {
            is[Period.YEAR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[Period.MONTH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[Period.WEEK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$dk$shape$consumption_overview_model$components$period$Period = is;
    }
}
