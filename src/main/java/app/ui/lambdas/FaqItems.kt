package app.ui.lambdas

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.faq.FaqDataEntity
import dk.brarono.feature.common.faq.domain.FaqCategory
import dk.ok.android.obrono.R
import faq.categorychip.CategoryFilterChip
import faq.categorychip.FaqRowItem

/**
 * The loaded FAQ list: the category filter on top, then the entries, those scoring highest for the
 * selected categories first (with no category selected, and on equal scores, in loaded order).
 */
fun LazyListScope.faqItems(
    uiState: FaqUiState,
    onToggleCategory: (FaqCategory) -> Unit,
    onToggleItemExpanded: (String) -> Unit,
) {
    item(key = "categories") {
        CategoryFilterSection(uiState.selectedCategories, onToggleCategory)
        Spacer(Modifier.height(20.dp))
    }
    val categories = uiState.selectedCategories
    val entries = uiState.faqItems.sortedByDescending { it.relevanceFor(categories) }
    items(entries, key = { it.id }) { item ->
        FaqRowItem(
            item,
            uiState.expandedItemIds.contains(item.id),
            { onToggleItemExpanded(item.id) },
            Modifier.padding(bottom = 12.dp).animateItem(),
        )
    }
}

/** Product of (score + 1) over the categories, so a category the entry doesn't score in counts 1. */
private fun FaqDataEntity.relevanceFor(categories: Set<FaqCategory>): Double =
    categories.fold(1.0) { product, category -> product * ((categoryScores[category] ?: 0.0) + 1) }

/** One chip per FAQ category, selected when it is among the chosen categories. */
@Composable
fun CategoryFilterChips(categories: Set<FaqCategory>, onToggleCategory: (FaqCategory) -> Unit) {
    FaqCategory.entries.forEach { category ->
        CategoryFilterChip(
            category = category,
            selected = categories.contains(category),
            onToggle = { onToggleCategory(category) },
        )
    }
}

/** The retry button's label on the FAQ error screen. */
@Composable
fun ErrorRetryLabel() {
    Text(stringResource(R.string.retry))
}
