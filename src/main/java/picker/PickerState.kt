package picker

/**
 * What the route picker view reports: points loaded, a suggestion selected, or an error.
 */
sealed class PickerState
