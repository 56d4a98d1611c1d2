package dk.brarono.consumption_overview_model.components.period

import androidx.annotation.StringRes
import dk.ok.android.obrono.R

/**
 * Time unit, each mapped to its localized title resource.
 */
enum class Period(@StringRes val titleResId: Int) {
    YEAR(R.string.year),
    MONTH(R.string.month),
    WEEK(R.string.week),
}
