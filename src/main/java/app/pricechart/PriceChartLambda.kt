/*
 * Holds one composable body chosen by kind over fixed chart data. The meaning of the untyped
 * argument depends on kind: a BoxWithConstraintsScope for kind 0 and a function returning a Brush
 * for any other kind. Callers must match the two, because each branch casts the argument
 * unchecked.
 */
package app.pricechart

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.chart.draw.DrawBarData
import app.chart.draw.DrawEmptySlotTextData
import app.chart.draw.HomePriceChart
import app.chart.draw.PriceChartSettings
import app.compose.lambdas3.ComposableLambdas
import app.compose.ui2.LambdaDispatcher
import app.theme.PrimaryColors
import app.theme.SemanticColors
import chart.bar.SimpleBarChart
import chart.bar.SimpleBarChartData
import dk.ok.android.obrono.R

internal class PriceChartLambda(
    private val chartData: SimpleBarChartData,
    private val kind: Int,
) {

    // kind 0: price chart inside a BoxWithConstraints; otherwise: loading bar chart drawn with a brush
    @Composable
    operator fun invoke(argument: Any?) =
        when (kind) {
            0 -> {
                // A mismatched argument throws ClassCastException here; after the cast, argument
                // is smart-cast, so maxWidth and maxHeight are readable.
                argument as BoxWithConstraintsScope
                val context = LocalContext.current
                // The font is read through Resources.getFont on every composition of this branch.
                val fellix = context.resources.getFont(dk.brarono.okbilistkit.R.font.fellix_semi_bold_raw)
                val chartTextColor = PrimaryColors.overlayWhite
                val axisColor = SemanticColors.Coral
                val chartUpdatedAtText = stringResource(id = R.string.chart_updated_at_13)

                // Width and height are the constraints' raw dp values, not pixels. The header draw
                // lambda is rebuilt only when the font changes, and the content lambda is built
                // once.
                HomePriceChart(
                    data = chartData,
                    uiData = PriceChartSettings(
                        graphBackgroundColor = Color.Unspecified,
                        fitWidth = true,
                        drawNth = 2,
                        barsPaddingDp = 5f,
                        barRoundedRadiusDp = 10f,
                        xAxisBackgroundColor = Color.Unspecified,
                        xAxisTextColor = axisColor,
                        emptySlotGradientStartColor = chartTextColor,
                        emptySlotText = chartUpdatedAtText,
                    ),
                    width = argument.maxWidth.value,
                    height = argument.maxHeight.value,
                    // The bars' price labels are drawn in the Fellix face; the empty slots carry
                    // the "updated at 13" text.
                    header = remember(fellix) { LambdaDispatcher(fellix, 6) } as DrawScope.(DrawBarData) -> Unit,
                    content = remember { ComposableLambdas(0xe) } as DrawScope.(DrawEmptySlotTextData) -> Unit,
                )
            }

            else -> {
                // The brush function is called on each composition of this branch, so a brush that
                // changes between frames is picked up.
                val brush = (argument as () -> Brush).invoke()
                // A loading chart: no empty-slot text, no scrolling and no label spacing, as the
                // other shimmer charts.
                SimpleBarChart(chartData, brush, 6f, 16, false, emptySlotText = "", scrollEnabled = false, labelSpacing = 0f)
            }
        }
}
