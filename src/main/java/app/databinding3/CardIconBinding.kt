/*
 * Binds a FacilityViewModel to a card holding one icon, turning the model's styling and icon
 * resource into a card background color, icon padding, drawable and tint. Setting variable id 5
 * stores the model, sets dirty bit 0x1 and requests a rebind. invalidateAll sets bit 0x2.
 * executeBindings takes a snapshot of the bits and clears them before it reads the model and
 * writes the two views. dirtyFlags is the state shared by these methods, and every access to it
 * locks on this binding.
 */
package app.databinding3

import android.content.res.Resources
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.ViewBindingAdapter
import app.databinding2.ComponentBinding
import app.valrinix.FacilityViewModel
import com.google.android.material.card.MaterialCardView
import dk.brarono.okbilistkit.R

internal class CardIconBinding private constructor(
  bindingComponent: DataBindingComponent?,
  view: View,
  bindings: Array<Any>
) : ComponentBinding(bindingComponent, view, 0) {
  /**
   * Starts at -1 (all bits set) until init's invalidateAll replaces it with 0x2; bit 0x1 means the
   * view model changed, bit 0x2 means full invalidation.
   */
  private var dirtyFlags: Long = -1

  private val cardView: MaterialCardView

  private val imageView: ImageView

  /**
   * A count of 2 yields an array whose index 0 is the card and index 1 the image, which is what
   * init casts.
   */
  constructor(view: View, bindingComponent: DataBindingComponent?) : this(bindingComponent, view,
      mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds))

  init {
    val cardView = bindings[0] as MaterialCardView
    this.cardView = cardView
    cardView.tag = null
    val imageView = bindings[1] as ImageView
    this.imageView = imageView
    imageView.tag = null
    setRootTag(view)
    // Called last so the first rebind runs with both views already captured.
    invalidateAll()
  }

  override fun invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs; 0x2 alone already satisfies the 0x3 masks in executeBindings.
      dirtyFlags = 0x2L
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
    // Only id 5 is consumed; any other id returns false so the caller knows this layout does not
    // use it.
    if (5 == variableId) {
      this.boundView = variable as FacilityViewModel?
      synchronized(this) {
        dirtyFlags = dirtyFlags or 0x1L
      }
      notifyPropertyChanged(5)
      super.requestRebind()
      return true
    }
    else {
      return false
    }
  }

  /**
   * No observable fields are registered here, so a field change never marks anything dirty.
   */
  public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    return false
  }

  override fun executeBindings() {
    var dirtyFlags: Long = 0
    // Snapshot and clear under the lock, so a setVariable arriving while views are written sets a
    // fresh bit and causes another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this@CardIconBinding.dirtyFlags
      this@CardIconBinding.dirtyFlags = 0
    }
    var backgroundColor = 0
    var padding = 0F
    var paddingRes = 0
    var tint = 0
    val viewModel = boundView as FacilityViewModel?
    var drawable = 0

    // With a null view model the styling is null and drawable is 0, so the card gets color 0,
    // padding 0F and no image.
    if (dirtyFlags and 0x3L != 0L) {

      val resources: Resources?
      val viewModelStyling = viewModel?.styling
      drawable = viewModel?.iconRes ?: 0
      val context = getRoot().getContext()

      if (viewModelStyling != null) {
        backgroundColor = viewModelStyling.backgroundColor
        paddingRes = viewModelStyling.paddingRes
        tint = viewModelStyling.iconTint
        // backgroundColor first holds a color resource id and is resolved here to a color int; an
        // unknown id makes getColor throw Resources.NotFoundException.
        backgroundColor = ContextCompat.getColor(context, backgroundColor)
      }

      resources = getRoot().context.resources
      // Resource id 0 is never valid, so an unset padding resource leaves padding at 0F instead of
      // failing the lookup.
      if(resources != null && paddingRes != 0) {
        padding = resources.getDimension(paddingRes)
      }
    }
    if (dirtyFlags and 0x3L != 0L) {
      cardView.setCardBackgroundColor(backgroundColor)
      ViewBindingAdapter.setPadding(imageView, padding)
      imageView.setImageDrawable(if (drawable != 0) AppCompatResources.getDrawable(imageView.context, drawable) else null)
      // When tint is 0 or the transparent color resource, setColorFilter is not called and any
      // filter already on the image stays.
      if (tint != 0 && tint != R.color.transparent) {
        imageView.setColorFilter(ContextCompat.getColor(imageView.context, tint))
      }
    }
  }
  companion object {
    private val sIncludes: ViewDataBinding.IncludedLayouts? = null

    private val sViewsWithIds: SparseIntArray? = null
  }
}
