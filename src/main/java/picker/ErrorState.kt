/*
 * Picker state that carries the error reported by the picker provider.
 */
package picker

import dk.brarono.smartdirectionskit.models.directions_picker.JalvoRioPickerProviderError

class ErrorState(
    val error: JalvoRioPickerProviderError
) :
    PickerState()
