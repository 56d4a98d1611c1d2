package app.ui.lambdas

import dk.brarono.feature.common.faq.domain.FaqCategory
import app.faq.FaqDataEntity

/**
 * Starts in FaqDefaultSection with no items, filters or expanded entries.
 */
data class FaqUiState(
    val viewState: FaqSection = FaqDefaultSection,
    val faqItems: List<FaqDataEntity> = emptyList(),
    val selectedCategories: Set<FaqCategory> = emptySet(),
    val expandedItemIds: Set<String> = emptySet(),
)
