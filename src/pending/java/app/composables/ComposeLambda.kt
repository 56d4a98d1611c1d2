/*
 * Composes one of many small text, icon or chart fragments from a single three-argument function
 * object, choosing the fragment by kind. invoke casts its first argument to the scope or state
 * type the chosen branch expects, takes a Composer and an Int of change flags, and passes all
 * three on. Most branches wrap their content in render, which calls a @Composable lambda with that
 * same composer and those flags. The other branches hand off to outside functions and return what
 * those return. Every branch reads the shared label, and the kind must match the first argument's
 * type or the cast throws ClassCastException.
 */
package app.composables

import android.content.Context
import android.view.View
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.Icon
import androidx.compose.material3.SliderState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.work.impl.utils.ReportLambda
import dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.ChartState
import dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.PriceCanvasLambda
import dk.brarono.evcharging.remote.entities.EVChargingStation
import filter.SliderThumb
import shape.dk.okbil.pages.find.ev_charging.availability_toggle.buttonLabel
import shape.dk.okbil.pages.find.ev_charging.loading_clusters_and_locations.errorMessageContent
import shape.dk.okbil.pages.find.parking.debug_tool.drive_screen.composeDriveButtonLabel
import shape.dk.okbil.pages.find.parking.micro_onboarding.ui_components.labelContent
import shape.dk.okbil.pages.onboarding.redesign.commonui.invokeGrayButtonLabel
import shape.dk.okbil.pages.onboarding.redesign.commonui.invokeGreenButtonLabel
import theme.localAppCviColors
import theme.localCviTypography
import theme.localOkColors

/**
 * Composable content that shows [label]; [kind] selects which screen's content is rendered.
 */
class ComposeLambda(
    val label: String?,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * The result is Unit for every branch that reaches the final return, or the delegate's own
     * result for kinds 15 to 18, 22 and any kind with no explicit branch.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Composable content can only run against a Composer, so p2 must be one; p3 carries the
        // change flags that are passed on unchanged.
        val composer = p2 as Composer
        val changed = p3 as Int
        // Kinds 0 to 22 have their own branches; any other value, negative ones included, falls to
        // else and composes the green button label.
        when (kind) {
            // The RowScope is cast but the content ignores it; label!! throws NullPointerException
            // when label is null, as in most branches below.
            0 -> render(p1 as RowScope, composer, changed) { _ ->
                val style = localCviTypography.current.bodyStyle
                val color = localAppCviColors.current.Navy100
                androidx.compose.material.Text(text = label!!, color = color, style = style)
            }

            1 -> {
                // The chart branch moves into chartContent because its inset depends on the
                // chart's placeholder count.
                chartContent(p1 as ChartState, composer, changed)
            }

            // The station is only cast and never read; the label is clipped to one line with an
            // ellipsis.
            2 -> render(p1 as EVChargingStation, composer, changed) { _ ->
                val style = localCviTypography.current.listItemStyle
                androidx.compose.material.Text(
                    text = label!!,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = style,
                )
            }

            // The cast checks only that p1 is a Map, not its key or value types; the content
            // matches kind 2.
            3 -> render(p1 as Map<*, *>, composer, changed) { _ ->
                val style = localCviTypography.current.listItemStyle
                androidx.compose.material.Text(
                    text = label!!,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = style,
                )
            }

            // label goes to SliderThumb without !!, so a null label does not throw here.
            4 -> render(p1 as SliderState, composer, changed) { _ ->
                SliderThumb(null, label)
            }

            // copy keeps every property of the label style and changes only its colour.
            5 -> render(p1 as BoxScope, composer, changed) { _ ->
                val style = localCviTypography.current.labelStyle.copy(
                    color = localOkColors.current.appColors.labelText,
                )
                Text(text = label!!, style = style)
            }

            // Only the top inset of innerPadding is applied, so content sits below a top bar; the
            // bottom and side insets are ignored.
            6 -> render(p1 as PaddingValues, composer, changed) { innerPadding ->
                val modifier = Modifier.padding(top = innerPadding.calculateTopPadding()).fillMaxWidth()
                @Suppress("UNCHECKED_CAST")
                val factory = remember(label) { ReportLambda(label, 4) } as (Context) -> View
                AndroidView(factory = factory, modifier = modifier)
            }

            // ----- COMPOSE DELETE VEHICLE -----

            7 -> render(p1 as ColumnScope, composer, changed) { _ ->
                Box(
                    modifier = Modifier.fillMaxSize().padding(8.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // A null contentDescription leaves the icon without a spoken description for
                    // accessibility services.
                    Icon(
                        painter = painterResource(dk.brarono.okbilistkit.R.drawable.icon_slet),
                        contentDescription = null,
                    )
                    // align comes from the Box's scope and moves the caption to the bottom, while
                    // contentAlignment keeps the icon centred.
                    val modifier = Modifier.align(Alignment.BottomCenter)
                    val style = localCviTypography.current.captionStyle
                    Text(text = label!!, modifier = modifier, style = style)
                }
            }

            8 -> render(p1 as RowScope, composer, changed) { _ ->
                val style = localCviTypography.current.buttonStyle
                val color = localOkColors.current.accentColors.accent
                Text(text = label!!, color = color, style = style)
            }

            // Unlike kind 8, this style is a fresh TextStyle that sets only the colour, so no
            // typography font or size applies.
            9 -> render(p1 as RowScope, composer, changed) { _ ->
                val style = TextStyle(color = localOkColors.current.accentColors.accent)
                androidx.compose.material.Text(text = label!!, style = style)
            }

            10 -> render(p1 as RowScope, composer, changed) { _ ->
                val style = localCviTypography.current.buttonStyle
                Text(
                    text = label!!,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = style,
                )
            }

            // A null label shows as empty text instead of throwing.
            11 -> render(p1 as AnimatedVisibilityScope, composer, changed) { _ ->
                val text = label ?: ""
                val style = localCviTypography.current.buttonStyle
                Text(
                    text = text,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = style,
                )
            }

            12 -> render(p1 as ColumnScope, composer, changed) { _ ->
                val style = localCviTypography.current.buttonStyle
                androidx.compose.material.Text(
                    text = label!!,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = style,
                )
            }

            13 -> render(p1 as RowScope, composer, changed) { _ ->
                val style = localCviTypography.current.cardTitleStyle
                androidx.compose.material.Text(
                    text = label!!,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = style,
                )
            }

            14 -> render(p1 as RowScope, composer, changed) { _ ->
                val style = localCviTypography.current.smallStyle
                val color = localAppCviColors.current.Blue100
                // Step-based auto sizing picks a font size between 11 and 12 sp so the single line
                // fits before ellipsis is used.
                val autoSize = TextAutoSize.StepBased(minFontSize = 11.sp, maxFontSize = 12.sp)
                Text(
                    text = label!!,
                    color = color,
                    autoSize = autoSize,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = style,
                )
            }

            // Returning here skips the final return, so invoke yields the delegate's own result.
            15 -> {
                return buttonLabel(label, p1 as RowScope, composer, changed)
            }

            16 -> {
                return errorMessageContent(label, p1 as AnimatedVisibilityScope, composer, changed)
            }

            17 -> {
                return composeDriveButtonLabel(label, p1 as RowScope, composer, changed)
            }

            18 -> {
                return labelContent(label, p1 as AnimatedVisibilityScope, composer, changed)
            }

            19 -> render(p1 as RowScope, composer, changed) { _ ->
                val style = localCviTypography.current.sponsorStyle
                val color = localAppCviColors.current.Surface
                Text(text = label!!, color = color, style = style)
            }

            // Same null handling as kind 11, but with the header style and no width or alignment.
            20 -> render(p1 as AnimatedVisibilityScope, composer, changed) { _ ->
                val text = label ?: ""
                androidx.compose.material.Text(text = text, style = localCviTypography.current.headerStyle)
            }

            // drawLabel differs from kind 20 only in using the headline style.
            21 -> {
                drawLabel(p1 as AnimatedVisibilityScope, composer, changed)
            }

            22 -> {
                return invokeGrayButtonLabel(label, p1 as RowScope, composer, changed)
            }

            else -> {
                // Every kind not matched above ends up here, so an unexpected kind still composes
                // a label instead of failing.
                return invokeGreenButtonLabel(label, p1 as RowScope, composer, changed)
            }
        }
        // Reached by every branch that goes through render or a private helper; render's own
        // return value is discarded.
        return Unit
    }

    /**
     * Shows the label in headline style, or empty text when label is null.
     */
    private fun drawLabel(
        scope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int,
    ) {
        render(scope, composer, changed) { _ ->
            val text = label ?: ""
            androidx.compose.material.Text(text = text, style = localCviTypography.current.headlineStyle)
        }
    }

    /**
     * Sizes the chart's horizontal inset from its placeholder count, then composes the price
     * canvas inside BoxWithConstraints.
     */
    private fun chartContent(
        chartUIData: ChartState,
        composer: Composer,
        changed: Int,
    ) {
        render(chartUIData, composer, changed) { chart ->
            val placeholderCount = remember { chart.placeholderCount }
            // More than 9 placeholders turns on the extra padding, which also decides the 16 dp
            // inset below.
            val hasExtraPadding = if (placeholderCount > 9) true else false
            val textMeasurer = rememberTextMeasurer()
            val style = localCviTypography.current.bodyStyle.copy(
                color = localOkColors.current.appColors.primaryText,
                fontSize = 12.sp,
                lineHeight = 17.sp,
            )
            // Inset by count: 0 or 1 gives 1 dp, 2 to 4 gives 3 dp, 5 to 9 gives 8 dp, 10 or more
            // gives 16 dp; for example, 3 is neither above 9 nor below 2 and lies in 2 to 4, so it
            // gets 3 dp.
            val horizontalInset = if (hasExtraPadding) 16.dp
            else if (placeholderCount < 2) 1.dp
            else if (2 <= placeholderCount && placeholderCount < 5) 3.dp
            else 8.dp
            val modifier = Modifier.fillMaxSize()
            @Suppress("UNCHECKED_CAST")
            val content = rememberComposableLambda(
                1557845352,
                true,
                PriceCanvasLambda(horizontalInset, textMeasurer, style, label, hasExtraPadding),
            ) as @Composable BoxWithConstraintsScope.() -> Unit
            // BoxWithConstraints gives the canvas content its incoming size constraints while
            // filling all available space.
            BoxWithConstraints(modifier = modifier, content = content)
        }
    }

    /** Runs [content] with the composer and change flags this lambda was invoked with. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> render(
        argument: T,
        composer: Composer,
        changed: Int,
        content: @Composable (T) -> Unit,
    ): Any? = (content as Function3<T, Composer, Int, Any?>).invoke(argument, composer, changed)
}
