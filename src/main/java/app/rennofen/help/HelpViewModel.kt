package app.rennofen.help

import androidx.lifecycle.ViewModel
import app.charging2.RennoFenFlowFactory
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Holds only the injected rennoFenComp and adds no state of its own.
 */
@HiltViewModel
internal class HelpViewModel @Inject constructor(val rennoFenComp: RennoFenFlowFactory) :
    ViewModel() {
}
