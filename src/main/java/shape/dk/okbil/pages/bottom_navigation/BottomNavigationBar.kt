package shape.dk.okbil.pages.bottom_navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import dk.brarono.common.designsystem.theme.OKTheme

/**
 * The tab bar under the main pager: one item per [BottomNavigationMenuItem], in the enum's order.
 * [tint] colours the selected item's icon background; null (consumer builds) keeps the default.
 * A tap reports the item and whether it was already selected (pop to the tab's root).
 */
@Composable
fun BottomNavigationBar(
    selected: BottomNavigationMenuItem,
    tint: Color?,
    badgeState: BottomNavigationBadgeState?,
    onItemSelected: (BottomNavigationMenuItem, Boolean) -> Any?,
    modifier: Modifier = Modifier,
) {
    val iconColor = tint ?: OKTheme.OkCviColors.badgeBackground
    Row(
        modifier
            .fillMaxWidth()
            .drawWithContent(
                BottomNavigationDrawLambda(
                    OKTheme.BaseColors.background,
                    OKTheme.BaseColors.divider,
                    0,
                ),
            )
            .navigationBarsPadding()
            .padding(top = 8.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top,
    ) {
        BottomNavigationMenuItem.entries.forEach { item ->
            BottomNavigationItem(
                item,
                item == selected,
                iconColor,
                item.showsBadge(badgeState),
                { bottomNavigationItem(onItemSelected, item, selected) },
                Modifier.weight(1f),
            )
        }
    }
}

/** Messages carry the unread badge and Profile the sponsor or card badge; no other tab has one. */
private fun BottomNavigationMenuItem.showsBadge(badgeState: BottomNavigationBadgeState?): Boolean =
    when (this) {
        BottomNavigationMenuItem.Messages -> badgeState?.showMessagesBadge == true
        BottomNavigationMenuItem.Profile -> badgeState?.showProfileBadge == true
        else -> false
    }

/**
 * A tab tap: the tapped item, and whether it is the one already shown.
 */
internal fun bottomNavigationItem(
    onItemSelected: (BottomNavigationMenuItem, Boolean) -> Any?,
    item: BottomNavigationMenuItem,
    selected: BottomNavigationMenuItem,
): Any? = onItemSelected(item, item == selected)

@Composable
private fun BottomNavigationItem(
    item: BottomNavigationMenuItem,
    isSelected: Boolean,
    iconColor: Color,
    showBadge: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = onClick,
        ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        BottomNavigationIcon(item, isSelected, iconColor, showBadge)
        navigationItemContent(item, isSelected)
    }
}

/** The tab's title under its icon, in the primary text colour while the tab is selected. */
@Composable
internal fun navigationItemContent(item: BottomNavigationMenuItem, isSelected: Boolean) {
    Text(
        text = stringResource(item.titleRes),
        style = OKTheme.CviTypography.label,
        color = if (isSelected) OKTheme.TextColors.primary else OKTheme.TextColors.secondary,
        textAlign = TextAlign.Center,
        maxLines = 1,
        modifier = Modifier.padding(top = 4.dp),
    )
}

/**
 * The tab's Lottie icon on its 56x32 background shape (selected tab only); the animation plays
 * once each time the tab becomes selected and rests on its first frame otherwise.
 */
@Composable
private fun BottomNavigationIcon(
    item: BottomNavigationMenuItem,
    isSelected: Boolean,
    iconColor: Color,
    showBadge: Boolean,
) {
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(item.lottieRes))
    val progress by animateLottieCompositionAsState(
        composition = composition,
        isPlaying = isSelected,
        restartOnPlay = true,
    )
    Box(
        Modifier
            .size(width = 56.dp, height = 32.dp)
            .drawBehind { if (isSelected) drawBottomNavigationIconBackground(iconColor) },
        contentAlignment = Alignment.Center,
    ) {
        LottieAnimation(
            composition = composition,
            progress = { if (isSelected) progress else 0f },
            modifier = Modifier.size(24.dp),
        )
        if (showBadge) {
            Box(
                Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 4.dp, end = 12.dp)
                    .size(8.dp)
                    .background(OKTheme.Palette.red, CircleShape),
            )
        }
    }
}

/**
 * The bar's background: [background] under the content, with a one-pixel [divider] line on top.
 */
internal fun drawBottomNavigationBarBackground(background: Color, divider: Color, scope: ContentDrawScope) {
    scope.drawRect(color = background)
    scope.drawContent()
    scope.drawLine(
        color = divider,
        start = Offset(0f, 0f),
        end = Offset(scope.size.width, 0f),
        strokeWidth = 1f,
    )
}
