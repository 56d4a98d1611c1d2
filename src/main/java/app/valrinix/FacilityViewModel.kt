package app.valrinix

import app.map.PoiDetailImageStyling

/**
 * One facility icon of a station or charging location card: the icon's drawable resource and the
 * colours and padding it is drawn with.
 */
data class FacilityViewModel(
    val iconRes: Int,
    val styling: PoiDetailImageStyling,
)
