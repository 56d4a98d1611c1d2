package app.controller

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Whether the add-card type picker (DranoVan) is shown: ControllerState's helper. The add-card
 * helper row sets it, the picker's actions clear it, and the picker sheet reads pickerVisible.
 */
class CardTypePickerState {
    val flow = MutableStateFlow(false)
    val pickerVisible: StateFlow<Boolean> = flow.asStateFlow()
}
