/*
 * Binds a ReceiptViewModel's observable header fields to a header made of a container, an icon,
 * two text views and a divider. executeBindings registers each of seven observable fields with
 * updateRegistration under local ids 0 to 6. onFieldChange routes each id to a handler that ORs
 * one dirty bit from 0x1 to 0x40. setViewModel ORs 0x80 and invalidateAll sets 0x100, and every
 * mask in executeBindings contains both bits, so either one recomputes everything. executeBindings
 * takes a snapshot of the bits and clears them under the lock. It then re-reads only the fields
 * whose mask matches, turns booleans into visibility 0 (VISIBLE) or 8 (GONE), and writes only the
 * views those masks cover.
 */
package app.databinding3

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.receipts2.ReceiptViewModel

internal class HeaderBinding2 private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<Any>
) : HeaderBinding(bindingComponent, view, bindings[4] as View, bindings[1] as AppCompatImageView, bindings[3] as TextView, bindings[2] as TextView) {
  /**
   * Bits 0x1 to 0x40 map to showHeaderSubtitle, headerTitle, showHeader, showHeaderTitle,
   * showHeaderSeparator, headerSubtitle and headerIconRes; 0x80 is the view model and 0x100 is
   * full invalidation.
   */
  private var dirtyFlags: Long = -1

  private val container: ConstraintLayout

  /**
   * A count of 5 gives the array indexed in the primary constructor: index 0 is kept here as
   * container, indices 1 to 4 go to HeaderBinding.
   */
  constructor(view: View, bindingComponent: DataBindingComponent?) : this(bindingComponent, view,
      mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds))

  init {
    val container = bindings[0] as ConstraintLayout
    super.divider.tag = null
    this.container = container
    this.container.tag = null
    super.icon.tag = null
    super.titleView.tag = null
    super.subtitleView.tag = null
    setRootTag(view)
    invalidateAll()
  }

  override fun invalidateAll() {
    synchronized(this) {
      // 0x100 matches every mask (0x181 to 0x1c0), so the first pass sets all views.
      dirtyFlags = 0x100L
    }
    requestRebind()
  }

  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (dirtyFlags != 0L) {
        return true
      }
    }
    return false
  }

  public override fun setVariable(variableId: Int, variable: Any?): Boolean  {
    if (5 == variableId) {
      // Delegates so that direct calls to setViewModel and calls through variable id 5 mark the
      // same dirty bit.
      setViewModel(variable as ReceiptViewModel?)
      return true
    }
    else {
      return false
    }
  }

  override fun setViewModel(viewModel: ReceiptViewModel?) {
    this.viewModel = viewModel
    synchronized(this) {
      dirtyFlags = dirtyFlags or 0x80L
    }
    notifyPropertyChanged(5)
    super.requestRebind()
  }

  public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    // These local ids must match the ids passed to updateRegistration in executeBindings; an
    // unknown id returns false and nothing is rebound.
    when (localFieldId) {
      0 -> return onChangeViewModelShowHeaderSubtitle(`object` as ObservableField<*>?, fieldId)
      1 -> return onChangeViewModelHeaderTitle(`object` as ObservableField<*>?, fieldId)
      2 -> return onChangeViewModelShowHeader(`object` as ObservableField<*>?, fieldId)
      3 -> return onChangeViewModelShowHeaderTitle(`object` as ObservableField<*>?, fieldId)
      4 -> return onChangeViewModelShowHeaderSeparator(`object` as ObservableField<*>?, fieldId)
      5 -> return onChangeViewModelHeaderSubtitle(`object` as ObservableField<*>?, fieldId)
      6 -> return onChangeViewModelHeaderIconRes(`object` as ObservableInt?, fieldId)
    }
    return false
  }
  private fun onChangeViewModelShowHeaderSubtitle(viewModelShowHeaderSubtitle: ObservableField<*>?, fieldId: Int): Boolean {
    // Only fieldId 0 marks the field dirty; any other id returns false, and the same rule holds in
    // each handler below.
    when (fieldId) {
      0 -> {
        synchronized(this) {
          dirtyFlags = dirtyFlags or 0x1L
        }
        return true
      }
    }
    return false
  }
  private fun onChangeViewModelHeaderTitle(viewModelHeaderTitle: ObservableField<*>?, fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
          dirtyFlags = dirtyFlags or 0x2L
        }
        return true
      }
    }
    return false
  }
  private fun onChangeViewModelShowHeader(viewModelShowHeader: ObservableField<*>?, fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
          dirtyFlags = dirtyFlags or 0x4L
        }
        return true
      }
    }
    return false
  }
  private fun onChangeViewModelShowHeaderTitle(viewModelShowHeaderTitle: ObservableField<*>?, fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
          dirtyFlags = dirtyFlags or 0x8L
        }
        return true
      }
    }
    return false
  }
  private fun onChangeViewModelShowHeaderSeparator(viewModelShowHeaderSeparator: ObservableField<*>?, fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
          dirtyFlags = dirtyFlags or 0x10L
        }
        return true
      }
    }
    return false
  }
  private fun onChangeViewModelHeaderSubtitle(viewModelHeaderSubtitle: ObservableField<*>?, fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
          dirtyFlags = dirtyFlags or 0x20L
        }
        return true
      }
    }
    return false
  }
  private fun onChangeViewModelHeaderIconRes(viewModelHeaderIconRes: ObservableInt?, fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
          dirtyFlags = dirtyFlags or 0x40L
        }
        return true
      }
    }
    return false
  }

  override fun executeBindings() {
    var dirtyFlags: Long = 0
    synchronized(this) {
      dirtyFlags = this@HeaderBinding2.dirtyFlags
      this@HeaderBinding2.dirtyFlags = 0
    }
    var viewModelHeaderIconRes = 0
    var viewModelShowHeaderSeparatorGet = 0
    var viewModelHeaderSubtitleGet: String? = null
    var viewModelHeaderTitleGet: String? = null
    var viewModelShowHeaderGet = 0
    var viewModelShowHeaderTitleGet = 0
    var viewModelShowHeaderGet1: Boolean
    var viewModelShowHeaderSubtitleGet = 0
    val viewModel = this.viewModel

    // 0x1ff covers bits 0x1 through 0x100, so these field reads are skipped when only the derived
    // bits from an earlier pass are present, which cannot happen after the clear above.
    if (dirtyFlags and 0x1ffL != 0L) {


      if (dirtyFlags and 0x181L != 0L) {

        val viewModelShowHeaderSubtitle = viewModel?.showHeaderSubtitle
        // Registration ties later changes of this field to local id 0 in onFieldChange, so the
        // listener follows whichever field object the current view model holds.
        updateRegistration(0, viewModelShowHeaderSubtitle)
        // safeUnbox turns a null Boolean into false, so a missing view model or an unset field
        // hides the subtitle.
        viewModelShowHeaderGet1 = ViewDataBinding.safeUnbox(viewModelShowHeaderSubtitle?.get() as Boolean?)
        if (dirtyFlags and 0x181L != 0L) {
          if (viewModelShowHeaderGet1) {
            dirtyFlags = dirtyFlags or 0x4000L
          } else {
            dirtyFlags = dirtyFlags or 0x2000L
          }
        }
        // Example: true gives 0 (VISIBLE), while false or null gives 8 (GONE).
        viewModelShowHeaderSubtitleGet = if (viewModelShowHeaderGet1) 0 else 8
      }
      if (dirtyFlags and 0x182L != 0L) {

        val viewModelHeaderTitle = viewModel?.headerTitle
        updateRegistration(1, viewModelHeaderTitle)
        viewModelHeaderTitleGet = viewModelHeaderTitle?.get() as String?
      }
      if (dirtyFlags and 0x184L != 0L) {

        val viewModelShowHeader = viewModel?.showHeader
        updateRegistration(2, viewModelShowHeader)
        // viewModelShowHeaderGet1 is reused as scratch for each boolean field; each block assigns
        // it before reading it.
        viewModelShowHeaderGet1 = ViewDataBinding.safeUnbox(viewModelShowHeader?.get() as Boolean?)
        if (dirtyFlags and 0x184L != 0L) {
          if (viewModelShowHeaderGet1) {
            dirtyFlags = dirtyFlags or 0x10000
          } else {
            dirtyFlags = dirtyFlags or 0x8000
          }
        }
        viewModelShowHeaderGet = if (viewModelShowHeaderGet1) 0 else 8
      }
      if (dirtyFlags and 0x188L != 0L) {

        val viewModelShowHeaderTitle = viewModel?.showHeaderTitle
        updateRegistration(3, viewModelShowHeaderTitle)
        viewModelShowHeaderGet1 = ViewDataBinding.safeUnbox(viewModelShowHeaderTitle?.get() as Boolean?)
        if (dirtyFlags and 0x188L != 0L) {
          if (viewModelShowHeaderGet1) {
            dirtyFlags = dirtyFlags or 0x1000L
          } else {
            dirtyFlags = dirtyFlags or 0x800L
          }
        }
        viewModelShowHeaderTitleGet = if (viewModelShowHeaderGet1) 0 else 8
      }
      if (dirtyFlags and 0x190L != 0L) {


        val viewModelShowHeaderSeparator = viewModel?.showHeaderSeparator
        updateRegistration(4, viewModelShowHeaderSeparator)
        viewModelShowHeaderGet1 = ViewDataBinding.safeUnbox(viewModelShowHeaderSeparator?.get() as Boolean?)
        if (dirtyFlags and 0x190L != 0L) {
          if (viewModelShowHeaderGet1) {
            dirtyFlags = dirtyFlags or 0x400L
          } else {
            dirtyFlags = dirtyFlags or 0x200L
          }
        }
        viewModelShowHeaderSeparatorGet = if (viewModelShowHeaderGet1) 0 else 8
      }
      if (dirtyFlags and 0x1a0L != 0L) {

        val viewModelHeaderSubtitle = viewModel?.headerSubtitle
        updateRegistration(5, viewModelHeaderSubtitle)
        viewModelHeaderSubtitleGet = viewModelHeaderSubtitle?.get() as String?
      }
      if (dirtyFlags and 0x1c0L != 0L) {

        val viewModelHeaderIconRes1 = viewModel?.headerIconRes
        updateRegistration(6, viewModelHeaderIconRes1)
        // A null field, for example with no view model, yields 0.
        viewModelHeaderIconRes = viewModelHeaderIconRes1?.get() ?: 0
      }
    }

    if (dirtyFlags and 0x190L != 0L) {
      // Only the separator flag touches the divider, so a title change (bit 0x2 alone, matching
      // only 0x182) leaves every visibility untouched.
      super.divider.visibility = viewModelShowHeaderSeparatorGet
    }
    if (dirtyFlags and 0x184L != 0L) {
      container.visibility = viewModelShowHeaderGet
    }
    if (dirtyFlags and 0x188L != 0L) {
      // showHeaderTitle drives the visibility of both the icon and subtitleView, but not
      // titleView.
      super.icon.visibility = viewModelShowHeaderTitleGet
      super.subtitleView.visibility = viewModelShowHeaderTitleGet
    }
    if (dirtyFlags and 0x1c0L != 0L) {
      // A 0 id (no view model yet) clears the icon instead of looking up a missing drawable.
      super.icon.setImageResource(viewModelHeaderIconRes)
    }
    if (dirtyFlags and 0x1a0L != 0L) {
      // headerSubtitle text is written into titleView, whose visibility below follows
      // showHeaderSubtitle.
      TextViewBindingAdapter.setText(super.titleView, viewModelHeaderSubtitleGet)
    }
    if (dirtyFlags and 0x181L != 0L) {
      super.titleView.visibility = viewModelShowHeaderSubtitleGet
    }
    if (dirtyFlags and 0x182L != 0L) {
      // headerTitle text is written into subtitleView.
      TextViewBindingAdapter.setText(super.subtitleView, viewModelHeaderTitleGet)
    }
  }
  companion object {
    private val sIncludes: ViewDataBinding.IncludedLayouts? = null

    private val sViewsWithIds: SparseIntArray? = null
  }
}
