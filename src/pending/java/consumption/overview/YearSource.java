/*
 * Supplies year values for a ConsumptionPeriodBuilder, chosen by variant. Variant 0 gives the span
 * in years from the builder's date to now, variant 1 a Calendar in the builder's locale, and
 * variant 2 today's year. Any other variant gives the list of selectable years. Variants 0 and 3
 * read getCurrentYear, and variant 2 reads the builder's today value.
 */
package consumption.overview;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

import calendar.model.IntervalYear;

import collections.CollectionUtils;

import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.RangesKt;

public final class YearSource implements Function0 {
    public final int variant;
    public final ConsumptionPeriodBuilder builder;

    public YearSource(ConsumptionPeriodBuilder consumptionPeriodBuilder, int i) {
        this.variant = i;
        this.builder = consumptionPeriodBuilder;
    }

    @Override
    public final Object invoke() {
        int currentYear;
        switch (this.variant) {
            case 0:
                // Years between the start date and now; 2 when no date is set
                ConsumptionPeriodBuilder consumptionPeriodBuilder = this.builder;
                Date date = consumptionPeriodBuilder.date;
                if (date != null) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    // Field 1 is Calendar.YEAR, so only the calendar year of the date counts, not
                    // its month or day.
                    int i = calendar.get(1);
                    // For example, a start date three calendar years back yields 3, and a date
                    // later in the current year yields 0. A future date gives a negative span.
                    currentYear = consumptionPeriodBuilder.getCurrentYear() - i;
                } else {
                    currentYear = 2;
                }
                return Integer.valueOf(currentYear);
            case 1:
                return Calendar.getInstance(this.builder.locale);
            case 2:
                // today must hold a Calendar, and its YEAR field is returned boxed.
                return Integer.valueOf(((Calendar) this.builder.today.getValue()).get(1));
            default:
                // Selectable years, from the current year downwards
                final ConsumptionPeriodBuilder consumptionPeriodBuilder2 = this.builder;
                // downTo includes both ends. With current year C and yearDelta 2 the list is C,
                // C-1, C-2, three entries. A negative yearDelta yields an empty list.
                IntProgression intProgression = RangesKt.downTo(consumptionPeriodBuilder2.getCurrentYear(), consumptionPeriodBuilder2.getCurrentYear() - ((Number) consumptionPeriodBuilder2.yearDelta.getValue()).intValue());
                Iterable iterable = intProgression;
                // The list is presized from the progression, with 10 as the default size.
                ArrayList arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(intProgression, 10));
                Iterator it = iterable.iterator();
                while (((IntProgressionIterator) it).hasNext()) {
                    int nextInt = ((IntIterator) it).nextInt();
                    // Each entry is labelled with its year written as a decimal string.
                    arrayList.add(new IntervalYear(String.valueOf(nextInt), nextInt));
                }
                return arrayList;
        }
    }
}
