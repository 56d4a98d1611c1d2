/*
 * Binds a receipts list layout to a ReceiptListViewModel through a dirty-bit scheme. setModel,
 * invalidateAll and onFieldChange only set bits in pendingFlags and request a rebind.
 * executeBindings later takes those bits and rereads just the model values whose masks match. It
 * registers observers on the model's observable fields and pushes the values into the toolbar,
 * error view, switcher, count text and RecyclerView. The views come from mapBindings before init
 * runs, and the model arrives through setModel or setVariable with id 5.
 */
package app.databinding3

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.recyclerview.widget.RecyclerView
import dk.ok.android.obrono.R
import dk.brarono.common.ui.layouts.ui.ErrorView
import dk.brarono.common.ui.layouts.ui.ViewSwitcher
import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters
import app.bindingadapters.SwitcherBindings as ViewSwitcherBindings
import app.bindingadapters.setButtonTextRes
import app.bindingadapters.setImageRes
import app.bindingadapters.setOnButtonClickListener
import app.bindingadapters.setTitleRes
import app.coroutines.EmptyAction
import app.coroutines.ItemBindingSelector
import app.databinding2.ClickHandler as ReceiptClickHandler
import app.receipts2.ReceiptListViewModel
import app.receipts2.ViewIdsState

/**
 * Hands the mapped views at slots 2, 5, 6, 8 and 7 to the superclass as back button, list, error
 * view, toolbar and loading view; the subclass reads slots 0, 1, 3 and 4 itself.
 */
class ReceiptsListBinding private constructor(view: View, component: DataBindingComponent?, os: Array<Any?>) :
    ListScreenBinding(component, view, os[2] as ImageButton, os[5] as RecyclerView, os[6] as ErrorView, os[8] as Toolbar, os[7] as View) {
    // Bits 0-5: observable fields, 0x40: model, 0x80: full rebind
    var pendingFlags: Long = -1L
    /**
     * Created on the first model bind and reused on later passes; only its target is switched to
     * the current model.
     */
    var clickHandler: ReceiptClickHandler? = null
    val titleText: TextView
    val receiptsSwitcher: ViewSwitcher
    val countText: TextView

    /**
     * mapBindings collects 11 views into the array, and sViewsWithIds supplies slots 7 to 10 for
     * views found by id; the primary constructor then reads them by index.
     */
    constructor(view: View, component: DataBindingComponent?) : this(view, component, ViewDataBinding.mapBindings(component, view, 11, null, sViewsWithIds))

    /**
     * Clears the tags used to locate the views, then calls invalidateAll, which replaces the
     * initial -1 with only the full-rebind bit 0x80; that bit is in every mask, so the first pass
     * applies every block.
     */
    init {
        backButton.setTag(null)
        list.setTag(null)
        errorView.setTag(null)
        (os[0] as FrameLayout).setTag(null)
        titleText = os[1] as TextView
        titleText.setTag(null)
        receiptsSwitcher = os[3] as ViewSwitcher
        receiptsSwitcher.setTag(null)
        countText = os[4] as TextView
        countText.setTag(null)
        setRootTag(view)
        invalidateAll()
    }

    /**
     * Copies and clears pendingFlags under the lock, so bits set while this pass runs lead to
     * another pass instead of being lost. Each block tests its own field bit plus 0xc0 (model or
     * full rebind). Example: an isRefreshing change sets 0x01; 0x01 and 0xc1 is nonzero while the
     * other masks miss, so only that field is reread and the list scrolls to the top when it is
     * true.
     */
    public override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = pendingFlags
            pendingFlags = 0L
        }
        val viewModel = this.mModel
        var titleRes = 0
        var clickListener: ReceiptClickHandler? = null
        var emptyTextRes = 0
        var countTextRes = 0
        var scrollToTop = false
        var backButtonVisibility = 0
        var itemBinding: ItemBindingSelector? = null
        var titleVisibility = 0
        var items: List<Any?>? = null
        var emptyAction: EmptyAction? = null
        var listState: ViewIdsState? = null
        var emptyIconRes = 0
        var filterCountText: String? = null
        if (dirtyFlags and 0xffL != 0L) {
            // With a null model these locals stay 0 or null, and the 0xc0 block below binds those
            // defaults to the views.
            if (dirtyFlags and 0xc0L != 0L && viewModel != null) {
                emptyAction = viewModel.emptyAction
                titleRes = viewModel.titleRes
                var handler = this.clickHandler
                if (handler == null) {
                    handler = ReceiptClickHandler(19)
                    this.clickHandler = handler
                }
                handler.target = viewModel
                clickListener = handler
                emptyTextRes = viewModel.emptyTextRes
                countTextRes = viewModel.countTextRes
                emptyIconRes = viewModel.emptyIconRes
            }
            if (dirtyFlags and 0xc1L != 0L) {
                val isRefreshing = viewModel?.isRefreshing
                // updateRegistration observes the field under local id 0, so its later changes
                // reach onFieldChange with localFieldId 0; a null field drops the observation.
                updateRegistration(0, isRefreshing)
                scrollToTop = isRefreshing?.get() ?: false
            }
            val backButtonFlags = dirtyFlags and 0xc2L
            if (backButtonFlags != 0L) {
                val hasMultipleFilterTypes = viewModel?.hasMultipleFilterTypes
                updateRegistration(1, hasMultipleFilterTypes)
                val showBackButton = hasMultipleFilterTypes?.get() ?: false
                if (backButtonFlags != 0L) {
                    dirtyFlags = dirtyFlags or (if (showBackButton) 0x800L else 0x400L)
                }
                // GONE takes the back button out of the layout, whereas the title further down
                // uses INVISIBLE and keeps its space.
                backButtonVisibility = if (!showBackButton) View.GONE else View.VISIBLE
            }
            // Mask 0xe0 includes the items bit 0x20, so the item binding and the item list are
            // always read together for the single adapter call below.
            if (dirtyFlags and 0xe0L != 0L) {
                itemBinding = viewModel?.itemBinding
                val itemsField = viewModel?.items
                updateRegistration(5, itemsField)
                items = itemsField?.get()
            }
            if (dirtyFlags and 0xc4L != 0L) {
                val listStateField = viewModel?.listState
                updateRegistration(2, listStateField)
                listState = listStateField?.get()
            }
            if (dirtyFlags and 0xc8L != 0L) {
                val filterCountTextField = viewModel?.filterCountText
                updateRegistration(3, filterCountTextField)
                filterCountText = filterCountTextField?.get()
            }
            val titleFlags = dirtyFlags and 0xd0L
            if (titleFlags != 0L) {
                val hasActiveFilters = viewModel?.hasActiveFilters
                updateRegistration(4, hasActiveFilters)
                val showTitle = hasActiveFilters?.get() ?: false
                if (titleFlags != 0L) {
                    dirtyFlags = dirtyFlags or (if (showTitle) 0x200L else 0x100L)
                }
                titleVisibility = if (showTitle) View.VISIBLE else View.INVISIBLE
            }
        }
        // Listeners and resource ids are applied only on a model change or a full rebind, because
        // none of them come from observable fields.
        if (dirtyFlags and 0xc0L != 0L) {
            backButton.setOnClickListener(clickListener)
            setImageRes(errorView, emptyIconRes)
            setButtonTextRes(errorView, emptyTextRes)
            setTitleRes(errorView, titleRes)
            setOnButtonClickListener(errorView, emptyAction)
            countText.setText(countTextRes)
        }
        if (dirtyFlags and 0xc2L != 0L) {
            backButton.setVisibility(backButtonVisibility)
        }
        // Animators are cleared only on a full rebind. setStateListAnimator exists only from API
        // 21, which is why the version is checked first.
        if (dirtyFlags and 0x80L != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                list.setStateListAnimator(null)
            }
            list.setItemAnimator(null)
        }
        // Scrolls only when isRefreshing is true; a false value leaves the scroll position alone.
        if (dirtyFlags and 0xc1L != 0L) {
            if (scrollToTop) {
                list.scrollToPosition(0)
            }
        }
        if (dirtyFlags and 0xe0L != 0L) {
            BindingRecyclerViewAdapters.setAdapter(list, BindingCollectionAdapters.toItemBinding(itemBinding), items, null, null, null, null)
        }
        if (dirtyFlags and 0xc8L != 0L) {
            TextViewBindingAdapter.setText(titleText, filterCountText)
        }
        if (dirtyFlags and 0xd0L != 0L) {
            titleText.setVisibility(titleVisibility)
        }
        if (dirtyFlags and 0xc4L != 0L) {
            ViewSwitcherBindings.setState(receiptsSwitcher, listState)
        }
    }

    /**
     * Sets bit 0x40 and notifies property 5, the id that setVariable accepts, before requesting a
     * rebind. Every mask except the animator block's includes 0x40, so the whole layout is
     * recomputed from the new model.
     */
    override fun setModel(model: ReceiptListViewModel?) {
        this.mModel = model
        synchronized(this) {
            pendingFlags = pendingFlags or 0x40L
        }
        notifyPropertyChanged(5)
        super.requestRebind()
    }

    /**
     * True while any dirty bit, including the full-rebind bit, is still set.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return pendingFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            pendingFlags = 0x80L
        }
        requestRebind()
    }

    /**
     * Only variable id 5 is accepted, as the model; any other id returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            5 -> {
                setModel(variable as ReceiptListViewModel?)
                return true
            }
        }
        return false
    }

    /**
     * Maps each observed field's local id 0 to 5 to dirty bit 1 shl id; for example, localFieldId
     * 3 (filterCountText) sets 0x08. Only notifications with fieldId 0 mark a bit; any other
     * fieldId returns false and leaves the flags unchanged.
     */
    public override fun onFieldChange(localFieldId: Int, variable: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> {
                if (fieldId != 0) {
                    return false
                }
                synchronized(this) {
                    pendingFlags = pendingFlags or 0x01L
                }
                return true
            }
            1 -> {
                if (fieldId != 0) {
                    return false
                }
                synchronized(this) {
                    pendingFlags = pendingFlags or 0x02L
                }
                return true
            }
            2 -> {
                if (fieldId != 0) {
                    return false
                }
                synchronized(this) {
                    pendingFlags = pendingFlags or 0x04L
                }
                return true
            }
            3 -> {
                if (fieldId != 0) {
                    return false
                }
                synchronized(this) {
                    pendingFlags = pendingFlags or 0x08L
                }
                return true
            }
            4 -> {
                if (fieldId != 0) {
                    return false
                }
                synchronized(this) {
                    pendingFlags = pendingFlags or 0x10L
                }
                return true
            }
            5 -> {
                if (fieldId != 0) {
                    return false
                }
                synchronized(this) {
                    pendingFlags = pendingFlags or 0x20L
                }
                return true
            }
            else -> false
        }
    }

    /**
     * Links view ids to array slots 7 to 10 for mapBindings; slots 7 and 8 become the loading view
     * and the toolbar passed to the superclass.
     */
    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()
        init {
            sViewsWithIds.put(R.id.view_loading, 7)
            sViewsWithIds.put(R.id.toolbar, 8)
            sViewsWithIds.put(R.id.list_receipts_empty_state, 9)
            sViewsWithIds.put(R.id.snackbar, 10)
        }
    }
}
