package app.payment.cardtype

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.cardicon.cardItemLayout

/**
 * The modifier is passed by position, so it must stay cardItemLayout's fourth parameter.
 */
@Composable
internal fun Dankort(
    modifier: Modifier,
    onClick: () -> Unit
) = cardItemLayout(
    onClick = onClick,
    icon = { ChartComposables.chartLambdaFirst() },
    label = { ChartComposables.chartLambdaSecond() },
    modifier
)
