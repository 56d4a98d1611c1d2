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
    private val derivedText: String by lazy {
        "$question\n$answer"
    }

    companion object
}
