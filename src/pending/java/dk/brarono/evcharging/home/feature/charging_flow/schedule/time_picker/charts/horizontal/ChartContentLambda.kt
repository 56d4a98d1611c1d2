/*
 * Packs several unrelated composable bodies into one three-argument function type. The kind value
 * chooses which body runs, and the stored function serves as that body's callback. Kinds 0 to 3
 * return Unit: kinds 0 and 2 cast only the first argument, and kinds 1 and 3 ignore all three.
 * Kinds 4 to 6, and any other value, cast the arguments to LazyItemScope, Composer and Int, pass
 * them to a front-page list item function and return its result. Callers must pass arguments of
 * the types the chosen kind casts to, or the cast throws ClassCastException.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.res.stringResource

import shape.dk.okbil.pages.frontpage.evOnboardingItem
import shape.dk.okbil.pages.frontpage.messagesSectionItem
import shape.dk.okbil.pages.frontpage.microOnboardingCardItem
import shape.dk.okbil.pages.frontpage.microOnboardingItem

import dk.ok.android.obrono.R
import dk.brarono.profile.vehicles.screens.create.SearchComposables
import other.section.ChargeSectionKind
import other.section.OtherSection
import other.section.OtherSectionKind
import other.section.PriceSectionKind
import other.section.TimeSectionKind

class ChartContentLambda(
    val function: (Any?) -> Any?,
    val kind: Int,
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        val callback = function
        when (kind) {
            0 -> {
                val chartUIData = first as ChartState
                // Each time the average line is placed, its layout coordinates are reported
                // through the callback.
                val modifier = Modifier.onPlaced { coordinates -> callback(coordinates) }
                // The elvis operator gives 0 whenever the call on yAxisSteps yields null, so the
                // line always gets a numeric maximum.
                val maxValue = fx.e_2.f0(chartUIData.yAxisSteps) ?: 0.0f
                // The chart's average is passed in the stepSize position of AverageLineHorizontal.
                AverageLineHorizontal(modifier, maxValue, chartUIData.average)
                return Unit
            }
            1 -> {
                // Tapping the close button calls the callback with null, because there is no value
                // to report.
                IconButton(
                    onClick = { callback(null) },
                    content = SearchComposables.closeIconLambda,
                )
                return Unit
            }
            2 -> {
                // This kind composes nothing and only forwards the throwable in the first argument
                // to the callback.
                val cause = first as Throwable
                callback(cause)
                return Unit
            }
            3 -> {
                // OtherSectionContent receives the section kinds in this order.
                val sections = listOf(
                    ChargeSectionKind,
                    PriceSectionKind,
                    TimeSectionKind,
                    OtherSectionKind)
                OtherSection.OtherSectionContent(
                    null,
                    stringResource(R.string.other_section_title),
                    sections,
                    callback)
                return Unit
            }
            4 -> return microOnboardingItem(callback,
                first as LazyItemScope, second as Composer, third as Int)
            5 -> return evOnboardingItem(callback,
                first as LazyItemScope, second as Composer, third as Int)
            6 -> return microOnboardingCardItem(callback,
                first as LazyItemScope, second as Composer, third as Int)
            else -> return messagesSectionItem(callback,
                first as LazyItemScope, second as Composer, third as Int)
        }
    }
}
