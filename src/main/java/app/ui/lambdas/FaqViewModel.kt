/*
 * Keeps the FAQ screen's state in one private MutableStateFlow and exposes it read-only as state.
 * Construction reports a screen view and starts loadFaq, which sets the default view state and
 * then awaits the FAQ result in viewModelScope. On success, each entry is given an id and a
 * keyword score for every category, and the list is stored together with the loaded state; an
 * error or a cancellation switches to the error state. Toggling a category or an item flips its
 * membership in a set through update, so concurrent changes are not lost.
 */
package app.ui.lambdas

import android.text.Html
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dk.brarono.componentkit3.Result
import dk.brarono.feature.common.faq.domain.FaqCategory
import dk.brarono.feature.common.faq.domain.FaqKeywords
import dk.brarono.okbilistkit.components.pages.settings.faq.FAQPageComponentInterface
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import app.faq.FaqDataEntity
import java.util.Locale
import kotlin.math.ln
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.logging2.Logger2.AutoStartLogger
import app.action.EventDispatcher

class FaqViewModel(
    private val faqPageComponent: FAQPageComponentInterface,
    private val preselectedCategories: Set<FaqCategory>
) : ViewModel() {

    /**
     * Starts with the preselected categories already active; all other fields keep their
     * FaqUiState defaults.
     */
    private val uiState = MutableStateFlow(
        FaqUiState(
            selectedCategories = preselectedCategories,
        ),
    )

    val state: StateFlow<FaqUiState> = uiState.asStateFlow()

    /**
     * This block must stay below uiState, because property initialisers and init run in order and
     * loadFaq writes to uiState.
     */
    init {
        EventDispatcher.instance.showScreen(AnalyticsTracker.Screen.faq)
        loadFaq()
    }

    fun loadFaq() {
        // Resets to FaqDefaultSection on every call, so a retry after an error shows this state again
        // until the new result arrives.
        uiState.update { it.copy(viewState = FaqDefaultSection) }

        // Each call starts a new coroutine without cancelling one already running, so the result
        // that finishes last sets the state; viewModelScope cancels them all when the view model
        // is cleared.
        viewModelScope.launch {
            when (val result = faqPageComponent.faq().waitForResult()) {
                is Result.Success -> {
                    // Ids come from the question's hashCode, so two entries with the same question
                    // get the same id and expand or collapse together.
                    val faqList: List<FaqDataEntity> = result.value
                        .sortedWith(com.android.volley.toolbox.a_2(4))
                        .map { faq ->
                            val id = faq.question.hashCode().toString()
                            val question = faq.question
                            // Stripping HTML means keywords match only visible text, not tag names
                            // or attributes.
                            val plainAnswer = Html.fromHtml(faq.answer).toString()
                            // Locale.ROOT keeps lowercasing independent of the device language, so
                            // matching does not change with locale.
                            val text = "$question $plainAnswer".lowercase(Locale.ROOT)
                            val questionText = question.lowercase(Locale.ROOT)

                            FaqDataEntity(
                                id = id,
                                question = faq.question,
                                answer = faq.answer,
                                rating = faq.rating,
                                visits = faq.visits,
                                // Weighted keyword hits per category, boosted when the keyword
                                // is in the question and scaled down by the number of words.
                                categoryScores = FaqCategory.entries.associateWith { category ->
                                    val keywords = FaqKeywords.categoryKeywords[category]
                                    // A category with no keyword table always scores 0.0.
                                    if (keywords == null) {
                                        0.0
                                    } else {
                                        // Empty pieces from repeated spaces are not counted as
                                        // words.
                                        val wordCount = text.split(" ").count { it.isNotEmpty() }
                                        var total = 0.0
                                        for ((keyword, weight) in keywords) {
                                            // Splitting and subtracting one counts non-overlapping
                                            // hits: "pay to pay" split on "pay" gives three
                                            // pieces, so two occurrences.
                                            val occurrences = text.split(keyword).size - 1
                                            val questionOccurrences = questionText.split(keyword).size - 1
                                            if (occurrences > 0) {
                                                var score = occurrences * weight
                                                if (questionOccurrences > 0) {
                                                    // A keyword that also appears in the question counts
                                                    // half as much again, e.g. 2 hits at weight 1.0
                                                    // score 3.0.
                                                    score *= 1.5
                                                }
                                                if (cz.j.z(text, keyword, false)) {
                                                    // When cz.j.z(text, keyword, false) returns true, a
                                                    // fifth of the weight is added once, however many
                                                    // hits there were.
                                                    score += weight * 0.2
                                                }
                                                total += score
                                            }
                                        }
                                        // Dividing by ln(wordCount + 1) damps long entries: a
                                        // total of 3.2 over 9 words gives 3.2 / ln 10 ≈ 1.39; with
                                        // 0 words the divisor is 0, so the score is NaN or
                                        // infinite.
                                        total / ln((wordCount + 1).toDouble())
                                    }
                                },
                            )
                        }

                    AutoStartLogger.info("FaqViewModel: Loaded ${faqList.size} FAQ items")
                    // Items and the loaded state are set in one update, so collectors never see
                    // the loaded state with the old list.
                    uiState.update { it.copy(faqItems = faqList, viewState = FaqSectionLoaded) }
                }

                is Result.Error -> {
                    AutoStartLogger.error(result.error, "FaqViewModel: Failed to load FAQ items")
                    // Keeps any previously loaded items; only the view state changes.
                    uiState.update { it.copy(viewState = FaqSectionError) }
                }

                is Result.Cancelled -> {
                    // Cancellation is logged as a warning rather than an error, but the screen
                    // state is the same as for a failure.
                    AutoStartLogger.warn("FaqViewModel: FAQ fetch cancelled")
                    // Cancellation shows the same FaqSectionError state as a failure.
                    uiState.update { it.copy(viewState = FaqSectionError) }
                }
            }
        }
    }

    /** Selects the category when it isn't selected, else unselects it. */
    fun toggleCategory(category: FaqCategory) {
        // update may run this lambda more than once under contention, so the new set is computed
        // only from its argument.
        uiState.update {
            val selected = it.selectedCategories
            it.copy(selectedCategories = if (selected.contains(category)) selected - category else selected + category)
        }
    }

    /** Expands the item when it is collapsed, else collapses it. */
    fun toggleItemExpanded(id: String) {
        uiState.update {
            val expanded = it.expandedItemIds
            // The id is matched as given; ids that no item carries are still stored and stay in
            // the set.
            it.copy(expandedItemIds = if (expanded.contains(id)) expanded - id else expanded + id)
        }
    }

    /** Makes the screen's view model with the categories it opens with. */
    interface Factory {
        /**
         * Each call builds a new view model, which loads the FAQ again and reports another screen
         * view.
         */
        fun create(preselectedCategories: Set<FaqCategory>): FaqViewModel
    }
}
