/*
 * Builds the intro page of a camera parking guide in Jetpack Compose. The page layers a gradient
 * backdrop, a top map image with a dismiss button and a round app icon, a title and subtitle, and
 * a pulsing next button. CameraParkingGuideIntroPage composes TopIntroImage, which places
 * CenterIcon and the dismiss cross, and the small icon composables fill those buttons and the
 * card. The host passes scroll progress as a lambda that is read inside graphicsLayer, so when
 * animateOut is set the text block fades, shrinks and slides without recomposing. Clicks go
 * straight to onDismiss and onNext, and the only state kept here is the infinite scale transition.
 */
package shape.dk.okbil.pages.find.parking.micro_onboarding.guide

import androidx.compose.animation.core.LinearEasing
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
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.theme.OKThemeLocals

import app.ui.common.VSpacer

import app.ui.components.buildAdvancedShadow

import dk.ok.android.obrono.R
import androidx.compose.material.Icon
import androidx.compose.ui.graphics.ColorFilter
import dk.brarono.common.designsystem.theme.OKTheme

/**
 * remainedOfScroll is treated as progress from 0 to 1 and only matters when animateOut is true.
 * Passing false for animateNextButton holds the next button at scale 1.
 */
@Composable
fun CameraParkingGuideIntroPage(
    title: String,
    subtitle: String,
    onDismiss: () -> Unit,
    onNext: () -> Unit,
    remainedOfScroll: () -> Float,
    animateOut: Boolean,
    modifier: Modifier = Modifier,
    animateNextButton: Boolean = true
) {
    // The outer Box stacks the gradient box under the content column. The gradient stops 25 dp
    // above the bottom, so the plain background colour shows in that strip.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(color = OKTheme.colors.base.background)
    ) {
        // Gradient background
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 25.dp)
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            colorResource(R.color.lpr_onboarding_background_gradient_start),
                            colorResource(R.color.lpr_onboarding_background_gradient_end)
                        )
                    )
                )
        )
        // Content
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Image and center app icon
            TopIntroImage(onDismiss = onDismiss)

            // Text
            Spacer(modifier = Modifier.weight(1f))

            // The lambda form of graphicsLayer reads remainedOfScroll at draw time, so scroll
            // changes update this layer without recomposition. Example: progress 0.25 gives alpha
            // and scale of 0.75 and moves the text down by 25 dp, converted to pixels.
            Column(
                modifier = Modifier.graphicsLayer {
                    // With animateOut false no layer property is set, so the text stays fully
                    // opaque at its normal size and place.
                    if (animateOut) {
                        val remained =  1f - remainedOfScroll()
                        alpha = remained
                        scaleY = remained
                        scaleX = remained
                        // remainedOfScroll is called again here, and the downward shift grows
                        // linearly to 100 dp at progress 1.
                        translationY = remainedOfScroll() * 100.dp.toPx()
                    }
                },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = title,
                    modifier = Modifier.padding(horizontal = 42.dp),
                    style = OKTheme.typography.headline,
                    color = OKTheme.colors.base.textPrimary,
                    textAlign = TextAlign.Center
                )
                VSpacer(height = 16.dp)
                Text(
                    text = subtitle,
                    modifier = Modifier.padding(horizontal = 32.dp),
                    style = OKTheme.typography.body,
                    textAlign = TextAlign.Center
                )
            }
            // Together with the weighted spacer above, this splits the free height equally, which
            // centres the text block between the image and the next button.
            Spacer(modifier = Modifier.weight(1f))

            // Next
            val infiniteTransition = rememberInfiniteTransition(label = "next_button_transition")
            // initialValue and targetValue are both 1f, so all of the movement comes from the
            // keyframes below.
            val scale by infiniteTransition.animateFloat(
                initialValue = 1f,
                targetValue = 1f,
                animationSpec = infiniteRepeatable(
                    animation = keyframes {
                        // Trace of one 1000 ms cycle: the scale starts at 0.92, rises to 1.20 by
                        // 180 ms, eases back to 0.99 at 740 ms and reaches 1 at 780 ms. It then
                        // holds at 1 until the end, and Reverse plays the same path backwards on
                        // the next cycle.
                        durationMillis = 1000
                        0.92f at 0 using LinearEasing
                        1.20f at 180 using LinearEasing
                        0.99f at 740 using LinearEasing
                        1f at 780 using LinearEasing
                        1f at 860
                    },
                    repeatMode = RepeatMode.Reverse,
                ),
                label = "next_button_scale"
            )

            // Modifier order matters here. Scale comes first, so the clipped 50 dp accent circle
            // and its arrow grow and shrink together, and clipping before the background keeps the
            // background round.
            IconButton(
                onClick = onNext,
                modifier = Modifier
                    .scale(if (animateNextButton) scale else 1f)
                    .clip(CircleShape)
                    .size(50.dp)
                    .background(OKTheme.colors.accent.Accent),
            ) {
                ArrowDownIconContent()
            }
        }
    }
}

@Composable
private fun TopIntroImage(onDismiss: () -> Unit, modifier: Modifier = Modifier) {
    // The Box takes the height of its tallest child. BiasAlignment(0f, 0.7f) centres CenterIcon
    // horizontally and places it at 85% of the free vertical space, because a bias of 0.7 maps to
    // (1 + 0.7) / 2.
    Box(modifier = modifier.fillMaxWidth()) {
        // Map image
        Image(
            painter = painterResource(id = R.drawable.image_camera_parking_guide_map),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .align(alignment = Alignment.TopCenter),
            contentScale = ContentScale.FillWidth
        )
        // Dismiss cross
        IconButton(
            onClick = onDismiss,
            modifier = Modifier
                .padding(top = 54.dp, start = 20.dp)
                .clip(shape = CircleShape)
                .alpha(alpha = 0.4f)
                .size(size = 34.dp)
                .background(color = Color.Black)
                .align(alignment = Alignment.TopStart)
        ) {
            // The alpha modifier sits before the content, so this white cross is drawn at 40%
            // opacity together with the black circle behind it.
            EnterCrossImageContent()
        }
        // App icon
        CenterIcon(
            modifier = Modifier
                .buildAdvancedShadow(
                    color = colorResource(id = R.color.onboarding_icon_shadow),
                    alpha = 0.1f,
                    cornerRadius = 76.dp,
                    shadowRadius = 28.dp,
                    shadowOffsetY = 6.dp
                )
                .size(76.dp)
                .align(BiasAlignment(0f, 0.7f))
        )
    }
}

/**
 * The card fills 99% of the box in each direction and is aligned to the bottom centre. The camera
 * badge is anchored top-end at 35% of the box, which is about 26.6 dp for the 76 dp icon, so it
 * overlaps the circle's edge.
 */
@Composable
private fun CenterIcon(modifier: Modifier = Modifier) {
    Box(modifier = modifier) {
        // The success green is read from the OKThemeLocals composition local, so it follows
        // whatever colours are provided at this point in the tree.
        val okColors = OKThemeLocals.localColors.current
        // Green bg
        Card(
            modifier = Modifier
                .fillMaxHeight(0.99f)
                .fillMaxWidth(0.99f)
                .align(alignment = Alignment.BottomCenter),
            shape = CircleShape,
            backgroundColor = okColors.primary.successGreen,
            elevation = 0.dp
        ) {
            // Parking icon
            ParkingIconContent()
        }
        // Small camera parking icon
        Image(
            painter = painterResource(id = dk.brarono.okbilistkit.R.drawable.icon_map_camera_parkering),
            contentDescription = "Automatic camera parking",
            modifier = Modifier
                .align(Alignment.TopEnd)
                .fillMaxSize(0.35f)
        )
    }
}

@Preview
@Composable
private fun Preview_IntroTopImage() {
    TopIntroImage(onDismiss = {})
}

@Preview
@Composable
private fun Preview_IntroPage() {
    // animateOut is true with progress 0, so the layer block runs but leaves alpha and scale at 1
    // and the offset at 0, showing the resting layout.
    CameraParkingGuideIntroPage(
        title = "Sådan bruger du kameraparkering",
        subtitle = "Kameraparkering er helt enkelt at bruge, og gør det sjovere at være på farten for dig og din bil.",
        onDismiss = {},
        onNext = {},
        remainedOfScroll = { 0f },
        animateOut = true
    )
}

/**
 * The icon is centred at 60% of its container. Inside CenterIcon's card, about 75 dp, that is
 * roughly 45 dp.
 */
@Composable
fun ParkingIconContent() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painterResource(id = R.drawable.parking_icon),
            contentDescription = "Parking icon",
            modifier = Modifier.fillMaxSize(0.6f), // 60% of the container's size
            tint = OKTheme.colors.palette.iconTint
        )
    }
}

/**
 * The 4 dp padding insets the arrow from the edge of the 50 dp circular next button.
 */
@Composable
fun ArrowDownIconContent() {
    Image(
        painter = painterResource(R.drawable.icon_arrow_down),
        contentDescription = "Next",
        modifier = Modifier.padding(4.dp)
    )
}

/**
 * ColorFilter.tint recolours the drawable white so that it contrasts with the black dismiss
 * circle.
 */
@Composable
fun EnterCrossImageContent() {
    Image(
        painter = painterResource(R.drawable.enter_new_password_cross),
        contentDescription = "Next",
        modifier = Modifier.padding(4.dp),
        colorFilter = ColorFilter.tint(Color.White)
    )
}
