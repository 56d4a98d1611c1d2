/*
 * Normalizes consumption periods and turns them into string request parameters. normalizePeriod
 * first tags the period with one of the offset singletons by comparing its start and end fields.
 * It then rebuilds the period with its constructor arguments reordered according to that tag. The
 * offset objects only act as markers inside that function. periodToParams maps each period variant
 * to a string map keyed by startYear and endYear plus either month or week bounds, filling the
 * all-time variant from the given availability date and the current clock in the system time zone.
 */
package app.bindingadapters

import consumption.overview.CurrentYearOffset
import consumption.overview.EmptyYearOffset
import consumption.overview.ZeroOffset
import consumption.overview.YearRangeOffset
import dk.brarono.consumption_overview_domain.BrareRixAppSheetPeriod as AppSheetPeriod
import dk.brarono.consumption_overview_domain.BrareRixAppSheetPeriod
import java.time.ZoneId
import java.util.Date

/**
 * Returns the period with start and end swapped where the start lies after the end.
 */
fun AppSheetPeriod.normalizePeriod(): AppSheetPeriod {
    val emptyYearOffset = EmptyYearOffset.INSTANCE
    val currentYearOffset = CurrentYearOffset.INSTANCE
    // Years are compared before months or weeks, so a period with reversed years is tagged
    // EmptyYearOffset whatever its month or week fields hold.
    val offset = when (this) {
        is BrareRixAppSheetPeriod.BrareRixAppSheetPeriodYear -> when {
            startYear > endYear -> emptyYearOffset
            else -> currentYearOffset
        }
        is BrareRixAppSheetPeriod.BrareRixAppSheetPeriodMonth -> when {
            startYear > endYear -> emptyYearOffset
            // Example: months 11 to 3 within 2023 give ZeroOffset, which rebuilds as Month(2023,
            // 3, 2023, 11).
            startYear == endYear && startMonth > endMonth -> ZeroOffset.INSTANCE
            else -> currentYearOffset
        }
        is BrareRixAppSheetPeriod.BrareRixAppSheetPeriodWeek -> when {
            startYear > endYear -> emptyYearOffset
            // Weeks 40 to 10 of one year get YearRangeOffset, which passes endWeek and startWeek
            // first and keeps the years in their order.
            startYear == endYear && startWeek > endWeek -> YearRangeOffset.INSTANCE
            else -> currentYearOffset
        }
        is BrareRixAppSheetPeriod.BrareRixAppSheetPeriodAll -> currentYearOffset
    }
    // A period marked CurrentYearOffset, and every BrareRixAppSheetPeriodAll, is
    // returned unchanged.
    return when (this) {
        is BrareRixAppSheetPeriod.BrareRixAppSheetPeriodYear -> when (offset) {
            is EmptyYearOffset -> BrareRixAppSheetPeriod.BrareRixAppSheetPeriodYear(endYear, startYear)
            else -> this
        }
        is BrareRixAppSheetPeriod.BrareRixAppSheetPeriodMonth -> when (offset) {
            is EmptyYearOffset -> BrareRixAppSheetPeriod.BrareRixAppSheetPeriodMonth(endYear, endMonth, startYear, startMonth)
            is ZeroOffset -> BrareRixAppSheetPeriod.BrareRixAppSheetPeriodMonth(startYear, endMonth, endYear, startMonth)
            else -> this
        }
        is BrareRixAppSheetPeriod.BrareRixAppSheetPeriodWeek -> when (offset) {
            is EmptyYearOffset -> BrareRixAppSheetPeriod.BrareRixAppSheetPeriodWeek(endWeek, startWeek, endYear, startYear)
            is YearRangeOffset -> BrareRixAppSheetPeriod.BrareRixAppSheetPeriodWeek(endWeek, startWeek, startYear, endYear)
            else -> this
        }
        is BrareRixAppSheetPeriod.BrareRixAppSheetPeriodAll -> this
    }
}

/**
 * The when is exhaustive over the four variants, and values are written with plain string
 * templates, so each holds unpadded decimal digits.
 */
fun AppSheetPeriod.periodToParams(availableStartDate: Date): Map<String, String> {
    return when (this) {
        is BrareRixAppSheetPeriod.BrareRixAppSheetPeriodAll -> {
            // The start year comes from availableStartDate and the end year from the clock at call
            // time, both in the device's default zone. Months always span 1 to 12.
            mapOf<String, String>(
                "startYear" to "${availableStartDate.toInstant().atZone(ZoneId.systemDefault()).year}",
                "endYear" to "${Date().toInstant().atZone(ZoneId.systemDefault()).year}",
                "startMonth" to "1",
                "endMonth" to "12"
            )
        }
        is BrareRixAppSheetPeriod.BrareRixAppSheetPeriodWeek -> {
            // Unlike the other variants, no startMonth or endMonth keys are produced here.
            mapOf<String, String>(
                "startWeek" to "$startWeek",
                "endWeek" to "$endWeek",
                "startYear" to "$startYear",
                "endYear" to "$endYear"
            )
        }
        is BrareRixAppSheetPeriod.BrareRixAppSheetPeriodMonth -> {
            mapOf<String, String>(
                "startYear" to "$startYear",
                "endYear" to "$endYear",
                "startMonth" to "$startMonth",
                "endMonth" to "$endMonth"
            )
        }
        is BrareRixAppSheetPeriod.BrareRixAppSheetPeriodYear -> {
            // Year periods emit the same four keys as month periods, reading the month properties
            // the Year variant exposes.
            mapOf<String, String>(
                "startYear" to "$startYear",
                "endYear" to "$endYear",
                "startMonth" to "$startMonth",
                "endMonth" to "$endMonth"
            )
        }
    }
}
