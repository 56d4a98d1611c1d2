/*
 * Binds a favorite-location form model to its views: a title text, an input field, a clickable
 * address row, an included card layout, and a notifications switch whose row can be hidden.
 * Setting the model, or a change in one of its four observable fields, sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings then takes and clears the flags and updates only the
 * views tied to those bits. Changes to the switch flow back through onCheckedChanged into the
 * model. The included card binding is invalidated, rebound and given the lifecycle owner together
 * with this binding.
 */
package app.databinding4

import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.CompoundButtonBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import callbacks.CheckedChangeCallback
import app.databinding3.ClickHandler3
import com.google.android.gms.internal.mlkit_vision_barcode.dc_2
import dk.ok.android.obrono.R
import app.favoritelocations.EditorDoneListener
import app.favoritelocations.AddFavoriteLocationViewModel as FavoriteLocationFormViewModel
import app.favoritelocations.ViewVisibilityState
import app.club.scroll.Utf8LengthInputFilter
import app.logging2.Logger2
import switchlisteners.CheckedChangeListener
import callbacks.CompoundListener

class FavoriteLocationFormBinding private constructor(
  view: View,
  bindingComponent: DataBindingComponent?,
  bindings: Array<Any?>
) : InputFieldBinding(view, bindings[1] as EditText, bindings[3] as TextView, bindingComponent),
  CheckedChangeCallback {

  constructor(view: View, bindingComponent: DataBindingComponent?) :
    this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds))

  companion object {
    // The layout at index 4 includes favorite_locations_icons_view, and its binding is placed in
    // slot 7 of the bindings array, which init reads as mboundView3.
    private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(9).apply {
      setIncludes(
        4,
        arrayOf(
          "favorite_locations_icons_view"
        ),
        intArrayOf(
          7
        ),
        intArrayOf(
          R.layout.favorite_locations_icons_view
        )
      )
    }

    @JvmField
    val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
      put(R.id.txtCardNumber, 8)
    }
  }

  /**
   * This is created on the first bind that has a model and is then pointed at each new model, so
   * the address row keeps one handler object.
   */
  var mChangeAddressHandler: ClickHandler3? = null

  /**
   * It is attached to titleView only on a full rebind.
   */
  val mTextWatcher: BindingChangeListener = BindingChangeListener(this, 0)

  /**
   * It is attached to inputView together with the model's onClick value whenever bit 2 or a full
   * rebind is dirty.
   */
  val mTextChangedWatcher: CompoundListener = CompoundListener(this, 10)

  val mCheckedChangeListener: BindingChangeListener = BindingChangeListener(this, 1)

  /**
   * Dirty bits: 1 typeString, 2 onClick, 4 title (the address), 8 shouldShowPrompt, 16 model
   * replaced, 32 full rebind. Every mask below includes 32, so a full rebind refreshes everything.
   */
  var mDirtyFlags: Long = -1L

  val mboundView2: LinearLayout

  val mboundView3: CardTripleBinding

  val mboundView5: LinearLayout

  val favoriteSwitch: SwitchCompat

  val mViewModelNotificationsEnabled: CheckedChangeListener

  /**
   * Tags are cleared and the included binding is registered as contained. invalidateAll then
   * replaces the initial -1 flags with 32, so the first executeBindings does a full bind.
   */
  init {
    this.titleView.tag = null
    this.inputView.tag = null
    (bindings[0] as NestedScrollView).tag = null
    this.mboundView2 = bindings[2] as LinearLayout
    this.mboundView2.tag = null
    (bindings[4] as LinearLayout).tag = null
    this.mboundView3 = bindings[7] as CardTripleBinding
    setContainedBinding(this.mboundView3)
    this.mboundView5 = bindings[5] as LinearLayout
    this.mboundView5.tag = null
    this.favoriteSwitch = bindings[6] as SwitchCompat
    this.favoriteSwitch.tag = null
    setRootTag(view)
    mViewModelNotificationsEnabled = CheckedChangeListener(this, 1)
    invalidateAll()
  }

  /**
   * A switch change is dropped when no model is set. It writes switchChecked but sets no dirty
   * bit, so the switch is set from the model again only when bit 16 or bit 32 is dirty.
   */
  override fun onCheckedChanged(isChecked: Boolean) {
    val model = mFieldModel
    if (model != null) {
      Logger2.tree.log("[SwitchPressed] %s", isChecked)
      model.switchChecked = isChecked
    }
  }

  override fun executeBindings() {
    // The flags are copied and cleared under the lock, so a field change that arrives during the
    // bind sets fresh bits for the next pass instead of being lost.
    var dirtyFlags: Long = synchronized(this) {
      val flags = mDirtyFlags
      mDirtyFlags = 0L
      flags
    }
    val fieldModel = mFieldModel
    var viewModelChangeAddressHandler: ClickHandler3? = null
    var modelLocationSearch: ViewVisibilityState? = null
    var modelNavigationSteps: Array<Utf8LengthInputFilter>? = null
    var modelPopoverState: EditorDoneListener? = null
    var modelNotificationsEnabled = false
    var notificationsVisibility = 0
    var modelTypeString: String? = null
    var modelFieldOnClickGet: TextViewBindingAdapter.AfterTextChanged? = null
    var modelFieldAddressObservableGet: String? = null
    var modelFieldShouldShowPrompt = false
    if ((dirtyFlags and 0x3fL) != 0L) {
      // Bits 16 and 32 mark a new model or a full rebind. Plain model properties (locationSearch,
      // navigationSteps, popoverState, switchChecked, notificationPromptShown) are read only on
      // these, so later changes to them do not reach the views until the model is set again or
      // invalidateAll runs.
      val flagDirtyFlags = dirtyFlags and 0x30L
      if (flagDirtyFlags != 0L) {
        val modelNotificationPromptShown: Boolean
        if (fieldModel != null) {
          modelNotificationPromptShown = fieldModel.notificationPromptShown
          // a single click handler is kept and pointed at the current model
          var handler = mChangeAddressHandler
          if (handler == null) {
            handler = ClickHandler3(10)
            mChangeAddressHandler = handler
          }
          handler.value = fieldModel
          viewModelChangeAddressHandler = handler
          modelLocationSearch = fieldModel.locationSearch
          modelNavigationSteps = fieldModel.navigationSteps
          modelPopoverState = fieldModel.popoverState
          modelNotificationsEnabled = fieldModel.switchChecked
        } else {
          modelNotificationPromptShown = false
        }
        if (flagDirtyFlags != 0L) {
          if (modelNotificationPromptShown) {
            dirtyFlags = dirtyFlags or 128L
          } else dirtyFlags = dirtyFlags or 64L
        }
        // For example, a true notificationPromptShown makes mboundView5 VISIBLE. A false value, or
        // no model at all, makes it GONE.
        notificationsVisibility = if (modelNotificationPromptShown) View.VISIBLE else View.GONE
      }
      if ((dirtyFlags and 0x31L) != 0L) {
        val modelFieldTypeString: ObservableField<String>? = fieldModel?.typeString
        // Registration slot 0 matches localFieldId 0 in onFieldChange. Re-registering on each pass
        // keeps the subscription on the current model's field.
        updateRegistration(0, modelFieldTypeString)
        if (modelFieldTypeString != null) {
          modelTypeString = modelFieldTypeString.get()
        } else modelTypeString = null
      }
      if ((dirtyFlags and 0x32L) != 0L) {
        val modelFieldOnClick: ObservableField<TextViewBindingAdapter.AfterTextChanged>? = fieldModel?.onClick
        updateRegistration(1, modelFieldOnClick)
        if (modelFieldOnClick != null) {
          modelFieldOnClickGet = modelFieldOnClick.get()
        } else modelFieldOnClickGet = null
      }
      if ((dirtyFlags and 0x34L) != 0L) {
        val modelFieldAddressObservable: ObservableField<String>? = fieldModel?.title
        updateRegistration(2, modelFieldAddressObservable)
        if (modelFieldAddressObservable != null) {
          modelFieldAddressObservableGet = modelFieldAddressObservable.get()
        } else modelFieldAddressObservableGet = null
      }
      if ((dirtyFlags and 0x38L) != 0L) {
        val modelFieldShouldShowPromptField: ObservableField<Boolean>? = fieldModel?.shouldShowPrompt
        updateRegistration(3, modelFieldShouldShowPromptField)
        // safeUnbox turns a missing model or a null field value into false, which leaves inputView
        // non-focusable.
        modelFieldShouldShowPrompt = ViewDataBinding.safeUnbox(modelFieldShouldShowPromptField?.get())
      }
    }
    // For example, if only the address changes (flags 0x04), only this mask matches among the view
    // updates, so the title text is the only view touched.
    if ((dirtyFlags and 0x34L) != 0L) {
      TextViewBindingAdapter.setText(this.titleView, modelFieldAddressObservableGet)
    }
    // These calls run only on a full rebind (bit 32), not when the model is replaced (bit 16), so
    // the watchers and switch listeners are attached once.
    if ((dirtyFlags and 0x20L) != 0L) {
      TextViewBindingAdapter.setTextWatcher(this.titleView, null, null, null, mTextWatcher)
      dc_2.b(this.inputView, true)
      CompoundButtonBindingAdapter.setListeners(favoriteSwitch, mViewModelNotificationsEnabled, mCheckedChangeListener)
    }
    if ((dirtyFlags and 0x38L) != 0L) {
      this.inputView.setFocusable(modelFieldShouldShowPrompt)
    }
    if ((dirtyFlags and 0x30L) != 0L) {
      // Null navigationSteps becomes an empty array, which clears any filters left over from a
      // previous model.
      this.inputView.setFilters(modelNavigationSteps ?: emptyArray<Utf8LengthInputFilter>())
      this.inputView.setOnEditorActionListener(modelPopoverState)
      this.mboundView2.setOnClickListener(viewModelChangeAddressHandler)
      this.mboundView3.setModel(modelLocationSearch)
      this.mboundView5.setVisibility(notificationsVisibility)
      CompoundButtonBindingAdapter.setChecked(favoriteSwitch, modelNotificationsEnabled)
    }
    if ((dirtyFlags and 0x31L) != 0L) {
      TextViewBindingAdapter.setText(this.inputView, modelTypeString)
    }
    if ((dirtyFlags and 0x32L) != 0L) {
      TextViewBindingAdapter.setTextWatcher(this.inputView, null, null, modelFieldOnClickGet, mTextChangedWatcher)
    }
    // The included binding is executed on every pass, after this binding's own views, whether or
    // not any local bit was set.
    executeBindingsOn(this.mboundView3)
  }

  /**
   * The model is stored before bit 16 is set. The notifyPropertyChanged id 5 is the same id that
   * setVariable accepts.
   */
  override fun setFieldModel(fieldModel: FavoriteLocationFormViewModel?) {
    this.mFieldModel = fieldModel
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 16L
    }
    notifyPropertyChanged(5)
    super.requestRebind()
  }

  /**
   * Bindings are pending when this binding has any dirty bit or the included binding still has
   * work.
   */
  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (this.mDirtyFlags != 0L) {
        return true
      }
    }
    if (this.mboundView3.hasPendingBindings()) {
      return true
    }
    return false
  }

  /**
   * Flags are replaced with 32 rather than combined with it, because 32 is part of every mask that
   * executeBindings checks.
   */
  override fun invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 32L
    }
    this.mboundView3.invalidateAll()
    requestRebind()
  }

  /**
   * The localFieldId is the registration slot used in executeBindings: 0 typeString, 1 onClick, 2
   * title, 3 shouldShowPrompt. Any other slot returns false and marks nothing.
   */
  override fun onFieldChange(
    localFieldId: Int,
    observable: Any?,
    fieldId: Int
  ): Boolean {
    when(localFieldId) {
      0 -> {
        return onChangeTypeString(observable as
            ObservableField<String>?, fieldId)
      }
      1 -> {
        return onChangeOnClick(observable as
            ObservableField<TextViewBindingAdapter.AfterTextChanged>?, fieldId)
      }
      2 -> {
        return onChangeAddressObservable(observable as
            ObservableField<String>?, fieldId)
      }
      3 -> {
        return onChangeShouldShowPrompt(observable as
            ObservableField<Boolean>?, fieldId)
      }
    }
    return false
  }

  /**
   * Only fieldId 0 counts as a change. It sets bit 1, so the next pass rereads typeString and
   * resets inputView's text.
   */
  private fun onChangeTypeString(
    viewModelStte: ObservableField<String>?,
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
   * Sets bit 2 on fieldId 0, so the next pass reattaches inputView's text watcher with the new
   * onClick value.
   */
  private fun onChangeOnClick(
    viewModelStte: ObservableField<TextViewBindingAdapter.AfterTextChanged>?,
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
   * Sets bit 4 on fieldId 0, so the next pass updates only titleView's text.
   */
  private fun onChangeAddressObservable(
    viewModelStte: ObservableField<String>?,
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
   * Sets bit 8 on fieldId 0, so the next pass recomputes inputView's focusability.
   */
  private fun onChangeShouldShowPrompt(
    viewModelStte: ObservableField<Boolean>?,
    fieldId: Int
  ): Boolean {
    when(fieldId) {
      0 -> {
        synchronized(this) {
          mDirtyFlags = mDirtyFlags or 8L
        }
        return true
      }
    }
    return false
  }

  /**
   * The owner is also passed to the included binding, so both bindings use the same lifecycle.
   */
  override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
    super.setLifecycleOwner(lifecycleOwner)
    this.mboundView3.setLifecycleOwner(lifecycleOwner)
  }

  /**
   * Only variable id 5 is accepted. Any other id returns false and leaves the model unchanged.
   */
  override fun setVariable(variableId: Int, variable: Any?): Boolean {
    var variableSet: Boolean = true
    if (5 == variableId) {
      setFieldModel(variable as FavoriteLocationFormViewModel?)
    } else {
      variableSet = false
    }
    return variableSet
  }
}
