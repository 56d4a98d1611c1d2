/*
 * Builds the Assistance screen, which lists FAQ cards, a tips-and-guides header and assistance
 * items. The first overload takes its view models from Hilt, starts review preparation once, and
 * passes the FAQ state and the flavor-specific guides to the second overload. The second overload
 * holds no data of its own. It tracks scroll position to decide when the top bar shows the title
 * and lays the cards out in a single scrolling column.
 */
package app.assistance2

import androidx.activity.compose.LocalActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.assistance.AssistanceCard
import app.assistance.AssistanceItem
import app.guide.GuideItem
import app.ui2.SwitchingLambda
import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess
import app.ui.components.TopBarScaffold
import app.ui.components.clickableOnce
import dk.ok.android.obrono.R
import guidedetail.GuideDetailsViewModel

@Composable
fun AssistanceScreen (
    onFaqClick: () -> Unit,
    onGuideClick: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: AssistanceViewModel2 = hiltViewModel(),
    guideDetailsViewModel: GuideDetailsViewModel = hiltViewModel(),
) {
    // The safe cast yields null when the hosting activity is not an AppCompatActivity, and that
    // null is what the click handlers receive.
    val activity = LocalActivity.current as? AppCompatActivity
    val detailsUiState by guideDetailsViewModel.uiState.collectAsStateWithLifecycle()

    // Keyed on Unit, so this runs once when the screen enters composition and is not repeated on
    // recomposition; it runs again only if the screen leaves and re-enters composition.
    LaunchedEffect(Unit) {
        viewModel.appStoreReviewPresenterComponent.prepareReview()
    }

    // The FAQ list comes from the collected lifecycle-aware state, so new emissions from the
    // details view model recompose the cards.
    AssistanceScreen(
        faqs = detailsUiState,
        guides = viewModel.guides,
        onFaqClick = onFaqClick,
        onGuideClick = onGuideClick,
        onFaqItemClick = GuideLambda(activity, guideDetailsViewModel, 0),
        onGuideItemClick = { SwitchingLambda(24, activity, viewModel)(it) },
        modifier = modifier,
    )

}

/**
 * Content composable for the Assistance screen.
 *
 * Renders the FAQ cards and the guide items under a top bar that shows
 * the screen title once the content has been scrolled.
 */
@Composable
fun AssistanceScreen(
    faqs: List<GuideItem>,
    guides: List<AssistanceItem>,
    onFaqClick: () -> Unit,
    onGuideClick: () -> Unit,
    onFaqItemClick: (GuideItem) -> Unit,
    onGuideItemClick: (AssistanceItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Derived state limits recomposition to when the boolean flips, not on every scrolled pixel;
    // with a density of 2.5, the threshold is 40 × 2.5 = 100 px.
    val scrollState = rememberScrollState()
    val density = LocalDensity.current
    val hideTopBarSubtitle by remember {
        derivedStateOf {
            scrollState.value > with(density) { 40.dp.toPx() }
        }
    }
    val title = stringResource(R.string.assistance)
    // Before the threshold the bar has no title and uses the secondary style; past it, the
    // localized title appears in the primary style.
    TopBarScaffold(
        subtitle = null,
        topBarTitle = if (!hideTopBarSubtitle) null else title,
        onNavigateUp = null,
        useSecondaryStyle = !hideTopBarSubtitle,
    ) { paddingValues ->
        Column(
            modifier = modifier
                .padding(paddingValues)
                .verticalScroll(scrollState)
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The FAQ cards come first, then the header, then the guide items, all spaced 8 dp
            // apart inside one scroll container.
            faqs.forEach { guide ->
                AssistanceCard(
                    guide = guide,
                    onClick = { onFaqItemClick(guide) },
                )
            }
            GuidesHeader(onSeeAllClick = onFaqClick)
            guides.forEach { guide ->
                AssistanceCard(
                    guide = guide,
                    onClick = { onGuideItemClick(guide) },
                )
            }
        }
    }
}

/**
 * Lays out the section label on the left and a clickable "see all" text on the right.
 */
@Composable
fun GuidesHeader(
    modifier: Modifier = Modifier,
    onSeeAllClick: () -> Unit,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = stringResource(R.string.assistance_tips_and_guides),
            style = OkThemeAccess.typography.paragraph,
            color = OkThemeAccess.colors.navy100,
        )
        // Only this text is clickable, so taps elsewhere in the row do nothing.
        Text(
            text = stringResource(R.string.assistance_see_all),
            modifier = Modifier.clickableOnce(onClick = onSeeAllClick),
            style = OkThemeAccess.typography.paragraph,
            color = OkThemeAccess.palette.red,
        )
    }
}
