package com.google.android.material.motion

import android.animation.TypeEvaluator
import kotlin.math.roundToInt

/**
 * The app's own evaluator for counting animations (placed in this package by the shrinker): the
 * progress counter animates its whole-number value from the start to the end value. [kind] is the
 * case the app builds it with; the progress counter uses kind 1.
 */
class a_2(val kind: Int) : TypeEvaluator<Int> {
    override fun evaluate(fraction: Float, startValue: Int, endValue: Int): Int =
        (startValue + fraction * (endValue - startValue)).roundToInt()
}
