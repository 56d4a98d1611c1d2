/*
 * Takes a Date and a Kotlin Continuation and returns the day range as Object.
 */
package app.scheduling;

import java.util.Date;

import kotlin.coroutines.Continuation;

public interface DayRangeProvider {
    Object getDayRange(Date date, Continuation continuation);
}
