/*
 * Function0 callback that, on each invocation, reports one fixed Period to a PeriodPickHandler and
 * returns Unit; the period is chosen by the kind number given at construction.
 */
package consumption.overview.selector;

import app.consumption4.PeriodPickHandler;
import dk.brarono.consumption_overview_model.components.period.Period;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PeriodYearWeekMonth implements Function0<Unit> {
    // Selects which period this callback reports.
    public final int kind;
    public final PeriodPickHandler callback;

    public PeriodYearWeekMonth(PeriodPickHandler periodPickHandler, int i) {
        this.kind = i;
        this.callback = periodPickHandler;
    }

    @Override
    public final Unit invoke() {
        PeriodPickHandler periodPickHandler;
        Period period;
        // Kind 0 reports YEAR, 1 WEEK, and any other value MONTH; the same kind numbers map to
        // different periods in PeriodWeekMonthYear, so each kind must match this order.
        switch (this.kind) {
            case 0:
                periodPickHandler = this.callback;
                period = Period.YEAR;
                break;
            case 1:
                periodPickHandler = this.callback;
                period = Period.WEEK;
                break;
            default:
                periodPickHandler = this.callback;
                period = Period.MONTH;
                break;
        }
        // The callback is not checked at construction, so a null handler only throws here, on the
        // first invoke.
        periodPickHandler.invoke(period);
        return Unit.INSTANCE;
    }
}
