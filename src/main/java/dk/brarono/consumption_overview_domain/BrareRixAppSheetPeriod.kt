/*
 * Models a selectable time span as one of four serializable shapes: all time, a week range, a year
 * range with optional month bounds, or a month range. Because the sealed class is @Serializable,
 * it is encoded polymorphically, with each subclass's @SerialName as its type tag.
 */
package dk.brarono.consumption_overview_domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public sealed class BrareRixAppSheetPeriod {
  @Serializable
  public data object BrareRixAppSheetPeriodAll : BrareRixAppSheetPeriod()

  /**
   * Week and year are kept apart, so week 50 of one year to week 2 of the next fits; no ordering
   * is checked.
   */
  @Serializable
  @SerialName("Week")
  public data class BrareRixAppSheetPeriodWeek(
    @SerialName("StartWeek") val startWeek: Int,
    @SerialName("EndWeek") val endWeek: Int,
    @SerialName("StartYear") val startYear: Int,
    @SerialName("EndYear") val endYear: Int
  ) : BrareRixAppSheetPeriod()

  /**
   * Months default to 1 and 12, so input without StartMonth and EndMonth decodes as whole years.
   */
  @Serializable
  @SerialName("Year")
  public data class BrareRixAppSheetPeriodYear(
    @SerialName("StartYear") val startYear: Int,
    @SerialName("EndYear") val endYear: Int,
    @SerialName("StartMonth") val startMonth: Int = 1,
    @SerialName("EndMonth") val endMonth: Int = 12
  ) : BrareRixAppSheetPeriod()

  /**
   * Like the year shape, but both months are required.
   */
  @Serializable
  @SerialName("Month")
  public data class BrareRixAppSheetPeriodMonth(
    @SerialName("StartYear") val startYear: Int,
    @SerialName("StartMonth") val startMonth: Int,
    @SerialName("EndYear") val endYear: Int,
    @SerialName("EndMonth") val endMonth: Int
  ) : BrareRixAppSheetPeriod()
}
