/*
 * Builds a titled guide section with a row of cards that scrolls sideways. ChargerGuidesSection
 * shows the title, then a row with the LED guide card, a 300 dp EV charging guide card and, when
 * the flag allows, the configure-charger card. Each caller click handler is passed to its matching
 * card. HomeChargingHelpModuleCard gives each guide card a fixed width, a minimum height, a soft
 * shadow and a clickable shape.
 */
package app.evcharging.floatingchips

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.compose3.EVChargingGuideCard
import dk.brarono.common.designsystem.theme.OKTheme
import app.ui.components.buildAdvancedShadow
import dk.ok.android.obrono.R
import themeaccess.themeColors
import themeaccess.themeShapes

@Composable
internal fun ChargerGuidesSection(
    showConfigureCharger: Boolean,
    onLedGuideClick: () -> Unit,
    onConfigureChargerClick: () -> Unit,
    modifier: Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.EV_HOME_GUIDES_SECTION_TITLE),
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp),
            color = OKTheme.appCviColors.Navy100,
            style = OKTheme.cviTypography.sectionTitle
        )
        // Setting the row's height to IntrinsicSize.Max makes it as tall as its tallest card, so
        // fillMaxHeight on each card gives all cards the same height. The padding comes after
        // horizontalScroll, so the 20 dp inset is part of the scrolled content and moves with the
        // cards.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Max)
                .horizontalScroll(rememberScrollState())
                .padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.spacedBy(13.dp),
            verticalAlignment = Alignment.Top
        ) {
            HomeChargingHelpModuleCard(
                guide = ChargerLedGuide,
                onClick = onLedGuideClick,
                modifier = Modifier.fillMaxHeight()
            )
            EVChargingGuideCard(
                Modifier
                    .width(300.dp)
                    .fillMaxHeight(),
                {}
            )
            // When showConfigureCharger is false, this card is left out and
            // onConfigureChargerClick is never attached to anything.
            if (showConfigureCharger) {
                HomeChargingHelpModuleCard(
                    guide = ConfigureChargerGuide,
                    onClick = onConfigureChargerClick,
                    modifier = Modifier.fillMaxHeight()
                )
            }
        }
    }
}

@Composable
internal fun HomeChargingHelpModuleCard(
    guide: GuideData,
    onClick: () -> Unit,
    modifier: Modifier
) {
    // Width and minimum height come after the caller's modifier, so every card is 295 dp wide and
    // at least 166 dp tall. Inside the equal-height row it can grow taller.
    val baseModifier = modifier
        .width(295.dp)
        .heightIn(min = 166.dp)
        .buildAdvancedShadow(
            alpha = 0.08f,
            blurRadius = 10.dp,
            cornerRadius = 8.dp,
            shadowOffsetY = 1.dp,
            spread = 0.dp
        )
    // The same shape is used for clipping and for the Card, so the click ripple follows the card's
    // outline.
    val cardShape = themeShapes().Large

    // Clipping before clickable keeps the ripple inside the rounded shape. Elevation is zero so
    // only the custom shadow is drawn.
    Card(
        modifier = baseModifier
            .clip(cardShape)
            .clickable(onClick = onClick),
        shape = cardShape,
        backgroundColor = themeColors().White,
        elevation = 0.dp
    ) {
    }
}
