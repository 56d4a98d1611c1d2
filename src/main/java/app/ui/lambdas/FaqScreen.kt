/*
 * Renders the FAQ screen. FaqContentWithViewModel gets a FaqViewModel from Hilt, seeded with the
 * requested categories, and collects its state with lifecycle awareness. It passes that state,
 * plus the view model's toggle and load methods as callbacks, to the stateless FaqContent.
 * FaqContent shows a spinner, an error with a retry button, or a padded lazy list, depending on
 * the view state. CategoryFilterSection is a separate block that shows a title above category
 * chips that wrap across lines.
 */
package app.ui.lambdas

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dk.brarono.common.designsystem.theme.OKTheme
import app.theme.OKTypography
import app.theme.ThemeColors
import dk.ok.android.obrono.R
import dk.brarono.feature.common.faq.domain.FaqCategory
import dk.brarono.okbilistkit.R as OkbiR

/**
 * Hilt runs creationCallback only when the view model is first created for its store owner. A
 * later call with a different categories set reuses the existing instance and does not reach the
 * factory.
 */
@Composable
fun FaqContentWithViewModel(
    modifier: Modifier = Modifier,
    categories: Set<FaqCategory>,
    state: LazyListState = rememberLazyListState(),
    // The categories are handed to the view model through its assisted factory
    viewModel: FaqViewModel = hiltViewModel<FaqViewModel, FaqViewModel.Factory>(
        creationCallback = { factory -> factory.create(categories) },
    ),
) {
    // Collection pauses while the lifecycle is below STARTED. Reading uiState.value below makes
    // this function recompose whenever the view model emits a new state.
    val uiState = viewModel.state.collectAsStateWithLifecycle()

    // Retry calls loadFaq again, and the toggles go straight to the view model. The view model's
    // state is therefore the only place these actions take effect.
    FaqContent(
        uiState = uiState.value,
        onToggleCategory = viewModel::toggleCategory,
        onToggleItemExpanded = viewModel::toggleItemExpanded,
        onRetry = viewModel::loadFaq,
        modifier = modifier,
        state = state,
    )
}

/**
 * Holds no state of its own. Everything shown comes from uiState, and every user action leaves
 * through the three callbacks.
 */
@Composable
internal fun FaqContent(
    uiState: FaqUiState,
    onToggleCategory: (FaqCategory) -> Unit,
    onToggleItemExpanded: (String) -> Unit,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
) {
    // The Sky100 background fills the whole area behind the loading, error and loaded states
    // alike.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(ThemeColors.Sky100),
        contentAlignment = Alignment.TopStart,
    ) {
        // The default section counts as loading, so the spinner shows until the view model reports
        // an error or loaded result. Any other viewState value throws during composition, so a new
        // view state needs its own branch here.
        when (uiState.viewState) {
            FaqDefaultSection -> Loading()
            FaqSectionError -> Error(onRetry = onRetry)
            FaqSectionLoaded -> Content(
                uiState = uiState,
                onToggleCategory = onToggleCategory,
                onToggleItemExpanded = onToggleItemExpanded,
                state = state,
            )

            else -> throw NoWhenBranchMatchedException()
        }
    }
}

@Composable
private fun Loading(
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(
            color = OKTheme.okCviColors.indicator,
        )
    }
}

@Composable
private fun Error(
    modifier: Modifier = Modifier,
    onRetry: () -> Unit,
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                stringResource(OkbiR.string.error_text_no_faq),
                color = ThemeColors.Indigo100,
                style = OKTypography.errorText,
            )
            // Keeps a fixed 16dp gap between the error message and the retry button.
            Spacer(Modifier.height(16.dp))
            Button(
                onClick = onRetry,
                colors = ButtonDefaults.buttonColors(
                    containerColor = OKTheme.okCviColors.buttonContainer,
                ),
                content = {
                    ErrorRetryLabel()
                },
            )
        }
    }
}

@Composable
private fun Content(
    uiState: FaqUiState,
    onToggleCategory: (FaqCategory) -> Unit,
    onToggleItemExpanded: (String) -> Unit,
    modifier: Modifier = Modifier,
    state: LazyListState,
) {
    // Reads the system navigation bar's bottom inset so the list can scroll its last item clear of
    // the bar.
    val bottomNavBarHeightDp = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    // For example, a 48dp navigation bar gives 20 + 48 = 68dp of bottom padding, while the other
    // three sides stay at 20dp.
    LazyColumn(
        modifier = modifier
            .fillMaxSize(),
        state = state,
        contentPadding = PaddingValues(
            start = 20.dp,
            top = 20.dp,
            end = 20.dp,
            bottom = 20.dp + bottomNavBarHeightDp,
        ),
    ) {
        // faqItems adds the list rows from uiState, passing both toggle callbacks through
        // unchanged.
        faqItems(
            uiState = uiState,
            onToggleCategory = onToggleCategory,
            onToggleItemExpanded = onToggleItemExpanded,
        )
    }
}

/**
 * Lays out a section title, a 13dp gap, then the chips. The chips wrap onto new lines with 8dp
 * spacing both horizontally and vertically.
 */
@Composable
fun CategoryFilterSection(
    categories: Set<FaqCategory>,
    onToggleCategory: (FaqCategory) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            stringResource(R.string.faq_category_title),
            color = ThemeColors.Navy100,
            style = OKTypography.sectionTitle,
        )
        Spacer(Modifier.height(13.dp))
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Receives the full category set and the toggle callback, so each chip reports its own
            // category when tapped.
            CategoryFilterChips(categories, onToggleCategory)
        }
    }
}
