package app.faq

/**
 * Equality, hashing and copy cover only the six constructor fields.
 */
data class FaqDataEntity(
    val id: String,
    val question: String,
    val answer: String,
    val rating: Long,
    val visits: Int,
    val categoryScores: Map<String, Long>,
) {
    private val derivedText: String by lazy {
        "$question\n$answer"
    }

    companion object
}
