/*
 * Enumerates the selectable periods, each carrying the string resource used as its displayed
 * title.
 */
package dk.brarono.consumption_overview_feature.widgets.selectors

import androidx.annotation.StringRes
import dk.ok.android.obrono.R

enum class SelectedPeriod(@StringRes val titleResId: Int) {
    ALL_PERIOD(R.string.all_period),
    LAST_FOUR_WEEKS(R.string.last_4_weeks),
    LAST_THREE_MONTHS(R.string.last_3_months),
    LAST_SIX_MONTHS(R.string.last_6_months),
    /**
     * The custom entries follow the fixed ranges, and values() returns them in this declared
     * order.
     */
    CUSTOM_WEEKS(R.string.custom_weeks),
    CUSTOM_MONTHS(R.string.custom_months),
    CUSTOM_YEARS(R.string.custom_years),
}
