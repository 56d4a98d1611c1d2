/*
 * Builds the wash and subscription cards as composables. Each of the five card variants wraps its
 * own content in washCard, which adds a shadow, the surface color and a rounded shape, and makes
 * the whole card clickable only when an info callback is given. includedInSubscriptionWashCard
 * keeps its own expanded and hovered state and an arrow-rotation animation, and passes them to its
 * content. errorButton, gradientCard and lineThrough are separate building blocks.
 */
package app.veltetec.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.movableContentOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.composables.ActiveVelteTecCardContent
import app.receipts.CardContentLambda
import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess
import app.theme.OKThemeLocals
import app.ui.components.ShadowModifiers
import app.ui.lambdas.ErrorRetryLabel
import dk.ok.android.obrono.R

@Composable
fun activeVelteTecCard(
    title: String,
    description: String,
    carName: String,
    onInfoClick: () -> Unit,
    onUnsubscribeClick: () -> Unit,
    modifier: Modifier
) {
    // The active variant passes onInfoClick, so the whole card responds to taps. Unsubscribing is
    // handled by the content's own callback.
    washCard(
        modifier = modifier,
        onInfoClick = onInfoClick
    ) {
        ActiveVelteTecCardContent(title, description, carName, onUnsubscribeClick)
    }
}

@Composable
fun loadingWashCard(modifier: Modifier) {
    // No onInfoClick is passed, so washCard builds the non-clickable Card.
    washCard(
        modifier = modifier
    ) {
        LoadingWashContent()
    }
}

@Composable
fun retryWashCard(
    onRetryClick: () -> Unit,
    modifier: Modifier,
    title: String = stringResource(R.string.ERROR),
    subtitle: String = stringResource(R.string.free_wash_failed_subtitle)
) {
    washCard(
        modifier = modifier
    ) {
        CardContentLambda(onRetryClick, title, subtitle)
    }
}

@Composable
fun availableVelteTecCard(
    title: String,
    description: String,
    price: Double,
    ctaText: String,
    onAddClick: () -> Unit,
    modifier: Modifier,
    badge: String
) {
    washCard(
        modifier = modifier
    ) {
        // The description argument is shown as the subtitle, and ctaText becomes the select
        // button's label.
        AvailableVelteTecCard(
            badge = badge,
            title = title,
            subtitle = description,
            price = price,
            onClick = onAddClick,
            selectButtonText = ctaText
        )
    }
}

@Composable
fun includedInSubscriptionWashCard(
    title: String,
    description: String,
    ctaText: String,
    modifier: Modifier,
    onClick: () -> Unit
) {
    // Both states survive recomposition. Only hovered drives the arrow animation here, while
    // expanded is handed to the content unchanged.
    val expanded = remember { mutableStateOf(false) }
    val hovered = remember { mutableStateOf(false) }

    // Targets 180 degrees while hovered and 0 otherwise, and animates between the two. The State
    // object itself is passed down, so the rotation value is read inside the child.
    val arrowRotation = animateFloatAsState(
        targetValue = if (hovered.value) 180f else 0f,
        label = "arrow_rotation"
    )

    washCard(
        modifier = modifier,
        onInfoClick = onClick
    ) {
        // title is shown as the badge, ctaText as the title, and description as the subtitle.
        IncludedInSubscriptionContent(
            badge = title,
            title = ctaText,
            subtitle = description,
            hovered = hovered,
            expanded = expanded,
            arrowRotation = arrowRotation
        )
    }
}

@Composable
fun errorButton(function: () -> Unit, modifier: Modifier) {
    val colors = ButtonDefaults.buttonColors(
        containerColor = OKThemeLocals.LocalColors.current.accent.Highlight,
        contentColor = OkThemeAccess.appCviColors.White,
        disabledContainerColor = OKThemeLocals.LocalColors.current.neutral.Disabled
    )
    // Elevation goes from 4 dp at rest to 6 dp when the button is focused or hovered.
    val elevation = ButtonDefaults.buttonElevation(
        defaultElevation = 4.dp,
        focusedElevation = 6.dp,
        hoveredElevation = 6.dp
    )
    // fillMaxWidth and a minimum height of 44 dp are chained after the caller's modifier.
    Button(
        onClick = function,
        enabled = true,
        shape = OkThemeAccess.shapes.Round12,
        colors = colors,
        elevation = elevation,
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 44.dp)
    ) {
        ErrorRetryLabel()
    }
}

@Composable
fun gradientCard(
    modifier: Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    // With no explicit stops, the three colors are spread evenly from top to bottom. The fill
    // fades from solid Blue100 to 17% alpha and then to fully transparent.
    val gradient = Brush.verticalGradient(
        colors = listOf(
            OkThemeAccess.okCviColors.Blue100,
            OkThemeAccess.okCviColors.Blue100.copy(alpha = 0.17f),
            OkThemeAccess.okCviColors.Blue100.copy(alpha = 0f),

            )
    )

    Box(modifier = modifier
        .background(gradient),
        contentAlignment = Alignment.TopStart
    ) {
        // The image is drawn before content, so it sits underneath it. matchParentSize sizes it to
        // the box without changing the box's size, and Crop fills the area while keeping it
        // anchored at the top center.
        Image(
            painter = painterResource(R.drawable.image_profile_free_wash),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            alignment = Alignment.TopCenter,
            contentScale = ContentScale.Crop
        )
        content()
    }
}

@Composable
fun washCard(
    modifier: Modifier,
    onInfoClick: (() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit
) {
    // The shadow is built around the caller's modifier and shadows the parameter name. Both Card
    // branches below receive this shadowed modifier.
    val modifier = ShadowModifiers.buildAdvancedShadow(
        modifier = modifier,
        color = OkThemeAccess.appCviColors.Blue100,
        alpha = 0.1f,
        shadowOffsetX = 15.dp,
        shadowOffsetY = 20.dp
    )
    val containerColor = OkThemeAccess.appCviColors.Surface
    val cardShape = OkThemeAccess.shapes.Round15

    // Movable so the content keeps its state whichever card variant hosts it
    val movableContent = remember {
        movableContentOf {
            Column { content() }
        }
    }

    // When onInfoClick switches between null and non-null, a different Card is used. The
    // remembered movable content moves into the new Card instead of being composed again.
    onInfoClick?.let {
        Card(
            onClick = it,
            modifier = modifier,
            shape = cardShape,
            colors = CardDefaults.cardColors(containerColor = containerColor)
        ) {
            movableContent()
        }
    } ?: Card(
        modifier = modifier,
        shape = cardShape,
        colors = CardDefaults.cardColors(containerColor = containerColor)
    ) {
        movableContent()
    }
}

@Composable
fun lineThrough(
    modifier: Modifier
) {
    // weight is a RowScope modifier, so the Row is needed for the box to stretch across the row's
    // width.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The result is a 1 dp tall Blue100 line filling the available width.
        Box(
            modifier = Modifier
                .weight(1f)
                .height(1.dp)
                .background(OkThemeAccess.appCviColors.Blue100)
        )
    }
}
