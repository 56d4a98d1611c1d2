package app.payment.cardtype

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.cardicon.CardItemLayout

/**
 * The modifier is passed by position, so it must stay CardItemLayout's fourth parameter.
 */
@Composable
internal fun Dankort(
    modifier: Modifier,
    onClick: () -> Unit
) = CardItemLayout(
    onClick = onClick,
    icon = { ChartComposables.chartLambdaFirst() },
    title = { ChartComposables.chartLambdaSecond() },
    modifier
)
