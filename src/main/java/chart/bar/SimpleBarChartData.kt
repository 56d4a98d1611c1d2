/*
 * Derives the axis layout for bars that may be negative: up to three ticks per side, each side's
 * share of the height, and each side's size relative to the whole value range. Everything is
 * computed once at construction, except the two tick getters, which recompute on each read.
 */
package chart.bar

import java.util.Date
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

data class SimpleBarChartData(
    val entries: List<SimpleBarChartEntry>,
    val selectedStartTime: Date?,
    val selectedEndTime: Date?
) {
    /**
     * Both sides share one scale taken from the larger magnitude and rounded up to a multiple of
     * 3, so max 10 gives ceil(10/3)*3 = 12 and ticks 4, 8, 12.
     */
    fun buildTicks(): List<Float> {
        val maxValue = max(this.maxValue, abs(minValue))

        if (maxValue == 0f) return emptyList()

        val ticks = 3
        val roundedMax = (ceil(abs(maxValue) / ticks) * ticks)
        val stepSize = roundedMax / ticks.toFloat()

        return (1..ticks).map {
            it * stepSize
        }
    }

    /**
     * The average of an empty entry list is NaN.
     */
    val average = entries.map(SimpleBarChartEntry::value).average()

    val positiveTicks: List<Float>
        get() = if (hasPositive) buildTicks() else emptyList()

    val negativeTicks: List<Float>
        get() = run {
            if (!hasNegative) {
                emptyList()
            } else {
                val ticks = buildTicks()
                when {
                    // Keeps only the ticks needed to reach the minimum, so min -5 with ticks 4, 8,
                    // 12 gives -4 and -8.
                    abs(minValue) < ticks[0] -> listOf(ticks[0])
                    abs(minValue) < ticks[1] -> listOf(ticks[0], ticks[1])
                    else -> ticks
                }
            }
        }.map(Float::unaryMinus)

    /**
     * Clamped at 0, so max is never negative and min never positive; an empty list gives 0 for
     * both.
     */
    val maxValue = max(entries.map(SimpleBarChartEntry::value).maxOrNull() ?: 0f, 0f)
    val minValue = min(entries.map(SimpleBarChartEntry::value).minOrNull() ?: 0f, 0f)

    val hasNegative = minValue < 0
    val hasPositive = maxValue > 0

    /**
     * With values 10 and -5 the range is 15; with no positive values it is |min|; if every value
     * is 0 it is 0.
     */
    val range = run {
        var range = maxValue
        if (hasPositive && hasNegative) {
            range -= minValue
        } else if (!hasPositive) {
            range = abs(minValue)
        }

        range
    }

    /**
     * Must stay below maxValue and minValue, because the tick getters read them and they are still
     * 0 until their initialisers run.
     */
    val maxTick = positiveTicks.maxOrNull() ?: 0f
    val minTick = negativeTicks.minOrNull() ?: 0f

    /**
     * Tick shares: 3 positive and 2 negative ticks give 0.6 and 0.4.
     */
    val positiveWeight =
        if (hasPositive) positiveTicks.size / (negativeTicks.size + positiveTicks.size).toFloat() else 0f
    val negativeWeight =
        if (hasNegative) negativeTicks.size / (negativeTicks.size + positiveTicks.size).toFloat() else 0f

    /**
     * The flags guard these, so a zero range is never divided by.
     */
    val positiveHeightRatio = if (hasPositive) maxValue / range else 0f
    val negativeHeightRatio = if (hasNegative) abs(minValue) / range else 0f
}
