package app.ui.compose3

import androidx.annotation.RawRes
import androidx.annotation.StringRes

/**
 * Text resource IDs of a charging guide page with an optional lottie animation resource ID.
 * A null [lottieAnimationRes] means the page has no animation.
 */
data class ChargingGuideScreenContent(
    @StringRes val titleRes: Int,
    @StringRes val subtitleRes: Int,
    @RawRes val lottieAnimationRes: Int?,
)
