/*
 * Maps each Period ordinal to a small case number for switch statements: WEEK gives 1, MONTH gives
 * 2, YEAR gives 3, and any other constant gives 0.
 */
package app.consumption4;

import dk.brarono.consumption_overview_model.components.period.Period;

public abstract class PeriodSwitchMap {
    public static final int[] $SwitchMap$dk$shape$consumption_overview_model$components$period$Period;

    static {
        int[] values = new int[Period.values().length];
        // A NoSuchFieldError for a missing constant is swallowed, so that constant's slot stays 0.
        try {
            values[Period.WEEK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            values[Period.MONTH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            values[Period.YEAR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$dk$shape$consumption_overview_model$components$period$Period = values;
    }
}
