/*
 * Maps each Period ordinal to a case number: YEAR to 1, MONTH to 2 and WEEK to 3. Any other
 * constant keeps 0.
 */
package consumption.overview;

import dk.brarono.consumption_overview_model.components.period.Period;

public abstract class PeriodSwitchMap {
    public static final int[] $SwitchMap$dk$shape$consumption_overview_model$components$period$Period;

    static {
        int[] is = new int[Period.values().length];
        // Each assignment is guarded, so a constant missing at runtime leaves its slot at 0 and
        // class initialization still completes.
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
