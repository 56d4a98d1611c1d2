/*
 * Function0 callback that, on each invocation, reports one fixed Period to a PeriodPickHandler and
 * returns Unit; the period is chosen by the kind number given at construction.
 */
package consumption.overview.selector;

import app.consumption4.PeriodPickHandler;
import dk.brarono.consumption_overview_model.components.period.Period;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PeriodWeekMonthYear implements Function0<Unit> {
    // Selects which period this callback reports.
    public final int kind;
    public final PeriodPickHandler callback;

    public PeriodWeekMonthYear(PeriodPickHandler periodPickHandler, int i) {
        this.kind = i;
        this.callback = periodPickHandler;
    }

    @Override
    public final Unit invoke() {
        PeriodPickHandler periodPickHandler;
        Period period;
        // Kind 0 reports WEEK, 1 MONTH, and any other value, negatives included, YEAR; so new
        // PeriodWeekMonthYear(h, 2).invoke() calls h.invoke(Period.YEAR).
        switch (this.kind) {
            case 0:
                periodPickHandler = this.callback;
                period = Period.WEEK;
                break;
            case 1:
                periodPickHandler = this.callback;
                period = Period.MONTH;
                break;
            default:
                periodPickHandler = this.callback;
                period = Period.YEAR;
                break;
        }
        // The callback is not checked at construction, so a null handler only throws here, on the
        // first invoke.
        periodPickHandler.invoke(period);
        return Unit.INSTANCE;
    }
}
