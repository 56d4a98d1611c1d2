/*
 * Renders the guide list screen. GuideDetailsScreen collects the view model's guide list and
 * passes it, with a shared scroll state, into GuideDetailsContent. GuideDetailsContent draws a
 * centred heading, a subtitle, a section title and one GuideCard per guide inside a scrolling
 * column. A card tap goes back up to the screen, which hands the hosting AppCompatActivity and the
 * tapped guide to the view model's openGuide. The same scroll state makes the top bar transparent
 * while the column sits at its top.
 */
package guidedetail

import androidx.activity.compose.LocalActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess
import app.guide.GuideItem
import app.guide.card.GuideCard
import app.ui.common.VSpacer
import app.ui.components.TopBarScaffold
import dk.ok.android.obrono.R

/**
 * The caller owns scrollState, so the scaffold can read the same scroll position. Cards follow the
 * order of the guides list, and an empty list leaves only the headings and the section title.
 */
@Composable
fun GuideDetailsContent(guides: List<GuideItem>, scrollState: ScrollState, onItemClicked: (GuideItem) -> Unit, modifier: Modifier) {
    Column(
        modifier = modifier
            .verticalScroll(scrollState)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        VSpacer(37.dp)
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = R.string.guides_and_tips_for_you),
            style = OkThemeAccess.cviTypography.heading,
            color = OkThemeAccess.appCviColors.navy100,
            textAlign = TextAlign.Center,
        )
        VSpacer(14.dp)
        // The extra 39 dp side padding makes the subtitle narrower than the heading above it.
        Text(
            modifier = Modifier
                .padding(horizontal = 39.dp)
                .fillMaxWidth(),
            text = stringResource(id = R.string.faq_guides_charging_guide_title),
            style = OkThemeAccess.cviTypography.subheading,
            color = OkThemeAccess.appCviColors.indigo100,
            textAlign = TextAlign.Center
        )
        VSpacer(43.dp)
        // spacedBy puts a 12 dp gap between the section title, each card and the trailing spacer.
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(id = R.string.guides_for_you),
                style = OkThemeAccess.cviTypography.sectionTitle,
                color = OkThemeAccess.okCviColors.primaryText
            )
            // Every card gets the same category label and its own click lambda, which captures
            // that card's guide.
            guides.forEach { guide ->
                GuideCard(
                    guideItem = guide,
                    categoryText = stringResource(id = R.string.faq_guides_category_title),
                    onClick = { onItemClicked(guide) },
                    modifier = Modifier.fillMaxWidth(),
                )
            }
            // This spacer comes after the 12 dp gap, so the space below the last card is 12 + 16 =
            // 28 dp.
            VSpacer(16.dp)
        }
    }
}

@Composable
fun GuideDetailsScreen(
    modifier: Modifier = Modifier,
    onNavigateBack: () -> Unit,
    viewModel: GuideDetailsViewModel = hiltViewModel(),
) {
    // The as? cast yields null when the host is not an AppCompatActivity, and card taps are then
    // ignored.
    val activity = (LocalActivity.current as? AppCompatActivity)
    val scrollState = rememberScrollState()
    // collectAsStateWithLifecycle stops collecting when the lifecycle falls below STARTED. This
    // lets the view model's WhileSubscribed sharing wind down after its timeout.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // The effect is keyed on Unit, so the attach call runs once each time the screen enters
    // composition, not on every recomposition.
    LaunchedEffect(Unit) {
        viewModel.parkingOnboarding.attachParkingOnboardingVm(viewModel.tracker)
    }
    // transparentBar is true exactly when canScrollBackward is false, that is, when the content is
    // scrolled to its top.
    TopBarScaffold(
        modifier = modifier,
        onBack = onNavigateBack,
        transparentBar = !scrollState.canScrollBackward,
        content = {
            GuideDetailsContent(
                guides = uiState,
                onItemClicked = {
                    if (activity != null) {
                        viewModel.openGuide(
                            activity = activity,
                            guide = it
                        )
                    }
                },
                scrollState = scrollState,
                modifier = Modifier,
            )
        },
    )
}
