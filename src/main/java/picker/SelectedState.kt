/*
 * Picker state holding the route suggestion that has been selected.
 */
package picker

import app.jalvorio.JalvoRioRouteSuggestion

class SelectedState(
    val selected: JalvoRioRouteSuggestion
) : PickerState()
