/*
 * Maps each Period ordinal to a switch case number: WEEK is 1, MONTH 2, YEAR 3, and any other
 * constant stays 0.
 */
package consumption.overview.selector;

import dk.brarono.consumption_overview_model.components.period.Period;

public abstract class PeriodSwitchMap {
    public static final int[] $SwitchMap$dk$shape$consumption_overview_model$components$period$Period;

    static {
        int[] iArr = new int[Period.values().length];
        // Ignoring NoSuchFieldError lets the table load when the loaded Period enum lacks this
        // constant; its slot then stays 0.
        try {
            iArr[Period.WEEK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[Period.MONTH.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            iArr[Period.YEAR.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        $SwitchMap$dk$shape$consumption_overview_model$components$period$Period = iArr;
    }
}
