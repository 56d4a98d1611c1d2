/*
 * Builds the day range for a date by passing the date, and nd_2.D applied to it with 1, to nd_2.e.
 */
package app.scheduling;

import com.google.android.gms.internal.mlkit_vision_barcode.nd_2;

import java.util.Date;

import kotlin.coroutines.Continuation;

public final class DefaultDayRangeProvider implements DayRangeProvider {
    @Override
    public final Object getDayRange(Date date, Continuation continuation) {
        return nd_2.e(date, nd_2.D(date, 1));
    }
}
