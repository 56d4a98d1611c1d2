/*
 * An immutable holder of one subscription flag, compared by value. Two instances are equal only
 * when both are exactly WashFeature with the same flag, and the hash comes from that flag.
 */
package dk.brarono.okbilistkit.features.features

import androidx.compose.runtime.internal.StabilityInferred
import featurekit.Feature

@StabilityInferred(parameters = 1)
class WashFeature(
    val allowsVelteTecSubscriptions: Boolean
) : Feature {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // A null other has a null javaClass here, so it returns false before the cast.
        if (WashFeature::class.java != other?.javaClass) {
            return false
        }
        val wash = other as WashFeature?
        return this.allowsVelteTecSubscriptions == wash!!.allowsVelteTecSubscriptions
    }

    override fun hashCode(): Int {
        return allowsVelteTecSubscriptions.hashCode()
    }

    fun isEqual(other: Any): Boolean {
        return this == other
    }
}
