/*
 * Provides two tappable marketing cards built from resource ids. MarketingOKElCard is a
 * fixed-height Material card with a custom-drawn shadow around an image above a title.
 * MarketingCard stacks a title and a description on a themed surface with the theme's shadow and
 * clip. Both pass onClick on unchanged, and the caller's modifier is applied before the card's own
 * sizing.
 */
package app.ui.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme

/**
 * The opt-in is required because the Card overload that takes onClick is marked
 * ExperimentalMaterialApi.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MarketingOKElCard(
        @DrawableRes image: Int,
        @StringRes title: Int,
        modifier: Modifier = Modifier,
        onClick: () -> Unit
) {
    // Elevation is zero, so Material draws no shadow of its own next to buildAdvancedShadow, whose
    // 12dp radius matches the corner shape. The caller's modifier comes first, then the fixed
    // 258dp height and full width.
    Card(
            onClick = onClick,
            shape = RoundedCornerShape(12.dp), // Make the card corners rounded
            elevation = 0.dp,
            modifier =
                    modifier.then(
                            Modifier.height(258.dp)
                                    .fillMaxWidth()
                                    .buildAdvancedShadow(
                                            color = Color.Black,
                                            alpha = 0.15f,
                                            borderRadius = 12.dp,
                                            blurRadius = 15.dp,
                                            offsetY = 0.dp,
                                            offsetX = 0.dp
                                    )
                    )
    ) {
        ScreenContent(
                image = image,
                title = title
        )
    }
}

/** The card's face: the [image] filling the card above the [title]. */
@Composable
private fun ScreenContent(@DrawableRes image: Int, @StringRes title: Int) {
    Column {
        // weight(1f) gives the image all the height the 258dp card leaves after the padded title,
        // and Crop fills that area by trimming the image rather than letterboxing it; a null
        // description keeps it out of accessibility services.
        Image(
            painter = painterResource(image),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().weight(1f),
            contentScale = ContentScale.Crop
        )
        Text(
            text = stringResource(title),
            modifier = Modifier.padding(16.dp),
            style = OKTheme.cviTypography.h1
        )
    }
}

/**
 * The electricity-subscription marketing card of the price pages: [titleRes] above
 * [descriptionRes] on a rounded, shadowed surface; a tap anywhere on it calls [onClick].
 */
@Composable
fun MarketingCard(
    @StringRes titleRes: Int,
    @StringRes descriptionRes: Int,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Order matters: the shadow is applied before clip, so the clip doesn't cut it off. Background
    // and click ripple are clipped to Round12, and padding comes last, so the 18dp inset lies
    // inside the clickable area.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .advancedShadow(OKTheme.shadows.card)
            .clip(OKTheme.shapes.Round12)
            .background(OKTheme.colors.Surface)
            .clickable(onClick = onClick)
            .padding(18.dp)
    ) {
        Text(
            text = stringResource(titleRes),
            color = OKTheme.colors.Navy100,
            style = OKTheme.typography.Title
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = stringResource(descriptionRes),
            color = OKTheme.colors.Indigo100,
            style = OKTheme.typography.Body
        )
    }
}
