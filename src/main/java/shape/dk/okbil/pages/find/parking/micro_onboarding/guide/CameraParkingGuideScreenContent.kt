/*
 * Holds the resource ids for one guide page's title, subtitle and optional Lottie animation.
 */
package shape.dk.okbil.pages.find.parking.micro_onboarding.guide

import androidx.annotation.RawRes
import androidx.annotation.StringRes

data class CameraParkingGuideScreenContent(
        @StringRes val titleRes: Int,
        @StringRes val subtitleRes: Int,
        @RawRes val lottieAnimationRes: Int?,
)
