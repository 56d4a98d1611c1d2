/*
 * Builds screen frames that put a Material 3 top app bar above caller-supplied content and pass
 * the scaffold's inner padding straight to that content. The first scaffold hands its bar to
 * TopBar, which animates between an opaque surface-coloured bar and a hidden one when its
 * transparent flag flips. The second scaffold builds its bar inline with no animation and switches
 * only the container colour.
 */
package app.ui.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme

/**
 * Wraps content in a scaffold with top bar
 */
@Composable
fun TopBarScaffold(
    transparentBar: Boolean,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    title: String? = null,
    containerColor: Color = OKTheme.appCviColors.surface,
    actions: @Composable RowScope.() -> Unit = {},
    content: @Composable (PaddingValues) -> Unit
) {
    // The outer box takes the caller's modifier and fills that space, while the scaffold inside
    // always fills the box.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Scaffold(
            modifier = Modifier
                .fillMaxSize(),
            containerColor = containerColor,
            topBar = {
                TopBar(
                    title,
                    transparentBar,
                    navigationIcon = {
                        IconButton(onClick = onBack) {
                            // The back arrow is built here and passed in as a slot, so TopBar
                            // draws whatever icon it is given and knows nothing of back
                            // navigation.
                            Icon(
                                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                contentDescription = null
                            )
                        }
                    },
                    actions = actions
                )
            },
            content = { paddingValues -> content(paddingValues) }
        )
    }
}

/**
 * Scaffold whose top bar shows [topBarTitle] with [subtitle] under it (each only when given), an
 * up arrow only when [onNavigateUp] is given, and in the secondary style a see-through bar over
 * the content instead of the surface-coloured one.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBarScaffold(
    subtitle: String?,
    topBarTitle: String?,
    onNavigateUp: (() -> Unit)?,
    useSecondaryStyle: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable (PaddingValues) -> Unit
) {
    // Unlike the first scaffold, this one puts the caller's modifier directly on the scaffold and
    // fixes the container colour to the theme surface.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        containerColor = OKTheme.appCviColors.surface,
        topBar = {
            TopAppBar(
                title = {
                    Column {
                        // With both title and subtitle null, the column is empty and the bar shows
                        // no title.
                        if (topBarTitle != null) Text(text = topBarTitle)
                        if (subtitle != null) Text(text = subtitle, style = OKTheme.cviTypography.body)
                    }
                },
                modifier = Modifier.statusBarsPadding(),
                navigationIcon = {
                    if (onNavigateUp != null) {
                        IconButton(onClick = onNavigateUp) {
                            Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                        }
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = if (useSecondaryStyle) Color.Transparent else OKTheme.appCviColors.surface
                )
            )
        },
        content = { paddingValues -> content(paddingValues) }
    )
}

/**
 * A top bar whose visibility follows transparentBar. Flipping the flag animates background colour,
 * layer alpha and vertical offset in parallel, each with a 500ms tween, so all three reach their
 * targets together. The bar's own container is transparent, so only the animated background shows.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBar(
    title: String?,
    transparentBar: Boolean,
    navigationIcon: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    actions: @Composable RowScope.() -> Unit
) {
    val barColor = if (transparentBar) {
        // Keeps the surface colour's channels and lowers only alpha, so the colour animation
        // changes opacity rather than hue.
        OKTheme.appCviColors.surface.copy(alpha = 0.0001f)
    } else {
        OKTheme.appCviColors.surface
    }

    val backgroundColor by animateColorAsState(
        targetValue = barColor,
        animationSpec = tween(durationMillis = 500)
    )

    // Layer alpha reaches 0 when transparent, which hides the whole bar, including the navigation
    // icon and actions, not just its background.
    val opacity by animateFloatAsState(
        targetValue = if (transparentBar) 0f else 1f,
        animationSpec = tween(durationMillis = 500)
    )

    // 2dp in pixels, animated to zero while the bar is transparent
    val dividerPx = with(LocalDensity.current) { 2.dp.toPx() }

    // For example, at density 3 dividerPx is 6f, so the opaque bar rests 6px lower and slides up
    // to 0 as it turns transparent.
    val divider by animateFloatAsState(
        targetValue = if (transparentBar) 0f else dividerPx,
        animationSpec = tween(durationMillis = 500)
    )

    // A null title renders as an empty Text rather than leaving the slot out.
    TopAppBar(
        title = {
            Text(
                text = title ?: ""
            )
        },
        modifier = modifier
            .graphicsLayer {
                // graphicsLayer comes before background, so the offset and alpha also apply to the
                // animated background. statusBarsPadding comes before height, so the 52dp is the
                // area below the inset, while the background still covers the inset.
                translationY = divider
                alpha = opacity
            }
            .background(backgroundColor)
            .statusBarsPadding()
            .height(52.dp)
            .fillMaxWidth(),
        navigationIcon = {
            navigationIcon()
        },
        actions = {
            actions()
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
    )
}
