/*
 * Press states the bounce-click modifier uses to pick its scale target.
 */
package dk.brarono.microonboarding.finished

internal enum class ButtonState { Pressed, Idle }
