/*
 * Lays out the home-charger section, choosing one of three layouts from the item list: nothing, a
 * single marketing card, or a titled carousel that snaps as it scrolls sideways. The chosen
 * PanelType drives an AnimatedContent, so switching between layouts is animated. The section title
 * sits outside that animation and appears or disappears at once. User actions leave through
 * onEvent, either from the marketing card's see-more callback or from the carousel's item content.
 */
package dk.brarono.profile.user.homecharger

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.rememberSlowSnapFlingBehavior
import dk.ok.android.obrono.R
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.evcharging.onboarding.navigation.OnboardingNavigationAction
import app.guides.LazyRowContent
import app.tooltip.TransitionLambda

@Composable
fun RennoFenChargerCardPanel(
    chargerItems: List<Any>,
    onEvent: (HomeChargerBaseState) -> Unit,
    modifier: Modifier = Modifier,
) {
    val panelType = when {
        chargerItems.isEmpty() -> PanelType.Empty
        // Only a list holding exactly one NoopClick counts as marketing-only; a NoopClick among
        // other items still gives a carousel.
        chargerItems.size == 1 && chargerItems.first() is NoopClick -> PanelType.MarketingOnly
        else -> PanelType.Carousel
    }

    val horizontalPadding = PaddingValues(horizontal = 20.dp)
    val verticalArrangement = Arrangement.Top
    val horizontalAlignment = Alignment.Start

    Column(
        modifier = modifier,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment,
    ) {
        // The title is shown for the carousel alone, and because it is placed above
        // AnimatedContent it is not part of the transition.
        if (panelType == PanelType.Carousel) {
            val text = stringResource(id = R.string.home_charger_section_title)
            val style = OKTheme.cviTypography.sectionTitle
            val color = OKTheme.appCviColors.Navy100

            Text(
                modifier = Modifier
                    .padding(horizontal = 20.dp),
                text = text,
                color = color,
                style = style,
            )
            Spacer(modifier = Modifier.height(12.dp))
        }

        AnimatedContent(
            targetState = panelType,
            transitionSpec = remember { TransitionLambda(29) as AnimatedContentTransitionScope<PanelType>.() -> ContentTransform },
            label = "PanelAnimation",
        ) { type ->
            when (type) {
                // The empty case still goes through AnimatedContent, so the previous layout can
                // animate out into an empty box.
                PanelType.Empty -> Box {}
                PanelType.MarketingOnly -> {
                    Box(modifier = Modifier.padding(horizontalPadding)) {
                        // Keyed on onEvent, so the see-more callback is rebuilt only when the
                        // handler itself changes.
                        val onAction = remember(onEvent) { OnboardingNavigationAction(onEvent, 2) as () -> Unit }
                        RennoFenChargerMarketingCard(onSeeMoreClick = onAction)
                    }
                }
                PanelType.Carousel -> {
                    val lazyListState = rememberLazyListState()
                    // The snapping fling is built from the same list state that is handed to
                    // LazyRow; a different state would leave the two out of step.
                    val flingBehavior = rememberSlowSnapFlingBehavior(lazyListState)
                    val horizontalArrangement = Arrangement.spacedBy(10.dp)

                    LazyRow(
                        state = lazyListState,
                        contentPadding = horizontalPadding,
                        horizontalArrangement = horizontalArrangement,
                        flingBehavior = flingBehavior,
                        content = remember(chargerItems, onEvent) { LazyRowContent(chargerItems, 1, onEvent as (Any) -> Unit) },
                    )
                }
            }
        }
    }
}
