/*
 * Backs the popover card where the user adds a note to a purchase receipt. The popover host gives
 * it a visibility observable and card state through the overrides. The host reads its header from
 * daldaTraHeaderStateFlow, whose buttons go to ReceiptNoteSaver instances that hold this object.
 * addNote seeds the note text and hasNote, and creates the promise it returns.
 */
package app.receipts2

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.adapters.TextViewBindingAdapter
import app.bindingadapters.ReceiptRoute as ViewModelComponentProvider
import app.bindingadapters.withLoadingIndicator
import app.bindingadapters.withSubtitle
import app.bindings.AppContext
import app.factory2.ComponentFactory
import app.favoritelocations.TextChangedListener
import app.popover.DaldaTraHeaderState
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.parking.ReceiptNoteComponentProtocol
import dk.brarono.okbilistkit.entities.receipt.PurchaseReceiptNote
import dialogs.AddNoteNavigationTarget
import dialogs.CardItemState
import dialogs.DaldaTraItem
import dialogs.DialogState
import dialogs.PopoverNavKey
import kotlinx.coroutines.flow.MutableStateFlow

class ReceiptNotePopover(@JvmField val receiptSource: ViewModelComponentProvider) : DaldaTraItem {

  // -- Services and Components ------------------------------------------------------------------------------------
  @JvmField
  val noteComponent: ReceiptNoteComponentProtocol = ComponentFactory.lazyFeatureAB

  // Observables
  @JvmField
  val note: ObservableField<String> = ObservableField<String>()
  /**
   * A single listener built with this popover, so every bound text view reports to the same
   * instance.
   */
  @JvmField
  val textChanged: ObservableField<TextViewBindingAdapter.AfterTextChanged> =
      ObservableField<TextViewBindingAdapter.AfterTextChanged>(TextChangedListener(this, 2))

  // Loose variables
  @JvmField
  var hasNote: Boolean = false
  /**
   * Only addNote assigns this, so reading it before the first addNote throws
   * UninitializedPropertyAccessException. Each call replaces the promise held here.
   */
  lateinit var noteCompletePromise: Promise<CompletedPurchaseNote, Throwable, Any?>
  @JvmField
  var cardItemState: CardItemState? = null

  // -- CardPopver overrides ---------------------------------------------------------------------------------------
  @JvmField
  var popoverVisibility: ObservableBoolean? = null
  /**
   * The initial header shows a loading indicator and the save-note subtitle, and routes both close
   * and back clicks through ReceiptNoteSaver: the right button (the save text) saves the note, the
   * left (close) button hides the keyboard and closes the popover.
   */
  override val daldaTraHeaderStateFlow = MutableStateFlow(DaldaTraHeaderState()
      .withLoadingIndicator(R.drawable.icon_kvitteringer)
      .withSubtitle(AppContext.context().getString(R.string.parking_receipt_note_save_note))
      .copy(
          leftButtonDrawableRes = R.drawable.logo_station_information_close_view,
          isLeftButtonPointingDown = true,
          showSeparator = false,
          onRightButtonClick = ReceiptNoteSaver(this, 0),
          onLeftButtonClick = ReceiptNoteSaver(this, 1)))


  override fun isCardItemIntermediate(): Boolean = false
  override val navigationIdentifier: PopoverNavKey = AddNoteNavigationTarget
  /**
   * A later call replaces the stored observable, and a null argument clears it.
   */
  override fun setPopoverVisibilityObservable(observable: ObservableBoolean?) {
    popoverVisibility = observable
  }

  override fun onDialogState(dialogState: DialogState) {}
  /**
   * Only the card state is kept; the dialog and header states passed on resume are ignored.
   */
  override fun onCardItemResume(cardItemState: CardItemState?, dialogState: DialogState?, headerState: DaldaTraHeaderState?) {
    this.cardItemState = cardItemState
  }
  override fun handleBackPressEvent(ob: ObservableBoolean?): Boolean = false

  fun addNote(note: PurchaseReceiptNote): Promise<CompletedPurchaseNote, Throwable, Any?> {
    noteCompletePromise = Promise()

    // A null note leaves the text as it was: after addNote with "abc" and then with null, note
    // still reads "abc" while hasNote becomes false.
    if (note.note != null) {
      this.note.set(note.note)
    }
    // An empty string sets the text to empty and hasNote to false.
    hasNote = note.note?.isNotEmpty() ?: false
    return noteCompletePromise
  }

}
