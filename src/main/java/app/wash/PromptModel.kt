/*
 * Provides the stay-in-car popover card and serves as both its view model and its popover item.
 * The header flow hides the header, separator and drag handle. The card therefore shows only what
 * CardItemContent draws from the stay-in-car layout.
 */
package app.wash

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.databinding.ObservableBoolean
import app.compose.CardItemCallback
import app.popover.DaldaTraHeaderState
import com.google.android.gms.internal.mlkit_vision_barcode.qf_2
import dialogs.DaldaTraItem
import dialogs.DaldaTraViewModel
import dialogs.DialogId
import dialogs.DialogState
import dialogs.NavigationTarget
import dialogs.PopoverNavKey
import dialogs.StayInCarDialogId
import dialogs.StayInCarNavigationTarget
import dk.ok.android.obrono.R
import kotlinx.coroutines.flow.MutableStateFlow

class PromptModel : DaldaTraViewModel(), DaldaTraItem {

  // -- Class Variables -------------------------------------------------------------------------------------------
  override fun isFinishing(): Boolean? {
    return false
  }

  override val id: DialogId = StayInCarDialogId

  /**
   * Set by the host through setPopoverVisibilityObservable; null until then.
   */
  var popoverVisibility: ObservableBoolean? = null
  override fun setPopoverVisibilityObservable(observable: ObservableBoolean) {
    this.popoverVisibility = observable
  }

  override fun handleBackPressEvent(ob: ObservableBoolean): Boolean {
    return false
  }

  override fun onDialogState(dialogState: DialogState) {}

  /**
   * Marks this card as intermediate, unlike the receipt note popover.
   */
  override fun isCardItemIntermediate(): Boolean = true
  override fun isDraggable(): Boolean? = null
  override val navigationIdentifier: PopoverNavKey = StayInCarNavigationTarget

  override val daldaTraHeaderStateFlow =
      MutableStateFlow(DaldaTraHeaderState(showSeparator = false, showHeader = false, showDragHandle = false))

  // -- DaldaTraViewModel ---------------------------------------------------------------------------------------
  @Composable
  override fun CardItemContent(item: DaldaTraItem, topPadding: Dp, modifier: Modifier) {
    // Top padding goes on the Box, while the caller's modifier goes to the inner layout call.
    Box(Modifier.padding(top = topPadding)) {
      // Any item other than a PromptModel yields an empty padded Box.
      if (item is PromptModel) {
        // remember keyed on item keeps one callback across recompositions and builds a new one
        // only when the item changes.
        qf_2.a(modifier, remember(item) { CardItemCallback(item, 7) }, R.layout.view_page_card_stay_in_car)
      }
    }
  }
}
