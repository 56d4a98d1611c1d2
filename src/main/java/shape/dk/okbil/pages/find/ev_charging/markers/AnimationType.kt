/*
 * Closed set of three singleton animation kinds, Hide, Reveal and Update, each overriding toString
 * to return exactly its own name.
 */
package shape.dk.okbil.pages.find.ev_charging.markers

sealed class AnimationType() {
    data object Hide : AnimationType() {
        override fun toString(): String {
            return "Hide"
        }
    }

    data object Reveal : AnimationType() {
        override fun toString(): String {
            return "Reveal"
        }
    }

    data object Update : AnimationType() {
        override fun toString(): String {
            return "Update"
        }
    }
}
