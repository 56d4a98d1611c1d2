/*
 * Holds the Large, Medium and Small pin sizes used internally.
 */
package dk.brarono.smartdirectionskit.ui.views

class PinSelector {
    internal enum class Size {
        Large,
        Medium,
        Small
    }
}
