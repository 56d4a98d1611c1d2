package app.ui.compose4

import dk.brarono.profile.free_wash_details.SeasonalFeaturesType

/** The season program (without super shine) in [season]; its details list that season's lines. */
data class SeasonalProgram(val season: SeasonalFeaturesType) : SeasonState()

/** The thorough wash program. */
object ThoroughProgram : SeasonState()

/** The quick wash program. */
object QuickProgram : SeasonState()
