/*
 * Binds a ReceiptSharePageViewModel, set as variable 5, to a screen with a search input, an
 * empty-state text and a recycler list. Observable changes to the model's noteAdded flag, note
 * text and items list arrive through onFieldChange. They set dirty bits 1, 2 and 4, while a new
 * model sets 8 and a full rebind sets 16. executeBindings takes and clears the flags, reads only
 * the model values those bits cover, and updates the matching views. The empty view's visibility
 * and the list adapter both come from the same items list.
 */
package app.databinding4

import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.mlkit_vision_barcode.dc_2
import app.auth.login.LoginFormState
import app.receipts2.ReceiptSharePageViewModel
import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters
import me.tatarka.bindingcollectionadapter2.OnItemBind
import me.tatarka.bindingcollectionadapter2.collections.DiffObservableList
import app.adapter.GenericAdapter

class FavoriteLocationListBinding private constructor(
  view: View,
  bindingComponent: DataBindingComponent?,
  bindings: Array<Any?>
) : ItemBindingBase(bindingComponent, view, 3) {

  constructor(view: View, bindingComponent: DataBindingComponent?) :
    this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null))

  /**
   * This watcher is attached to searchInput only during a full rebind.
   */
  val mItemModelEditorActionListener: GenericAdapter = GenericAdapter(this, 11)

  /**
   * The initial -1 is replaced by 16 when invalidateAll runs in init.
   */
  var mDirtyFlags: Long = -1L

  val searchInput: EditText

  val emptyView: TextView

  val recyclerView: RecyclerView

  init {
    (bindings[0] as NestedScrollView).tag = null
    this.searchInput = bindings[1] as EditText
    this.searchInput.tag = null
    this.emptyView = bindings[2] as TextView
    this.emptyView.tag = null
    this.recyclerView = bindings[3] as RecyclerView
    this.recyclerView.tag = null
    setRootTag(view)
    invalidateAll()
  }

  override fun executeBindings() {
    var dirtyFlags: Long = synchronized(this) {
      val flags = mDirtyFlags
      mDirtyFlags = 0L
      flags
    }
    val itemModel = mItem
    var itemModelItemBinding: OnItemBind<LoginFormState>? = null
    var itemModelReviewItems: DiffObservableList<LoginFormState>? = null
    var emptyViewVisibility = 0
    var itemModelEditorActionListener: TextView.OnEditorActionListener? = null
    var itemModelNoteAddedGet = false
    var itemModelNote: String? = null
    if ((dirtyFlags and 0x1fL) != 0L) {
      // Mask 0x1c is items changed, model replaced or full rebind. The item binding and list are
      // read only in these cases.
      val flagDirtyFlags = dirtyFlags and 0x1cL
      if (flagDirtyFlags != 0L) {
        if (itemModel != null) {
          itemModelItemBinding = itemModel.itemBinding
          itemModelReviewItems = itemModel.items
        }
        // Registration runs even without a model, so slot 2 always follows the current list. Later
        // list changes set bit 4 and refresh both the adapter and the empty view.
        updateRegistration(2, itemModelReviewItems)
        // For example, a missing model or an empty list leaves the empty view VISIBLE, while a
        // list with 3 entries makes it GONE.
        val reviewItemsSize = if (itemModelReviewItems != null) itemModelReviewItems.size else 0
        val hasItems = reviewItemsSize > 0
        if (flagDirtyFlags != 0L) {
          if (hasItems) {
            dirtyFlags = dirtyFlags or 64L
          } else dirtyFlags = dirtyFlags or 32L
        }
        emptyViewVisibility = if (hasItems) View.GONE else View.VISIBLE
      }
      // editorActionListener is a plain property, so it is reread only when the model is replaced
      // or on a full rebind.
      if ((dirtyFlags and 0x18L) != 0L && itemModel != null) {
        itemModelEditorActionListener = itemModel.editorActionListener
      }
      if ((dirtyFlags and 0x19L) != 0L) {
        val itemModelNoteAdded: ObservableBoolean? = itemModel?.noteAdded
        updateRegistration(0, itemModelNoteAdded)
        if (itemModelNoteAdded != null) {
          itemModelNoteAddedGet = itemModelNoteAdded.get()
        } else itemModelNoteAddedGet = false
      }
      if ((dirtyFlags and 0x1aL) != 0L) {
        val itemModelNoteField: ObservableField<String>? = itemModel?.note
        updateRegistration(1, itemModelNoteField)
        if (itemModelNoteField != null) {
          itemModelNote = itemModelNoteField.get()
        } else itemModelNote = null
      }
    }
    if ((dirtyFlags and 0x1aL) != 0L) {
      TextViewBindingAdapter.setText(this.searchInput, itemModelNote)
    }
    if ((dirtyFlags and 0x19L) != 0L) {
      val view: View = this.searchInput
      // hide the soft keyboard when the model asks for it
      if (itemModelNoteAddedGet) {
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
        val inputMethodManager = view.context.getSystemService("input_method") as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
      }
    }
    if ((dirtyFlags and 0x18L) != 0L) {
      this.searchInput.setOnEditorActionListener(itemModelEditorActionListener)
    }
    // Runs only on a full rebind, so the text watcher is not attached again when the model is
    // replaced.
    if ((dirtyFlags and 0x10L) != 0L) {
      dc_2.b(this.searchInput, true)
      TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, mItemModelEditorActionListener)
    }
    if ((dirtyFlags and 0x1cL) != 0L) {
      this.emptyView.setVisibility(emptyViewVisibility)
      // The adapter gets the model's item binding and list. The remaining optional arguments are
      // null.
      BindingRecyclerViewAdapters.setAdapter(
        this.recyclerView,
        BindingCollectionAdapters.toItemBinding(itemModelItemBinding),
        itemModelReviewItems,
        null,
        null,
        null,
        null
      )
    }
  }

  /**
   * Sets bit 8, which covers every model read except the text watcher. The notifyPropertyChanged
   * id 5 matches the one setVariable accepts.
   */
  override fun setItem(itemModel: ReceiptSharePageViewModel?) {
    this.mItem = itemModel
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 8L
    }
    notifyPropertyChanged(5)
    super.requestRebind()
  }

  /**
   * There is no contained binding here, so only this binding's own flags count.
   */
  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (this.mDirtyFlags == 0L) {
        return false
      }
    }
    return true
  }

  /**
   * Bit 16 is part of every mask checked in executeBindings (0x1f, 0x1c, 0x1a, 0x19, 0x18, 0x10),
   * so this single bit triggers a complete bind.
   */
  override fun invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 16L
    }
    requestRebind()
  }

  /**
   * The slots match the registrations in executeBindings: 0 noteAdded, 1 note, 2 items. Any other
   * slot returns false.
   */
  override fun onFieldChange(
    localFieldId: Int,
    observable: Any?,
    fieldId: Int
  ): Boolean {
    when(localFieldId) {
      0 -> {
        return onChangeItemModelNoteAdded(observable as
            ObservableBoolean?, fieldId)
      }
      1 -> {
        return onChangeItemModelNote(observable as
            ObservableField<String>?, fieldId)
      }
      2 -> {
        return onChangeItemModelReviewItems(observable as
            DiffObservableList<Any>?, fieldId)
      }
    }
    return false
  }

  /**
   * Sets bit 1 on fieldId 0, which reruns only the keyboard-hiding step.
   */
  private fun onChangeItemModelNoteAdded(
    viewModelStte: ObservableBoolean?,
    fieldId: Int
  ): Boolean {
    when(fieldId) {
      0 -> {
        synchronized(this) {
          mDirtyFlags = mDirtyFlags or 1L
        }
        return true
      }
    }
    return false
  }

  /**
   * Sets bit 2 on fieldId 0, which rereads the note into searchInput.
   */
  private fun onChangeItemModelNote(
    viewModelStte: ObservableField<String>?,
    fieldId: Int
  ): Boolean {
    when(fieldId) {
      0 -> {
        synchronized(this) {
          mDirtyFlags = mDirtyFlags or 2L
        }
        return true
      }
    }
    return false
  }

  /**
   * Any list change reported with fieldId 0 sets bit 4, which recomputes the empty view's
   * visibility and resets the adapter.
   */
  private fun onChangeItemModelReviewItems(
    viewModelStte: DiffObservableList<Any>?,
    fieldId: Int
  ): Boolean {
    when(fieldId) {
      0 -> {
        synchronized(this) {
          mDirtyFlags = mDirtyFlags or 4L
        }
        return true
      }
    }
    return false
  }

  /**
   * Only variable id 5 is accepted. Any other id returns false and leaves mItem unchanged.
   */
  override fun setVariable(variableId: Int, variable: Any?): Boolean {
    var variableSet: Boolean = true
    if (5 == variableId) {
      setItem(variable as ReceiptSharePageViewModel?)
    } else {
      variableSet = false
    }
    return variableSet
  }
}
