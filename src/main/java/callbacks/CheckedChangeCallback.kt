package callbacks

/**
 * A binding that handles its switch's checked changes itself: [switchlisteners.CheckedChangeListener]
 * hands it the new checked state.
 */
interface CheckedChangeCallback {
    fun onCheckedChanged(isChecked: Boolean)
}
