package app.faq

import dk.brarono.feature.common.faq.domain.FaqCategory

/**
 * Equality, hashing and copy cover only the six constructor fields.
 */
data class FaqDataEntity(
    val id: String,
    val question: String,
    val answer: String,
    val rating: Long,
    val visits: Int,
    val categoryScores: Map<FaqCategory, Double>,
) {
    /**
     * The category the entry is shown under (its badge): the best-scoring one once it scores at
     * least 2, else FaqCategory.DEFAULT.
     */
    val derivedText: Lazy<FaqCategory> = lazy {
        val best = categoryScores.entries.maxByOrNull { it.value }
        if (best != null && best.value >= 2.0) best.key else FaqCategory.DEFAULT
    }

    companion object
}
