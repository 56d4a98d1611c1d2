package app.ui.compose3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess
import app.ui.components.ShadowModifiers
import app.ui.common.VSpacer

/**
 * A single page of the charging guide.
 *
 * Layout (top to bottom):
 *  1. An optional card with the Lottie animation, capped at 60% of the measured page height.
 *  2. A weight-1 column with the centred title and subtitle, aligned to the bottom.
 *  3. The optional [content] slot.
 *
 * @param title Localised title.
 * @param subtitle Localised body text.
 * @param lottieAnimationRes Lottie raw resource ID, or null to omit the animation card.
 * @param repeat Whether the animation loops; see [LottieLoopEffect].
 * @param isVisible Used together with [textAlpha] for the text layer's alpha.
 * @param textAlpha Supplies the text layer's alpha while the page is visible.
 * @param content Slot rendered below the text.
 */
@Composable
fun ChargingGuidePage(
    title: String,
    subtitle: String,
    lottieAnimationRes: Int?,
    repeat: Boolean,
    isVisible: Boolean,
    textAlpha: () -> Float,
    content: (@Composable ColumnScope.() -> Unit)?,
) {
    // Track the measured page height so the lottie can be capped at 60% of it.
    val columnHeight = remember { mutableStateOf<Dp?>(null) }
    // Read here because the onSizeChanged callback runs outside composition and cannot read
    // LocalDensity.
    val heightDensity = LocalDensity.current
    // The size arrives only after the first layout, and storing it recomposes the page with the
    // cap applied. Example: an 800 dp page caps the card at 480 dp.
    Column(
        modifier = Modifier.fillMaxSize().padding(horizontal = 20.dp)
            .onSizeChanged { intSize ->
                columnHeight.value = with(heightDensity) { intSize.height.toDp() }
            },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Without a measured height yet, no cap is applied.
        val section1MaxHeight = columnHeight.value?.let { Modifier.requiredHeightIn(max = it * 0.6f) } ?: Modifier
        if (lottieAnimationRes != null) {
            Column(
                modifier = ShadowModifiers.advancedShadow(
                    Modifier.padding(top = 60.dp),
                    OkThemeAccess.shadows.card,
                ).clip(OkThemeAccess.shapes.Round28)
                    .background(OkThemeAccess.extendedColors.appColors.surface)
                    .then(section1MaxHeight),
                horizontalAlignment = Alignment.Start,
            ) {
                // Null while the file loads, so neither the animation nor the effect starts until
                // it is ready.
                val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(lottieAnimationRes)).value
                if (composition != null) {
                    // Saveable so that after recreation the effect snaps to Loop_end instead of
                    // replaying the intro.
                    val hasPlayed = rememberSaveable { mutableStateOf(false) }
                    val progress = rememberLottieAnimatable()
                    // Progress is passed as a lambda so each frame's value is read when drawing.
                    LottieAnimation(composition = composition, progress = { progress.progress }, modifier = Modifier.fillMaxWidth(), contentScale = ContentScale.FillWidth)
                    // Changing composition or repeat cancels the running loop and restarts the
                    // effect with the same hasPlayed.
                    LaunchedEffect(composition, repeat) {
                        LottieLoopEffect(composition, repeat, progress, hasPlayed)
                    }
                }
            }
        }
        // Takes the height left over by the card and the slot, and Arrangement.Bottom keeps the
        // text next to the slot. A hidden page keeps this space at alpha 0.
        Column(
            modifier = Modifier.fillMaxWidth().weight(1f)
                .graphicsLayer { alpha = if (isVisible) textAlpha() else 0f }.padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = title,
                style = OkThemeAccess.typography.headline.copy(
                    lineBreak = LineBreak.Paragraph.copy(strategy = LineBreak.Strategy.Balanced),
                ),
                color = OkThemeAccess.colors.Navy100,
                textAlign = TextAlign.Center,
            )
            VSpacer(16.dp)
            Text(
                text = subtitle,
                style = OkThemeAccess.typography.body.copy(
                    lineBreak = LineBreak.Paragraph.copy(strategy = LineBreak.Strategy.Balanced),
                ),
                color = OkThemeAccess.colors.Navy100,
                textAlign = TextAlign.Center,
            )
        }
        // Placed after the weighted column, so it sits at the bottom of the page.
        content?.invoke(this)
    }
}
