/*
 * Enum of three button states: enabled, loading and disabled.
 */
package dk.brarono.common.ui.components

enum class ButtonState {
    enabled,
    loading,
    disabled,
}
