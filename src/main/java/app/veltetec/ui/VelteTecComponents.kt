/*
 * Draws a scroll-reactive top bar and formats numbers for display. ScrollAwareHeader takes
 * scrollAlpha as a lambda and reads it in several places. As the value rises toward 1, it fades in
 * the bar background, the centered title and a strip below the bar. It also blends the back icon
 * tint from ThemeColors.Surface toward the accent colour. toFormattedString turns a Double into
 * display text, dropping the decimals when the value is whole.
 */
package app.veltetec.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess
import app.theme.AppColors
import app.theme.OKTypography
import app.theme.ThemeColors
import dk.brarono.okbilistkit.R
import java.util.Locale

@Composable
internal fun BoxScope.ScrollAwareHeader(
    scrollAlpha: () -> Float,
    title: String,
    onBackPress: () -> Unit,
    modifier: Modifier = Modifier,
    withStatusBarPadding: Boolean,
    painter: Painter = painterResource(R.drawable.icon_navbar_back)
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .align(Alignment.TopStart),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With status bar padding the extra inset pushes the content down, so only a small 2dp
        // offset is added; otherwise a fixed 8dp offset stands in for it.
        val paddingModifier: Modifier = if (withStatusBarPadding) {
            Modifier
                .padding(start = 2.dp, top = 2.dp)
                .statusBarsPadding()
        } else {
            Modifier.padding(start = 8.dp, top = 8.dp)
        }

        // The background alpha is read inside drawBehind, so a new scroll value only triggers a
        // redraw of this rectangle, not a relayout.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .drawBehind { drawRect(AppColors.background, alpha = scrollAlpha()) }
                .then(paddingModifier),
            contentAlignment = Alignment.TopStart
        ) {
            // Because scrollAlpha() is read here during composition, this part does recompose on
            // scroll. The clamp keeps the animation target within 0..1 so the colour blend below
            // never extrapolates.
            val colorProgress = animateFloatAsState(
                targetValue = scrollAlpha().coerceIn(0f, 1f),
                label = "colorProgress"
            )
            // For example, a progress of 0.5 gives a tint halfway between Surface and the accent
            // colour; 0 gives pure Surface.
            val color = lerp(
                ThemeColors.Surface,
                OkThemeAccess.okCviColors.accent,
                colorProgress.value
            )

            // The 48dp button at the start pairs with the title's 48dp horizontal padding, so the
            // centered title never runs under the icon.
            IconButton(
                onClick = onBackPress,
                modifier = Modifier
                    .size(48.dp)
                    .align(Alignment.CenterStart)
            ) {
                Icon(
                    painter = painter,
                    contentDescription = null,
                    tint = color
                )
            }
            // Font padding is switched on explicitly in the header style, which keeps the title's
            // vertical metrics as the platform reports them.
            Text(
                text = title,
                style = OKTypography.headerTitle.copy(
                    platformStyle = PlatformTextStyle(
                        includeFontPadding = true
                    ),
                ),
                color = AppColors.textPrimary,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(horizontal = 48.dp)
                    .align(Alignment.Center)
                    .graphicsLayer { alpha = scrollAlpha() }
            )
        }
        // The 12dp strip sits below the bar and fades in with the same alpha, so the separation
        // only appears once content has scrolled.
        Canvas(
            Modifier
                .graphicsLayer {
                    // Setting alpha on the graphics layer fades both rectangles together without
                    // redrawing them.
                    alpha = scrollAlpha()
                }
                .fillMaxWidth()
                .height(12.dp),
            onDraw = {
                drawRect(
                    AppColors.shadow, size = Size(
                        width = size.width,
                        height = 4.dp.toPx()
                    )
                )
                drawRect(
                    AppColors.shadow, topLeft = Offset(0f, 4.dp.toPx()),
                    size = Size(
                        width = size.width,
                        height = 8.dp.toPx()
                    )
                )
            }
        )
    }
}

@Composable
fun Double.toFormattedString(): String {
    // A whole value such as 3.0 gives "3".
    return if (this % 1 == 0.0) {
        toInt().toString()
    } else {
        // A fractional value such as 3.456 gives "3.46". The current locale picks the decimal
        // separator, so some locales show "3,46".
        String.format(Locale.getDefault(), "%.2f", this)
    }
}
