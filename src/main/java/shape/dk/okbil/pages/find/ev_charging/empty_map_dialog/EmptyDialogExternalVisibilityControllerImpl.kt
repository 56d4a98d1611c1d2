/*
 * Keeps one boolean state flow that outside callers flip to force the empty-map dialog hidden or
 * to release that override. It starts false, so nothing is hidden at first.
 */
package shape.dk.okbil.pages.find.ev_charging.empty_map_dialog

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class EmptyDialogExternalVisibilityControllerImpl :
  EmptyMapDialogExternalVisibilityController {
  private val _forceHideFlow = MutableStateFlow(false)
  override val forceHideFlow: StateFlow<Boolean> = _forceHideFlow.asStateFlow()
  override fun disableForceHide() {
    _forceHideFlow.value = false
  }

  override fun forceHide() {
    _forceHideFlow.value = true
  }
}
