package app.payment.cardtype

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.cardicon.CardItemLayout

/**
 * Same layout as Dankort; the modifier is positional, matching CardItemLayout's fourth parameter.
 */
@Composable
internal fun VisaMasterCard(modifier: Modifier, onClick: () -> Unit) =
    CardItemLayout(
        onClick = onClick,
        icon = { ChartComposablesExtra.chartLambdaThird() },
        title = { ChartComposablesExtra.chartLambdaFourth() },
        modifier
    )
