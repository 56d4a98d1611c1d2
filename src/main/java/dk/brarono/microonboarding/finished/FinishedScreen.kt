/*
 * Shows a completion screen with a round card, a title, an optional subtitle, optional footer
 * content, a done button and an optional close icon, all on top of confetti bursts. When the
 * screen first appears, an Animatable runs from 1 to 0 and shrinks the card from 130dp to nothing,
 * and only then creates the initial confetti segment. Each tap anywhere in the content box calls
 * onConfettiClick, turns the tap point into fractions of the box size, and appends a new Segment
 * at that point. Each tapped segment's renderer removes it from the list again when it reports
 * finished. Confetti pieces come from nine drawables via loadConfettiPiece, and their colors come
 * from the theme accent.
 */
package dk.brarono.microonboarding.finished

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.ui.common.VSpacer
import dk.ok.android.obrono.R
import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess
import dk.brarono.common.designsystem.theme.OKTheme
import app.ui.components.greenButtonWithText
import app.ui.components.advancedShadow
import app.layout.RelativeOffset
import app.layout.Segment
import app.layout.SegmentRenderer
import confetti.drawable.DrawableConfettiShape
import confetti.drawable.DrawableImage

/**
 * onDoneClick is wired to both the done button and the close icon. confettiContent receives the
 * card's Animatable, so it can follow the shrink from 1 down to 0.
 */
@Composable
fun MicroOnboardingFinishedScreen(
    title: String,
    subtitle: String?,
    buttonText: String,
    onDoneClick: () -> Unit,
    onConfettiClick: () -> Unit,
    modifier: Modifier = Modifier,
    topPadding: () -> Dp = { 0.dp },
    confettiContent: @Composable (Animatable<Float, AnimationVector1D>) -> Unit = {},
    showCloseIcon: Boolean = true,
    footerContent: (@Composable () -> Unit)? = null,
) {
    // Children of a Box draw in order, so the segment renderers declared first sit underneath the
    // content box declared after them.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(OKTheme.colors.app.background),
        contentAlignment = Alignment.Center,
    ) {
        val context = LocalContext.current
        val okCviColors = OKTheme.okCviColors
        val accentColor = okCviColors.accent

        // Builds six colors: the accent at full alpha, then at alpha 0.5, 0.4, 0.3, 0.2 and 0.1.
        // The list is rebuilt only when the accent changes.
        val gradientColors = remember(accentColor) {
            listOf(accentColor, accentColor.copy(alpha = 0.5f), accentColor.copy(alpha = 0.4f), accentColor.copy(alpha = 0.3f), accentColor.copy(alpha = 0.2f), accentColor.copy(alpha = 0.1f))
        }

        // Built once per context. listOfNotNull drops any piece whose drawable failed to load, so
        // the list can hold fewer than nine shapes or none at all.
        val confettiShapes: List<DrawableConfettiShape> = remember(context) {
            listOfNotNull(
                loadConfettiPiece(R.drawable.onboarding_confetti_p1, context),
                loadConfettiPiece(R.drawable.onboarding_confetti_p2, context),
                loadConfettiPiece(R.drawable.onboarding_confetti_p3, context),
                loadConfettiPiece(R.drawable.onboarding_confetti_p4, context),
                loadConfettiPiece(R.drawable.onboarding_confetti_p5, context),
                loadConfettiPiece(R.drawable.onboarding_confetti_p6, context),
                loadConfettiPiece(R.drawable.onboarding_confetti_p7, context),
                loadConfettiPiece(R.drawable.onboarding_confetti_p8, context),
                loadConfettiPiece(R.drawable.onboarding_confetti_p9, context),
            )
        }

        // Holds the last tap position as width and height fractions, starting at (0.5, 0.3). If a
        // tap arrives before the box has a size, the new segment reuses this stored value.
        var segmentOffset by remember { mutableStateOf(RelativeOffset(0.5, 0.3)) }
        // Stays null until the entrance animation ends, so the first renderer gets null until
        // then.
        var initialSegment by remember { mutableStateOf<Segment?>(null) }
        var segments by remember { mutableStateOf(emptyList<Segment>()) }
        // Measured in pixels, the same space as the tap offsets that are divided by it.
        var canvasSize by remember { mutableStateOf(IntSize.Zero) }

        // The initial segment has its own renderer and no onFinished handler, so it is never
        // removed from state.
        SegmentRenderer(initialSegment, Modifier.fillMaxSize())
        // Each segment gets its own renderer. Subtracting the finished one builds a new list,
        // which changes state and stops that renderer from being composed.
        for (segment in segments) {
            SegmentRenderer(
                segment,
                Modifier.fillMaxSize(),
                onFinished = { finished -> segments = segments - finished },
            )
        }

        Box(
            modifier = Modifier
                .onSizeChanged { canvasSize = it }
                .pointerInput(Unit) {
                    // The handler is keyed on Unit and is never restarted. It reads segmentOffset,
                    // canvasSize and segments through their state delegates, so it sees their
                    // current values.
                    detectTapGestures { offset ->
                        onConfettiClick()
                        // Skips the conversion while either side is 0, which would otherwise
                        // divide by zero. For example, a tap at (540, 300) in a 1080×1200 box
                        // gives (0.5, 0.25).
                        if (canvasSize.width > 0 && canvasSize.height > 0) {
                            segmentOffset = RelativeOffset(
                                (offset.x / canvasSize.width).toDouble(),
                                (offset.y / canvasSize.height).toDouble(),
                            )
                        }
                        // Replaces the list instead of changing it in place, so the state change
                        // triggers recomposition and a renderer for the new segment.
                        segments = segments + Segment(
                            position = segmentOffset,
                            colors = gradientColors,
                            shapes = confettiShapes,
                        )
                    }
                }
                .padding(top = topPadding())
                .statusBarsPadding()
                .navigationBarsPadding()
        ) {
            // Main content
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Together with the weight-2 spacer below the card, this splits the free vertical
                // space 1:2, placing the card about a third of the way down the free space.
                Spacer(modifier = Modifier.weight(1f))

                // LaunchedEffect(Unit) runs once. animateTo suspends until the value reaches 0, so
                // the initial segment is created only after the card has fully shrunk, while the
                // card's size follows animatable.value × 130dp.
                val animatable = remember { Animatable(1f) }
                LaunchedEffect(Unit) {
                    animatable.animateTo(0F)
                    initialSegment = Segment(
                        colors = gradientColors,
                        shapes = confettiShapes,
                    )
                }

                // Round confetti card
                Card(
                    modifier = Modifier
                        .size((animatable.value * 130).dp)
                        .advancedShadow(
                            alpha = 0.1f,
                            blurRadius = 100.dp,
                            offsetY = 60.dp
                        )
                        .composed { Modifier },
                    shape = CircleShape,
                    elevation = 0.dp,
                ) {
                    // The content gets the same Animatable that drives the card size.
                    confettiContent(animatable)
                }

                Spacer(modifier = Modifier.weight(2f))

                // Title
                Text(
                    text = title,
                    color = OkThemeAccess.colors.primary.transparentBlack,
                    style = OkThemeAccess.cviTypography.headline.copy(
                        lineBreak = LineBreak.Heading.copy(strategy = LineBreak.Strategy.Balanced)
                    ),
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                )

                // Subtitle
                subtitle?.let {
                    // The 12dp gap exists only when there is a subtitle, so the spacing below the
                    // title stays even without one.
                    VSpacer(12.dp)
                    Text(
                        it,
                        style = OkThemeAccess.cviTypography.body.copy(
                            lineBreak = LineBreak.Paragraph.copy(strategy = LineBreak.Strategy.Balanced)
                        ),
                        color = OkThemeAccess.colors.app.subtitle,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                    )
                }

                VSpacer(24.dp)

                // Footer content, if given, sits between the 24dp and 40dp gaps above the button.
                footerContent?.invoke()

                VSpacer(40.dp)
                greenButtonWithText(
                    text = buttonText,
                    onClick = onDoneClick
                )

                VSpacer(32.dp)
            }

            // Aligned to the top start of the padded box, so the icon sits below the status bar
            // and topPadding.
            if (showCloseIcon) {
                // Close button
                IconButton(
                    onClick = onDoneClick,
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .size(48.dp)
                        .padding(start = 4.dp, top = 4.dp)
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_action_close),
                        contentDescription = "Close",
                        modifier = Modifier.size(24.dp)
                    )
                }
            }
        }
    }
}

/**
 * Returns null when the drawable cannot be resolved, which callers filter out. Otherwise it wraps
 * the drawable at its intrinsic width and height, passed as-is, with tint and applyAlpha enabled.
 */
fun loadConfettiPiece(
    @DrawableRes drawableRes: Int,
    context: Context
): DrawableConfettiShape? {
    val drawable = AppCompatResources.getDrawable(context, drawableRes)
        ?: return null

    val image = DrawableImage(
        drawable = drawable,
        width = drawable.intrinsicWidth,
        height = drawable.intrinsicHeight
    )

    return DrawableConfettiShape(
        image = image,
        tint = true,
        applyAlpha = true
    )
}
