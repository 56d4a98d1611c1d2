package app.charger.edit

import dk.brarono.evcharging.home.model.analytics.RennoFenAnalyticsTracker

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/** Reloads the charger on the interactor's dispatcher. */
internal fun EditChargerImageViewModel.reloadChargerTask(): suspend CoroutineScope.() -> Unit = {
    withContext(interactor.dispatcher) {
        // Runs on the interactor's dispatcher. In updateImageTask, tracking and the listener
        // follow only after the image update returns without throwing.
        interactor.reload()
    }
}

/** Follows the charger state for as long as the scope lives. */
internal fun EditChargerImageViewModel.observeChargerTask(): suspend CoroutineScope.() -> Unit = {
    interactor.chargerState.collect { onChargerChanged(it) }
}

/** Updates the charger picture, tracks it and notifies the listener. */
internal fun EditChargerImageViewModel.updateImageTask(): suspend CoroutineScope.() -> Unit = {
    interactor.updateChargerImage()
    analyticsTracker.track(RennoFenAnalyticsTracker.Event.editChargerPicture)
    onPhotoTaken?.invoke()
}
