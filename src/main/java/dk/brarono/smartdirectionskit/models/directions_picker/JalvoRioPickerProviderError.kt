package dk.brarono.smartdirectionskit.models.directions_picker

/**
 * Why the picker view gave up: the user cancelled it or asked to start the flow again. Both cases
 * are singleton objects.
 */
sealed class JalvoRioPickerProviderError : Exception() {
    object cancelled : JalvoRioPickerProviderError()
    object restartFlow : JalvoRioPickerProviderError()
}
