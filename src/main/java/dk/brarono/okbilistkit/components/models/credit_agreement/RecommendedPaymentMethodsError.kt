/*
 * Exception hierarchy for recommendation results, with one singleton case that carries no message
 * or cause.
 */
package dk.brarono.okbilistkit.components.models.credit_agreement

sealed class RecommendedPaymentMethodsError : Exception() {
    object noRecommendation : RecommendedPaymentMethodsError()
}
