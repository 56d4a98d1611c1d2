@file:JvmName("VelteTecPromotionCardLambda")

package app.compose.lambdas5

import androidx.compose.runtime.Composable

/** The content of the promotion card: the marketing texts for amount and the read-more button. */
fun VelteTecPromotionCardLambda(amount: Double, onClick: () -> Unit): @Composable () -> Unit = {
    OkVelteTecPromotionContent(amount, onClick = onClick)
}
