/*
 * Lets outside code force the empty-map dialog hidden and later release that override.
 */
package shape.dk.okbil.pages.find.ev_charging.empty_map_dialog

import kotlinx.coroutines.flow.StateFlow

interface EmptyMapDialogExternalVisibilityController {
  val forceHideFlow: StateFlow<Boolean>
  fun disableForceHide()
  fun forceHide()
}
