/*
 * Builds the first page of the charging guide: a gradient backdrop, a header image with a close
 * button and a floating EV icon, a title and subtitle centered in the free space, and a pulsing
 * round next button. The caller owns all state and passes in the texts, callbacks, enabled flag
 * and a scroll lambda. ChargingGuideIntroPage lays out the column and hands the header to
 * TopIntroImage, which forwards its close tap to onDismiss.
 */
package app.ui.compose3

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess
import app.theme.AppColors
import app.theme.OKTypography
import app.theme.ThemeColors
import app.ui.common.VSpacer
import app.ui.components.buildAdvancedShadow
import dk.ok.android.obrono.R

/**
 * remainedOfScroll is a lambda rather than a value so it can be read late, in the draw layer; with
 * isScrolled false it is never called and the texts stay fully opaque.
 */
@Composable
internal fun ChargingGuideIntroPage(
    title: String,
    subtitle: String,
    onDismiss: () -> Unit,
    onNext: () -> Unit,
    remainedOfScroll: () -> Float,
    isScrolled: Boolean,
    modifier: Modifier = Modifier,
    isNextEnabled: Boolean
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(AppColors.background),
        contentAlignment = Alignment.TopStart
    ) {
        // Drawn first, so it sits behind the column; its 25 dp bottom padding leaves a strip of
        // the outer background visible below the Sky100-to-Grey100 gradient.
        Box(
            Modifier
                .fillMaxSize()
                .padding(bottom = 25.dp)
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            ThemeColors.Sky100,
                            ThemeColors.Grey100
                        )
                    )
                )

        )


        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TopIntroImage(
                onClick = onDismiss
            )
            // This spacer and the one after the text both have weight 1, so they split the
            // leftover height equally and keep the text block midway between header and button.
            Spacer(modifier = Modifier.weight(1f))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                // Fades the texts out while the guide is scrolled
                modifier = Modifier.graphicsLayer {
                    // Calling the lambda inside the layer block lets a changing scroll value
                    // update alpha at draw time; remainedOfScroll() returning 0.4 draws the texts
                    // at 40 percent opacity.
                    alpha = if (isScrolled) remainedOfScroll() else 1f
                }
            ) {
                Text(
                    text = title,
                    color = AppColors.textPrimary,
                    textAlign = TextAlign.Center,
                    style = OKTypography.headline,
                    modifier = Modifier.padding(
                        horizontal = 42.dp
                    )
                )
                VSpacer(16.dp)
                Text(
                    text = subtitle,
                    textAlign = TextAlign.Center,
                    style = OKTypography.body,
                    modifier = Modifier.padding(
                        horizontal = 32.dp,
                    )
                )
            }
            Spacer(modifier = Modifier.weight(1f))
            val transition = rememberInfiniteTransition(label = "next_button_transition")
            // Initial and target are both 1, so the keyframes alone shape each cycle: scale rises
            // from 1 to 1.15 at 500 ms and returns to 1 at 1000 ms, and Reverse replays each cycle
            // backwards.
            val scale by transition.animateFloat(
                initialValue = 1f,
                targetValue = 1f,
                animationSpec = infiniteRepeatable(
                    animation = keyframes {
                        durationMillis = 1000
                        1f at 0
                        1.15f at 500 using FastOutLinearInEasing
                        1f at 1000 using FastOutLinearInEasing
                    },
                    repeatMode = RepeatMode.Reverse
                ),
                label = "next_button_scale"
            )
            IconButton(
                onClick = onNext,
                enabled = isNextEnabled,
                modifier = Modifier
                    // Pulses the next button only while it is enabled
                    .graphicsLayer {
                        // graphicsLayer precedes clip, size and background, so the whole filled
                        // circle scales; when disabled the scale keeps its default of 1 and the
                        // button stays still.
                        if (isNextEnabled) {
                            scaleX = scale
                            scaleY = scale
                        }
                    }
                    .clip(CircleShape)
                    .size(50.dp)
                    .background(OkThemeAccess.okCviColors.primary)
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_right),
                    tint = Color.White,
                    contentDescription = "Next"
                )
            }
        }
    }
}

@Composable
internal fun TopIntroImage(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Box(
        Modifier.fillMaxWidth()
    ) {

        Image(
            painter = painterResource(id = R.drawable.image_onboarding_intro_ev),
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter),
            contentDescription = null,
        )

        // alpha precedes size and background, so the 0.4 opacity covers both the black circle and
        // the white cross; the padding sits outside the clip.
        IconButton(
            onClick = onClick,
            modifier = Modifier
                .padding(start = 20.dp, top = 54.dp)
                .clip(CircleShape)
                .alpha(0.4f)
                .size(34.dp)
                .background(Color.Black)
                .align(Alignment.TopStart)
        ) {
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = "close",
                tint = Color.White,
                modifier = Modifier.size(34.dp)
            )
        }
        // The shadow is built before the clip so the circle does not cut it off; a vertical bias
        // of 0.3 places the icon at (0.3 + 1) / 2, i.e. 65 percent, of the free vertical space,
        // centered horizontally.
        Image(
            painter = painterResource(
                id = dk.brarono.okbilistkit.R.drawable.icon_service_ev_extralarge,
            ),
            modifier = Modifier.buildAdvancedShadow(
                shadowColor = colorResource(R.color.onboarding_icon_shadow),
                alpha = .1f,
                shadowBlurRadius = 76.dp,
                offsetY = 28.dp,
                cornersRadius = 6.dp,
            )
                .clip(CircleShape)
                .size(76.dp)
                .align(BiasAlignment(0f, 0.3f)),
            contentDescription = "Next",
        )
    }
}
