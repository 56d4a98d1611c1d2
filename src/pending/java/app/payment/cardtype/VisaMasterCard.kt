package app.payment.cardtype

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.cardicon.cardItemLayout

/**
 * Same layout as Dankort; the modifier is positional, matching cardItemLayout's fourth parameter.
 */
@Composable
internal fun VisaMasterCard(modifier: Modifier, onClick: () -> Unit) =
    cardItemLayout(
        onClick = onClick,
        icon = { ChartComposablesExtra.chartLambdaThird() },
        label = { ChartComposablesExtra.chartLambdaFourth() },
        modifier
    )
