/*
 * Turns optional start and end marker names into progress fractions, each the marker's startFrame
 * divided by durationFrames and clamped to 0..1. A null name means the full range, while a name
 * the composition lacks yields 0.
 */
package app.lottie

import com.airbnb.lottie.LottieComposition


class Markers(
    val min: String?,
    val max: String?,
    val maxInclusive: Boolean,
) {
    fun getStartProgress(composition: LottieComposition): Float {
        val marker = min ?: return 0f
        return ((composition.getMarker(marker)?.startFrame ?: 0f) / composition.durationFrames).coerceIn(0f, 1f)
    }
    
    fun getEndProgress(composition: LottieComposition): Float {
        val marker = max ?: return 1f
        // An exclusive end stops one frame early: startFrame 30 of 60 frames gives 29 / 60, about
        // 0.483.
        val inclusive = if (maxInclusive) 0 else -1
        return ((composition.getMarker(marker)?.let { it.startFrame + inclusive } ?: 0f) / composition.durationFrames).coerceIn(0f, 1f)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Markers) return false
        return min == other.min && max == other.max && maxInclusive == other.maxInclusive
    }

    override fun hashCode(): Int {
        var result = min?.hashCode() ?: 0
        result = 31 * result + (max?.hashCode() ?: 0)
        result = 31 * result + maxInclusive.hashCode()
        return result
    }

    override fun toString(): String {
        return "Markers(min=$min, max=$max, maxInclusive=$maxInclusive)"
    }
}
