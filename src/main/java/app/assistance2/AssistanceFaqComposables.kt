/*
 * Shows the FAQ categories under a top bar with a title and a back action that goes to the
 * activity's back dispatcher. The list's scroll state is created here so the scaffold can read it
 * as well.
 */
package app.assistance2

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import app.theme.ThemeColors
import app.ui.components.TopBarScaffold
import app.ui.lambdas.FaqContentWithViewModel
import dk.brarono.feature.common.faq.domain.FaqCategory
import dk.brarono.okbilistkit.R

@Composable
fun AssistanceFaqScreen(
    modifier: Modifier = Modifier,
    faqItems: Set<FaqCategory> = emptySet(),
) {
    val backgroundBrush = Brush.verticalGradient(listOf(ThemeColors.Sky100, ThemeColors.Surface))
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val listState = rememberLazyListState()
    // The bar stays transparent while the list is at its top and turns solid once the list has
    // been scrolled down.
    TopBarScaffold(
        title = stringResource(R.string.settings_title_faq),
        onBack = remember(dispatcher) { { dispatcher?.onBackPressed() } },
        transparentBar = !listState.canScrollBackward,
        modifier = modifier,
    ) {
        FaqContentWithViewModel(
            modifier = Modifier.background(backgroundBrush),
            categories = faqItems,
            state = listState,
        )
    }
}
