package calendar.model

/**
 * One titled period (a year, or a year's months or weeks) in the consumption period picker.
 */
sealed interface PeriodInterval
