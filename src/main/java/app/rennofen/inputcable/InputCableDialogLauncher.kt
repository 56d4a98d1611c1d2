package app.rennofen.inputcable

import androidx.fragment.app.DialogFragment
import javax.inject.Inject

/**
 * Holds the home charger's input-cable dialog while it is shown; the dialog's dismissal clears
 * [dialog], so the next launch opens a new one. The schedule view model gets it from the graph.
 */
class InputCableDialogLauncher @Inject constructor() {
    var dialog: DialogFragment? = null
}
