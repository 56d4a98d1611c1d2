package app.scheduling;

import com.google.android.gms.internal.mlkit_vision_barcode.nd_2;

import java.util.Date;

import kotlin.coroutines.Continuation;

/**
 * The time from a date to the next publication of the day prices: today's, while it is still
 * ahead, else tomorrow's.
 */
public final class DefaultSlotScheduler implements DayRangeProvider {
    @Override
    public final Object getDayRange(Date date, Continuation continuation) {
        // The continuation is never used, so the range is returned at once without suspending.
        Date publication = nd_2.F(date);
        if (!publication.after(date)) {
            publication = nd_2.F(nd_2.D(publication, 24));
        }
        return nd_2.e(date, publication);
    }
}
