/*
 * Shows a titled settings section whose horizontally scrolling row holds two cards: one for lock
 * settings and one for restarting the charger. ChargerSettingsCarouselSection picks the lock
 * card's subtitle from the charger access value and passes the caller's click callbacks straight
 * to the cards. SettingItemCard draws each card with a fixed width, a custom shadow, an icon, a
 * title and an optional subtitle. The only state kept here is the row's remembered scroll state.
 */
package app.evcharging.floatingchips

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme
import app.ui.components.ShadowModifiers
import dk.ok.android.obrono.R
import dk.brarono.evcharging.home.entities.RennoFenChargerAccess

@Composable
fun ChargerSettingsCarouselSection(
    chargerAccess: RennoFenChargerAccess,
    onLockSettingsClick: () -> Unit,
    onRestartClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.EV_HOME_SETTINGS_SECTION_TITLE),
            style = OKTheme.cviTypography.title,
            color = OKTheme.appCviColors.Navy100,
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 16.dp)
        )

        // Padding comes after horizontalScroll, so it is inside the scrolling content: the first
        // card starts 20dp in, and that inset scrolls away with the cards instead of staying fixed
        // at the edge.
        Row(
            modifier = Modifier
                .horizontalScroll(rememberScrollState())
                .padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.spacedBy(13.dp),
            verticalAlignment = Alignment.Top
        ) {
            SettingItemCard(
                title = stringResource(id = R.string.EV_HOME_LOCK_SETTINGS),
                // Only fixed lock modes get a subtitle
                subtitle = when (chargerAccess) {
                    // For example, alwaysLocked shows the always-lock string under the title,
                    // while every value the else branch catches gives null, so that card shows
                    // only its title.
                    RennoFenChargerAccess.alwaysLocked -> stringResource(id = R.string.EV_HOME_ME_SETTINGS_LOCK_ALWAYS_LOCK_TITLE_FP)
                    RennoFenChargerAccess.alwaysUnlocked -> stringResource(id = R.string.EV_HOME_ME_SETTINGS_LOCK_ALWAYS_OPEN_TITLE_FP)
                    else -> null
                },
                onAction = onLockSettingsClick,
                iconRes = R.drawable.icon_profile_homecharger_lock
            )
            // The restart card never has a subtitle, so it is always the icon and title only.
            SettingItemCard(
                title = stringResource(id = R.string.EV_HOME_RESTART_CHARGER),
                subtitle = null,
                onAction = onRestartClick,
                iconRes = R.drawable.icon_profile_homecharger_restart
            )
        }
    }
}

/**
 * Each card is 161dp wide with a minimum height of 114dp, so cards line up in the row but can grow
 * taller when a title or subtitle wraps.
 */
@Composable
internal fun SettingItemCard(
    title: String,
    subtitle: String?,
    onAction: () -> Unit,
    modifier: Modifier = Modifier,
    iconRes: Int
) {
    // The wrapper lambda is remembered with onAction as its key, so clickable gets the same lambda
    // on every recomposition until the caller passes a different callback.
    val onCardClick = remember(onAction) {
        { onAction() }
    }
    // Card elevation is 0 because the shadow comes from buildAdvancedShadow at alpha 0.08. Since
    // clickable is applied after the size and shadow modifiers, the whole sized card responds to
    // taps.
    Card(
        elevation = 0.dp,
        backgroundColor = OKTheme.appCviColors.White,
        modifier = ShadowModifiers.buildAdvancedShadow(
            modifier = modifier
                .width(161.dp)
                .heightIn(min = 114.dp),
            alpha = 0.08f,
            smallerElevation = 8.dp,
            cornerRadius = 20.dp,
        ).clickable(onClick = onCardClick),
        shape = RoundedCornerShape(10.dp),
    ) {
        Column {
            // The icon has no content description because the title text beside it already tells
            // accessibility services what the card is.
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = null
            )
            Text(text = title)
            // When subtitle is null, the column holds only the icon and the title.
            if (subtitle != null) {
                Text(text = subtitle)
            }
        }
    }
}
