package app.assistance2

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import app.theme.ThemeColors
import app.ui.components.TopBarScaffold
import dk.brarono.okbilistkit.R

@Composable
fun AssistanceFaqScreen(
    modifier: Modifier = Modifier,
    faqItems: Set<FaqItem> = emptySet(),
) {
    val backgroundBrush = Brush.verticalGradient(listOf(ThemeColors.Sky100, ThemeColors.Surface))
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // The same list state drives the scaffold outline and the content scroll.
    val listState = rememberLazyListState()
    TopBarScaffold(
        title = stringResource(R.string.settings_title_faq),
        onBackPress = remember(dispatcher) { { dispatcher?.onBackPressed() } },
        shouldShowBottomOutline = !listState.canScrollBackward,
        modifier = modifier,
    ) {
        AssistanceFaqContent(
            background = backgroundBrush,
            faqItems = faqItems,
            lazyListState = listState,
        )
    }
}
