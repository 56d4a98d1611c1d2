package badges

import app.compose.map.BrandBadge

/**
 * The charge-now badge of a station: the image at [imageUrl] in the popover's circled badge, or
 * [text] in the circle when there is no image.
 */
data class ChargeNowBrandBadge(
    val imageUrl: String?,
    val text: String,
) : BrandBadge()
