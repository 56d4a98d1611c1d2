package app.theme

import androidx.compose.ui.unit.Dp

/**
 * Value pair of Dp elevations (Kotlin form of the compiled OkElevation.java, which stays in
 * src/pending/java). Equality and hash cover both fields, so instances with the same numbers are
 * interchangeable as keys.
 */
class OkElevation(val defaultElevation: Dp, val pressedElevation: Dp) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is OkElevation) {
            return false
        }
        if (defaultElevation != other.defaultElevation) {
            return false
        }
        return pressedElevation == other.pressedElevation
    }

    override fun hashCode(): Int {
        val result = defaultElevation.hashCode()
        // Order matters: hash = h(default) * 31 + h(pressed). Swapping the two values usually
        // changes the hash.
        return pressedElevation.hashCode() + (result * 31)
    }

    override fun toString(): String =
        "OKElevation(default=" + defaultElevation.toString() + ", pressed=" + pressedElevation.toString() + ")"
}
