package app.compose.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import dk.ok.android.obrono.R

import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess

import app.receipts.WashInfoContent

import app.theme.AppShapes
import app.theme.OKTypography
import app.theme.StatusColors
import app.theme.ThemeColors

import app.ui.components.buildAdvancedShadow
import app.ui.components.clickableOnce

@Composable
fun EditButton(onClick: () -> Unit, modifier: Modifier = Modifier) {

    // The caller's modifier goes to the Text, not this Box, so any padding it adds still lies
    // inside the clipped, clickable area.
    Box(
        modifier = Modifier
            .clip(AppShapes.Small)
            .clickableOnce(
                indication = ripple(),
                onClick = onClick
            )
    ) {
        Text(
            modifier = modifier,
            text = stringResource(R.string.edit_in_min_ok),
            style = OKTypography.body,
            color = Color(StatusColors.Secondary.toULong())
        )
    }
}

@Composable
fun VelteTecCard(
    title: String,
    description: String,
    carName: String,
    onEditClick: () -> Unit,
    modifier: Modifier = Modifier,
    onCardClick: () -> Unit
) {
    // Background comes before clickableOnce, so the ripple is drawn on top of the Sky100 fill.
    Column(
        horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.Top,
        modifier = Modifier
            .buildAdvancedShadow(
                borderRadius = 12.dp,
                shadowBlurRadius = 12.dp,
                alpha = 0.12f,
            )
            .background(
                color = ThemeColors.Sky100, shape = AppShapes.Medium
            )
            .clickableOnce(
                indication = ripple(), onClick = onCardClick
            )
    ) {
        VelteTecUpperInfo(title, description, Modifier.fillMaxWidth())
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 21.dp, top = 12.dp, end = 20.dp, bottom = 14.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = carName, color = Color(StatusColors.Secondary.toULong()), style = OKTypography.body
            )
            // SpaceBetween keeps the car name at the start and the edit button at the end of the
            // row.
            EditButton(onClick = onEditClick)
        }
    }
}

@Composable
fun VelteTecUpperInfo(title: String, description: String, modifier: Modifier) {
    UpperPartBox(modifier) {
        WashInfoContent(title, description, 2).invoke(this, currentComposer, 0)
    }
}

@Composable
fun LowerPartBox(modifier: Modifier, content: @Composable () -> Unit) {
    Box(
        modifier = modifier.padding(start = 18.dp, top = 16.dp, bottom = 21.dp, end = 18.dp)
    ) {
        content()
    }
}

@Composable
fun UpperPartBox(modifier: Modifier, content: @Composable BoxScope.() -> Unit) {
    // Padding comes before clip, so a 4dp strip of the card background shows on three sides.
    // Bottom stays 0 so the box meets the row below.
    Box(
        modifier = modifier
            .padding(start = 4.dp, top = 4.dp, end = 4.dp, bottom = 0.dp)
            .clip(AppShapes.Small)
          .background(brush = Brush.verticalGradient(listOf(
              OkThemeAccess.okCviColors.gradientBase,
              OkThemeAccess.okCviColors.gradientBase.copy(alpha = 0.17f),
              OkThemeAccess.okCviColors.gradientBase.copy(alpha = 0f))
          ))
    ) {
        // matchParentSize makes the image fill the Box without adding to its size, so the content
        // sets the height. Drawn first, it stays behind the content.
        Image(
            painterResource(R.drawable.image_profile_free_wash),
            modifier = Modifier.matchParentSize(),
            alignment = Alignment.TopStart,
            contentScale = ContentScale.Crop,
            contentDescription = null
        )
        content()
    }
}
