/*
 * Shows a rounded pill over the map while EV charging locations and clusters load, when loading is
 * slow, or after an error. The entry composable picks a background colour and a message from three
 * flags and fades the whole pill in or out. It passes those values down through the card and then
 * the row, and each of them shows or hides its own parts using the same flags. No state is shared
 * or kept between them, apart from the remembered animation, and every value arrives as a
 * parameter on each recomposition.
 */
package shape.dk.okbil.pages.find.ev_charging.loading_clusters_and_locations

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.ui.common.HSpacer
import app.ui.common.PreviewColumn as previewColumn

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition

import dk.ok.android.obrono.R
import dk.brarono.common.designsystem.theme.OKTheme
import app.theme.Typography2.titleTextStyle

/**
 * The pill is visible whenever any of the three flags is set. Extended loading wins over an error
 * for both colour and message, so with isExtendedLoading and hasError both true the pill gets the
 * fixed colour and the extended-loading text, and errorCode goes unused.
 */
@Composable
fun SearchLocationsAndClustersLoading(
    isLoading: Boolean,
    isExtendedLoading: Boolean,
    hasError: Boolean,
    errorCode: String,
    modifier: Modifier = Modifier,
) {
    // The composition is remembered across recompositions, so the raw resource is not parsed
    // again. Its value stays null until parsing finishes.
    val loadingAnimComposition = rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.ev_loader_map)
    )
    // Extended loading or an error switch to the fixed colour, while plain loading uses the
    // theme's Red100.
    val backgroundColor =
        if (isExtendedLoading || hasError) Color(0xFFAEAEAE) else OKTheme.appCviColors.Red100
    // The message is empty when only isLoading is set, but the row hides the message in that case
    // anyway.
    val message = when {
        isExtendedLoading -> stringResource(R.string.ev_charging_loading_view_extended_loading_message)
        // errorCode is formatted into the string resource, for example "404" as in the preview.
        hasError -> stringResource(R.string.ev_charging_loading_view_error, errorCode)
        else -> ""
    }
    // The caller's modifier goes on the AnimatedVisibility, so it places the whole pill, including
    // while it fades out.
    AnimatedVisibility(
        modifier = modifier,
        visible = (isLoading || isExtendedLoading || hasError),
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        // The AnimatedVisibilityScope is passed along as this, though the callee ignores it.
        loadingCardContent(backgroundColor, isLoading, isExtendedLoading, hasError, message, loadingAnimComposition, this)
    }
}

/**
 * The loading pill (SearchLocationsAndClustersLoadingLambda 1): a round card holding the pill's
 * row.
 */
@Composable
@JvmName("loadingCardContent")
fun loadingCardContent(
    backgroundColor: Color,
    isLoading: Boolean,
    isExtendedLoading: Boolean,
    hasError: Boolean,
    message: String,
    composition: LottieCompositionResult,
    @Suppress("UNUSED_PARAMETER") scope: AnimatedVisibilityScope,
) {
    Card(
        shape = CircleShape,
        elevation = CardDefaults.cardElevation(4.dp),
    ) {
        loadingCardColumnContent(backgroundColor, isLoading, isExtendedLoading, hasError, message, composition, this)
    }
}

/**
 * The pill's row on [backgroundColor] (SearchLocationsAndClustersLoadingLambda 0): the [message]
 * while loading takes long or failed, the loading animation while loading, and a closing gap on
 * an error.
 */
@Composable
@JvmName("loadingCardColumnContent")
fun loadingCardColumnContent(
    backgroundColor: Color,
    isLoading: Boolean,
    isExtendedLoading: Boolean,
    hasError: Boolean,
    message: String,
    composition: LottieCompositionResult,
    @Suppress("UNUSED_PARAMETER") scope: ColumnScope,
) {
    // The fixed 40 dp height together with the card's CircleShape gives fully rounded ends, and
    // the background is drawn inside the card's clip.
    Row(
        modifier = Modifier
            .background(backgroundColor)
            .height(40.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Expanding and shrinking let the pill widen and narrow smoothly as the text comes and
        // goes.
        AnimatedVisibility(
            visible = isExtendedLoading || hasError,
            enter = fadeIn() + expandIn(),
            exit = fadeOut() + shrinkOut(),
        ) {
            Text(
                text = message,
                modifier = Modifier.padding(start = 20.dp),
                style = titleTextStyle.copy(color = Color.White),
            )
        }
        // The animation can show next to the message when isLoading and isExtendedLoading are both
        // true.
        AnimatedVisibility(
            visible = isLoading,
            enter = fadeIn(),
            exit = fadeOut(),
        ){
            Box(
                modifier = Modifier.width(40.dp),
                contentAlignment = Alignment.TopStart,
            ){
                // Iterates forever for as long as isLoading keeps this branch visible.
                LottieAnimation(
                    composition = composition.value,
                    iterations = LottieConstants.IterateForever,
                )
            }
        }
        // This uses AnimatedVisibility's default enter and exit transitions, unlike the two
        // branches above.
        AnimatedVisibility(visible = hasError) {
            AnimatedSpacer()
        }
    }
}

/** Closes the pill with the same 20 dp the message keeps at its start, when no animation ends it. */
@Composable
private fun AnimatedSpacer() = HSpacer(20.dp)

/**
 * Renders one pill for each state, each with a single flag set.
 */
@Preview
@Composable
private fun LoadingComponentPreview() {
    previewColumn {
        SearchLocationsAndClustersLoading(
            isLoading = true,
            isExtendedLoading = false,
            hasError = false,
            errorCode = "404",
        )
        SearchLocationsAndClustersLoading(
            isLoading = false,
            isExtendedLoading = true,
            hasError = false,
            errorCode = "404",
        )
        SearchLocationsAndClustersLoading(
            isLoading = false,
            isExtendedLoading = false,
            hasError = true,
            errorCode = "404",
        )
    }
}
